/*
 * Wraps one DataBean of six strings read through getters only; data and each field stay null if
 * never set, so a caller must check data before reading hxname, hxpassword or token from it.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to a login: the user's IM account, name, avatar and token.
 */
public class LoginEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hxname;
        private String hxpassword;
        private String name;
        /**
         * Returned as given, with no check or trimming; an empty or null value reaches the caller
         * unchanged.
         */
        private String token;
        private String headimg;
        private String isbaodan;

        public String getHxname() {
            return hxname;
        }

        public String getHxpassword() {
            return hxpassword;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIsbaodan() {
            return isbaodan;
        }
    }
}
