package com.hq128.chatuidemo.easeui.domain;

/**
 * A user or group the app has met (IM name, display name, avatar), kept by greenDAO in the
 * NOT_KNOW_USER table so that names and avatars show for people who are not contacts.
 */
public class NotKnowUser {

    private Long id;
    private String hxname;
    private String name;
    private String avatar;

    public NotKnowUser() {
    }

    public NotKnowUser(Long id, String hxname, String name, String avatar) {
        this.id = id;
        this.hxname = hxname;
        this.name = name;
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHxname() {
        return hxname;
    }

    public void setHxname(String hxname) {
        this.hxname = hxname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
