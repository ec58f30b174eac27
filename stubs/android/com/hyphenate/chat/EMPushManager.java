// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMPushManager), not the real library:
// there is no push service, so the nickname shown in pushes is only checked.
package com.hyphenate.chat;

public class EMPushManager {
    EMPushManager() {
    }

    /** True when the nickname is not empty, as the real SDK refuses an empty one. */
    public boolean updatePushNickname(String nickname) {
        return nickname != null && !nickname.isEmpty();
    }
}
