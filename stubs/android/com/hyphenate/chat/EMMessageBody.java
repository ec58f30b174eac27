// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMMessageBody), not the real library:
// what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
