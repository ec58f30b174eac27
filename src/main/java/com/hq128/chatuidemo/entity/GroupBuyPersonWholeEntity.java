/*
 * Wraps one answer as a list of DataBean rows, each a set of six strings exposed by getters only,
 * with no setters, parsing or checks.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to Team/group_detail: the members of a group purchase.
 */
public class GroupBuyPersonWholeEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String disknumber;
        /**
         * jhtime and jointime are plain strings; any date handling, and any null or empty value,
         * is left to the caller.
         */
        private String jhtime;
        private String jointime;
        private String name;
        private String tjname;
        private String username;

        public String getDisknumber() {
            return disknumber;
        }

        public String getJhtime() {
            return jhtime;
        }

        public String getJointime() {
            return jointime;
        }

        public String getName() {
            return name;
        }

        public String getTjname() {
            return tjname;
        }

        public String getUsername() {
            return username;
        }
    }
}
