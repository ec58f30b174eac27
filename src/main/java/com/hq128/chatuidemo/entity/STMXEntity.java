/*
 * Holds one parsed page of money movements as DataBean items of five Strings, filled from JSON by
 * field name.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to manage/money_log: money movements, one page.
 */
public class STMXEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        /**
         * Kept as the raw String. Sign or format handling happens wherever the value is shown, not
         * here.
         */
        private String money;
        private String netid;
        private String type;
        private String userid;

        public String getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }

        public String getNetid() {
            return netid;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }
    }
}
