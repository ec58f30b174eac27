/*
 * Holds one withdrawal record as parsed from a server answer, with every value kept as the string
 * that was sent; nothing here parses amounts or times.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to user/getTixian: one withdrawal with its bank account, amount, state and time.
 */
public class BillDetailEntity extends BaseEntity {

    /**
     * Null when the answer carries no data object, so callers should check it before reading the
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bankcode;
        private String bankuser;
        private String moneyapp;
        private String stat;
        private String time;

        public String getBankcode() {
            return bankcode;
        }

        public String getBankuser() {
            return bankuser;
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
