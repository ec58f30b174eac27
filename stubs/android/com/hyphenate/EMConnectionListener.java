// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate), not the real library: the connection to
// the IM server. The stand-in calls onDisconnected only from EMClient.loginOnAnotherDevice().
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
