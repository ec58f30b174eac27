// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate), not the real library: message events.
// The stand-in calls onMessageReceived from EMChatManager.receive; nothing else fires the others.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
