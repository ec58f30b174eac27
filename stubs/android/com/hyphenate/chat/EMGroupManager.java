// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMGroupManager), not the real library:
// the groups the user belongs to, in memory, keyed by group id. Accepting a group invitation joins the
// group (named by its id, as the stand-in knows no names), and so does joining a public group; the other
// answers change nothing kept here.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new HashMap<>();

    EMGroupManager() {
    }

    /** The groups are already in memory: nothing to load. */
    public void loadAllGroups() {
    }

    /** The groups this user belongs to. */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** Lets a user into a group this user owns; the members are the server's, not kept here. */
    public void acceptApplication(String username, String groupId) throws HyphenateException {
        check(username, groupId);
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        check(username, groupId);
    }

    /** Joins the group the inviter asked this user into. */
    public synchronized EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        check(inviter, groupId);
        return join(groupId);
    }

    /** Joins a public group that anyone may join. */
    public synchronized void joinGroup(String groupId) throws HyphenateException {
        check(EMClient.getInstance().getCurrentUser(), groupId);
        join(groupId);
    }

    private EMGroup join(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupId);
            groups.put(groupId, group);
        }
        return group;
    }

    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        check(inviter, groupId);
    }

    synchronized void clear() {
        groups.clear();
    }

    private static void check(String username, String groupId) throws HyphenateException {
        if (username == null || username.isEmpty() || groupId == null || groupId.isEmpty()) {
            throw new HyphenateException("invalid user name or group id");
        }
    }
}
