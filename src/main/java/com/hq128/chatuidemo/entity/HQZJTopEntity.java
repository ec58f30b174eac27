/*
 * Wraps one DataBean of nine strings, read through getters only; the money-named fields lovemoney,
 * moneymy, moneyscore and regmoney are strings, so a caller doing arithmetic must parse them and
 * handle null or non-numeric text.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to User/getinfo: the user's point balances.
 */
public class HQZJTopEntity extends BaseEntity {

    /**
     * Null if never set, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String isbaodan;
        private String lovemoney;
        private String moneymy;
        private String moneyscore;
        private String name;
        private String phone;
        private String regmoney;
        private String sphone;

        public String getId() {
            return id;
        }

        public String getIsbaodan() {
            return isbaodan;
        }

        public String getLovemoney() {
            return lovemoney;
        }

        public String getMoneymy() {
            return moneymy;
        }

        public String getMoneyscore() {
            return moneyscore;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegmoney() {
            return regmoney;
        }

        public String getSphone() {
            return sphone;
        }
    }
}
