/*
 * Wraps one page of outlet rows as a list of DataBean objects, each a bag of read-only values with
 * getters and no setters or logic.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to public/chehang_list: service outlets with their address, phone and position, one page.
 */
public class FWWDEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String img;
        private String phone;
        private int s;
        private String title;
        /**
         * x and y are kept as strings, so a caller that needs numbers must parse them and deal
         * with a null or badly formed value.
         */
        private String x;
        private String y;

        public String getAddress() {
            return address;
        }

        public String getImg() {
            return img;
        }

        public String getPhone() {
            return phone;
        }

        public int getS() {
            return s;
        }

        public String getTitle() {
            return title;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
