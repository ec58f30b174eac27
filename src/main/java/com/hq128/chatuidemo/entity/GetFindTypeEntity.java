package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to user/set_up_info: whether others may find the user by ID card, name or phone (1 yes).
 */
public class GetFindTypeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_id;
        private int is_name;
        private int is_phone;

        public int getIs_id() {
            return is_id;
        }

        public int getIs_name() {
            return is_name;
        }

        public int getIs_phone() {
            return is_phone;
        }
    }
}
