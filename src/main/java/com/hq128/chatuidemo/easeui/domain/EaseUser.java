/*
 * Holds one contact; only the user name is fixed at construction, and the other fields are set
 * afterwards.
 */
package com.hq128.chatuidemo.easeui.domain;

/**
 * A contact: the IM user name with the nickname and avatar the server gave.
 */
public class EaseUser {

    /**
     * The key under which contacts are stored in the database and looked up in the contact map.
     */
    private final String username;
    private String nick;
    private String avatar;
    private String is;
    /**
     * False unless set; contacts read back from the database are marked true.
     */
    private boolean friend;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs() {
        return is;
    }

    public void setIs(String is) {
        this.is = is;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }
}
