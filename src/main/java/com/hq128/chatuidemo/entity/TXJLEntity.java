/*
 * Holds one parsed page of withdrawal requests, each a DataBean of four Strings filled from JSON
 * by field name.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to finance/apply_list: the user's withdrawal requests, one page.
 */
public class TXJLEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * A String, so totals need a numeric parse. A null value, from a missing key, would fail
         * that parse.
         */
        private String moneyapp;
        private String stat;
        private String time;

        public String getId() {
            return id;
        }

        public String getMoneyapp() {
            return moneyapp;
        }

        public String getStat() {
            return stat;
        }

        public String getTime() {
            return time;
        }
    }
}
