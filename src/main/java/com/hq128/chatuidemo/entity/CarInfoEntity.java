/*
 * Holds the list of a user's cars from one answer, each car a set of strings read as sent.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to user/cart_list: the user's cars, one page.
 */
public class CarInfoEntity extends BaseEntity {

    /**
     * Null when the answer has no data array; an empty page gives an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All fields are strings; none is parsed into a date or a number here.
     */
    public static class DataBean {
        private String brand;
        private String color;
        private String dateoflift;
        private String forthemonth;
        private String model;
        private String username;

        public String getBrand() {
            return brand;
        }

        public String getColor() {
            return color;
        }

        public String getDateoflift() {
            return dateoflift;
        }

        public String getForthemonth() {
            return forthemonth;
        }

        public String getModel() {
            return model;
        }

        public String getUsername() {
            return username;
        }
    }
}
