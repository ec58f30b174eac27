// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMGroup), not the real library:
// a group the user belongs to.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;
    private final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
