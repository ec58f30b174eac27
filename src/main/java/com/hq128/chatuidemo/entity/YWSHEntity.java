/*
 * Holds a parsed list of users as DataBean items of four Strings. Only stat can be changed after
 * parsing.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to user/user_add, user/activation and user/user_del: users waiting for review.
 */
public class YWSHEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String stat;
        private String username;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStat() {
            return stat;
        }

        /**
         * The only setter, so stat is the only field that can change in place without reparsing.
         */
        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getUsername() {
            return username;
        }
    }
}
