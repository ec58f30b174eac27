/*
 * Holds the parsed withdrawal info as a single DataBean. Besides named fields, it holds five
 * values whose JSON keys are bare numbers, plus a list of BankBean entries that each carry only a
 * bank name.
 */
package com.hq128.chatuidemo.entity;

import com.google.gson.annotations.SerializedName;
import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to finance/txinfo: the user's banks and withdrawal limits (keys "24", "25", "26", "40", "41").
 */
public class SQTXInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the key is absent and empty if the JSON array is empty. Callers must handle both
         * cases before indexing.
         */
        private List<BankBean> bank;
        private String cfjf;
        private String name;
        private String phone;
        /**
         * A JSON key such as "24" cannot be a Java identifier. The annotation maps the key to a
         * field with a legal name, and removing it would leave the value null.
         */
        @SerializedName("24")
        private String field24;
        @SerializedName("25")
        private String field25;
        @SerializedName("26")
        private String field26;
        @SerializedName("40")
        private String field40;
        @SerializedName("41")
        private String field41;

        public List<BankBean> getBank() {
            return bank;
        }

        public String getCfjf() {
            return cfjf;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * The getter's name does not need to match the field, because the parser reads fields, not
         * getters. The same holds for the other four get_$ methods.
         */
        public String get_$24() {
            return field24;
        }

        public String get_$25() {
            return field25;
        }

        public String get_$26() {
            return field26;
        }

        public String get_$40() {
            return field40;
        }

        public String get_$41() {
            return field41;
        }

        /**
         * Only the bankname key of each array element is kept. Any other keys in the element are
         * ignored during parsing.
         */
        public static class BankBean {
            private String bankname;

            public String getBankname() {
                return bankname;
            }
        }
    }
}
