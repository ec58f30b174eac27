// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate), not the real library: contact events,
// called by EMContactManager.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
