package com.hq128.chatuidemo.entity;

/**
 * One row of the points header: a title and its amount. Built on the device.
 */
public class HQJFItemEntity {

    private String title;
    private String num;

    public HQJFItemEntity(String title, String num) {
        this.title = title;
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }
}
