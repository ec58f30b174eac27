/*
 * Holds the parsed answer as a list of DataBean items of thirteen Strings. These use the same keys
 * as XSOrderEntity.DataBean, but the beans here are not Parcelable.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to manage/getOrders: one sales order.
 */
public class XSOrderDetailEntity extends BaseEntity {

    /**
     * A list even for one order. Callers read an element and must handle a null or empty list
     * first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has the same thirteen String fields as XSOrderEntity.DataBean. It cannot be put into an
     * Intent directly, because it is not Parcelable.
     */
    public static class DataBean {
        private String address;
        private String car;
        private String car_plate;
        private String gsjl;
        private String idcard;
        private String jc_time;
        private String name;
        private String order_sn;
        private String phone;
        private String sell_path;
        private String sign;
        private String userid;
        private String xsgs;

        public String getAddress() {
            return address;
        }

        public String getCar() {
            return car;
        }

        public String getCar_plate() {
            return car_plate;
        }

        public String getGsjl() {
            return gsjl;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getJc_time() {
            return jc_time;
        }

        public String getName() {
            return name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPhone() {
            return phone;
        }

        public String getSell_path() {
            return sell_path;
        }

        public String getSign() {
            return sign;
        }

        public String getUserid() {
            return userid;
        }

        public String getXsgs() {
            return xsgs;
        }
    }
}
