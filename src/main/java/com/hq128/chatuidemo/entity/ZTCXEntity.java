/*
 * Holds one parsed page of car models, each a DataBean of six Strings filled from JSON by field
 * name.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to public/cart_list: car models with their price and monthly payment, one page.
 */
public class ZTCXEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ftitle;
        private String id;
        private String img;
        /**
         * Kept as the raw String. Formatting or calculation needs a parse first, and a null value
         * from a missing key fails that parse.
         */
        private String sfmoney;
        private String title;
        /**
         * A String like sfmoney, so the same parsing and null check apply before any calculation.
         */
        private String yuegong;

        public String getFtitle() {
            return ftitle;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getSfmoney() {
            return sfmoney;
        }

        public String getTitle() {
            return title;
        }

        public String getYuegong() {
            return yuegong;
        }
    }
}
