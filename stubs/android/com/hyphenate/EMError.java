// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate), not the real library: the error code
// that a connection listener is handed when the user logged in on another device.
package com.hyphenate;

public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
