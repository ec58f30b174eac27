/*
 * Wraps one page of rows as a list of DataBean, a Parcelable holding five strings. writeToParcel
 * writes balance, log, moneymy, sz and time in that order, and DataBean(Parcel) reads them back in
 * the same order, so a row can be rebuilt from a Parcel through CREATOR.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to finance/integral_list and finance/integral_cart_list: point movements, one page.
 */
public class JFEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String balance;
        private String log;
        private String moneymy;
        private String sz;
        private String time;

        /**
         * Public no-arg constructor kept because declaring DataBean(Parcel) removes the implicit
         * one.
         */
        public DataBean() {
        }

        public String getBalance() {
            return balance;
        }

        public String getLog() {
            return log;
        }

        public String getMoneymy() {
            return moneymy;
        }

        public String getSz() {
            return sz;
        }

        public String getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All five values are strings, so null values survive the round trip; the order here
            // is the format the constructor depends on.
            dest.writeString(this.balance);
            dest.writeString(this.log);
            dest.writeString(this.moneymy);
            dest.writeString(this.sz);
            dest.writeString(this.time);
        }

        protected DataBean(Parcel in) {
            this.balance = in.readString();
            this.log = in.readString();
            this.moneymy = in.readString();
            this.sz = in.readString();
            this.time = in.readString();
        }

        /**
         * Android looks up this field by name when unparceling DataBean.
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
