/*
 * Holds one parsed page of sales orders, each a DataBean of thirteen Strings filled from JSON by
 * field name. Each DataBean is Parcelable, so a chosen order can be handed to another component.
 * Its writeToParcel and its Parcel constructor share one fixed thirteen-field order, from address
 * through xsgs.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to manage/order_list: sales orders, one page.
 */
public class XSOrderEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable so a single order from the page can be passed on whole. The keys match
     * XSOrderDetailEntity.DataBean, but the two classes are separate types and are not
     * interchangeable.
     */
    public static class DataBean implements Parcelable {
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

        /**
         * Needed because declaring the Parcel constructor removes the implicit default
         * constructor.
         */
        public DataBean() {
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Every field is a String written with writeString, so nulls survive as nulls. The
            // thirteen writes must stay in step with the thirteen reads below. For example,
            // dropping the write of gsjl would shift every later field by one, so idcard would be
            // read from the slot written by idcard's neighbour, and so on down the list.
            dest.writeString(this.address);
            dest.writeString(this.car);
            dest.writeString(this.car_plate);
            dest.writeString(this.gsjl);
            dest.writeString(this.idcard);
            dest.writeString(this.jc_time);
            dest.writeString(this.name);
            dest.writeString(this.order_sn);
            dest.writeString(this.phone);
            dest.writeString(this.sell_path);
            dest.writeString(this.sign);
            dest.writeString(this.userid);
            dest.writeString(this.xsgs);
        }

        /**
         * Reads the thirteen Strings back in the same order, from address through xsgs.
         */
        protected DataBean(Parcel in) {
            this.address = in.readString();
            this.car = in.readString();
            this.car_plate = in.readString();
            this.gsjl = in.readString();
            this.idcard = in.readString();
            this.jc_time = in.readString();
            this.name = in.readString();
            this.order_sn = in.readString();
            this.phone = in.readString();
            this.sell_path = in.readString();
            this.sign = in.readString();
            this.userid = in.readString();
            this.xsgs = in.readString();
        }

        /**
         * Android resolves this field by its exact name, and it must be public static final.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
