package com.hq128.chatuidemo.entity;

/**
 * Named by YWZXActivity's year list; no member is used.
 */
public class YearEntity {

    public static class DataBean {
    }
}
