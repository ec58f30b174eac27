/*
 * Holds the parsed answer as one DataBean of seven Strings, or a null data field when the JSON has
 * none.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to user/my_apply: the user's pending application, if any.
 */
public class WDSQEntity extends BaseEntity {

    /**
     * Null when the JSON value is null or the key is missing. Callers must check it before reading
     * any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Read-only after parsing, because no field has a setter.
     */
    public static class DataBean {
        private String add_time;
        private String hxname;
        private String id;
        private String phone;
        private String shop;
        private String stat;
        private String type;

        public String getAdd_time() {
            return add_time;
        }

        public String getHxname() {
            return hxname;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getShop() {
            return shop;
        }

        public String getStat() {
            return stat;
        }

        public String getType() {
            return type;
        }
    }
}
