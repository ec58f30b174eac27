package com.hq128.chatuidemo.base;

/**
 * The envelope of every server answer: status 10000 means success, msg says why not.
 */
public class BaseEntity {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
