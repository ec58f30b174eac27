/*
 * Holds the user's agent applications from one answer, each with its id, state and time as
 * strings, as sent.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to daili/daili_apply: the user's applications to become an area agent.
 */
public class DLSQJLEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is null when its key is absent from the item.
     */
    public static class DataBean {
        private String daili;
        private String id;
        private String stat;
        private String time;

        public String getDaili() {
            return daili;
        }

        public String getId() {
            return id;
        }

        public String getStat() {
            return stat;
        }

        public String getTime() {
            return time;
        }
    }
}
