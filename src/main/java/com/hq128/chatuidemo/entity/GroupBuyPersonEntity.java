/*
 * Holds five strings about one person: a user name, a name, a sharing person and two times. The
 * constructor sets all five at once and setters can replace any of them later; with no no-argument
 * constructor, every instance starts from explicit values.
 */
package com.hq128.chatuidemo.entity;

public class GroupBuyPersonEntity {
    private String userName;
    private String name;
    private String sharePerson;
    /**
     * Both times are kept as strings exactly as given; nothing here parses or checks their format,
     * so comparing or sorting them by time needs parsing by the caller.
     */
    private String inGroupTime;
    private String activateTime;

    public GroupBuyPersonEntity(String userName, String name, String sharePerson, String inGroupTime, String activateTime) {
        this.userName = userName;
        this.name = name;
        this.sharePerson = sharePerson;
        this.inGroupTime = inGroupTime;
        this.activateTime = activateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSharePerson() {
        return sharePerson;
    }

    public void setSharePerson(String sharePerson) {
        this.sharePerson = sharePerson;
    }

    public String getInGroupTime() {
        return inGroupTime;
    }

    public void setInGroupTime(String inGroupTime) {
        this.inGroupTime = inGroupTime;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }
}
