package com.hq128.chatuidemo.entity;

/**
 * Named by ZYHTDetailActivity and ZYHTDeComAdapter; no member is used.
 */
public class ZYHTDetEntity {

    public static class DataBean {
    }
}
