/*
 * Wraps the friends answer as a list of DataBean rows, each holding four strings with getters
 * only; the list and each field stay null if never set, and getData returns the list itself, not a
 * copy.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to the friends list: each friend's IM name, name and avatar.
 */
public class FriendsEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String hxname;
        private String name;
        private String headimg;
        private String is;

        public String getHxname() {
            return hxname;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIs() {
            return is;
        }
    }
}
