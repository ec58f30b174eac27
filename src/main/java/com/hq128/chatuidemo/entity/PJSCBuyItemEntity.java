/*
 * Holds one parsed page of orders as DataBean items of five Strings, filled from JSON by field
 * name and read through getters only.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to user/getOrerList: the user's orders in the parts store, one page.
 */
public class PJSCBuyItemEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        /**
         * A String, not a number. Any sum or formatting requires parsing it, and a null value
         * fails that parse.
         */
        private String money;
        private String order_sn;
        /**
         * Passed through as the raw String. Any mapping of its values happens outside this class.
         */
        private String stat;
        private String title;

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStat() {
            return stat;
        }

        public String getTitle() {
            return title;
        }
    }
}
