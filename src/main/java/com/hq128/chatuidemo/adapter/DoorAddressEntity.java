/*
 * Carries the status and message from BaseEntity plus a list of entries, each holding an address,
 * id, phone, title and is value as strings; the class offers only getters.
 */
package com.hq128.chatuidemo.adapter;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to user/shop_list: the shops a user can pick when applying, one page.
 */
public class DoorAddressEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String id;
        private String is;
        private String phone;
        private String title;

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public String getIs() {
            return is;
        }

        public String getPhone() {
            return phone;
        }

        public String getTitle() {
            return title;
        }
    }
}
