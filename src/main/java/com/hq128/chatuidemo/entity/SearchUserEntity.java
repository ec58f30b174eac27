package com.hq128.chatuidemo.entity;

/**
 * A user found by a search; only its DataBean (name, phone) is used.
 */
public class SearchUserEntity {

    public static class DataBean {
        private String name;
        private String sphone;

        public String getName() {
            return name;
        }

        public String getSphone() {
            return sphone;
        }
    }
}
