// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.chat.EMContactManager), not the real
// library: the user's contacts in memory. There is no other party, so a friend request sent with
// addContact is accepted at once. Listeners are called on the caller's thread.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final Set<String> contacts = new HashSet<>();
    private final List<String> blackList = new ArrayList<>();
    private final List<EMContactListener> contactListeners = new CopyOnWriteArrayList<>();

    EMContactManager() {
    }

    /** Sends a friend request; the stand-in's other side accepts it at once. */
    public void addContact(String username, String reason) throws HyphenateException {
        checkName(username);
        synchronized (this) {
            contacts.add(username);
        }
        for (EMContactListener listener : contactListeners) {
            listener.onFriendRequestAccepted(username);
            listener.onContactAdded(username);
        }
    }

    /** Accepts the friend request of the given user: they become a contact. */
    public void acceptInvitation(String username) throws HyphenateException {
        checkName(username);
        synchronized (this) {
            contacts.add(username);
        }
        for (EMContactListener listener : contactListeners) {
            listener.onContactAdded(username);
        }
    }

    /** Declines the friend request of the given user: nothing is kept. */
    public void declineInvitation(String username) throws HyphenateException {
        checkName(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<>(blackList);
    }

    public void setContactListener(EMContactListener listener) {
        contactListeners.add(listener);
    }

    public void removeContactListener(EMContactListener listener) {
        contactListeners.remove(listener);
    }

    synchronized void clear() {
        contacts.clear();
        blackList.clear();
    }

    private static void checkName(String username) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException("invalid user name");
        }
    }
}
