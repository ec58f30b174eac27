/*
 * Wraps one page of rows as a list of DataBean, which is Parcelable so a row can be written to a
 * Parcel, for example in an Intent or Bundle, and rebuilt. writeToParcel writes the int first,
 * then eight strings, and the protected Parcel constructor reads them back in that same order.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to team/tj_list: the users the user has recommended, one page.
 */
public class HQZJShareitemEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        /**
         * An int, so an absent value stays 0 rather than null.
         */
        private int all;
        private String fxnum;
        private String id;
        private String isfanli;
        private String name;
        private String phone;
        private String regtime;
        private String stat;
        private String username;

        /**
         * Public no-arg constructor kept because the Parcel constructor below would otherwise
         * leave the class without one.
         */
        public DataBean() {
        }

        public int getAll() {
            return all;
        }

        public String getFxnum() {
            return fxnum;
        }

        public String getId() {
            return id;
        }

        public String getIsfanli() {
            return isfanli;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegtime() {
            return regtime;
        }

        public String getStat() {
            return stat;
        }

        public String getUsername() {
            return username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // all goes first as an int; reading it with readString, or moving it, would shift
            // every field after it.
            dest.writeInt(this.all);
            dest.writeString(this.fxnum);
            dest.writeString(this.id);
            dest.writeString(this.isfanli);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.regtime);
            dest.writeString(this.stat);
            dest.writeString(this.username);
        }

        /**
         * Mirrors writeToParcel read for read; a new field must be added at the same position in
         * both.
         */
        protected DataBean(Parcel in) {
            this.all = in.readInt();
            this.fxnum = in.readString();
            this.id = in.readString();
            this.isfanli = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.regtime = in.readString();
            this.stat = in.readString();
            this.username = in.readString();
        }

        /**
         * Must stay public static final and named CREATOR for Android to rebuild DataBean from a
         * Parcel.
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
