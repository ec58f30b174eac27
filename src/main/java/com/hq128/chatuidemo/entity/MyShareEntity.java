/*
 * Holds one parsed page of share records, each a DataBean of five Strings filled from JSON by
 * field name. Each DataBean can be written to and rebuilt from a Parcel in a fixed field order.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to team/fx_list: the users the user has shared with and what each brought, one page.
 */
public class MyShareEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        /**
         * Kept as a String, so any arithmetic on the amount needs the caller to parse it. A
         * missing key leaves it null.
         */
        private String fxmoney;
        private String id;
        private String name;
        private String phone;
        private String regtime;

        /**
         * Needed because declaring the Parcel constructor removes the implicit default
         * constructor.
         */
        public DataBean() {
        }

        public String getFxmoney() {
            return fxmoney;
        }

        public String getId() {
            return id;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order fxmoney, id, name, phone, regtime must match the constructor below. Swapping
            // two writes would silently swap those two fields on the receiving side.
            dest.writeString(this.fxmoney);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.regtime);
        }

        /**
         * Reads the five Strings back in the order writeToParcel wrote them.
         */
        protected DataBean(Parcel in) {
            this.fxmoney = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.regtime = in.readString();
        }

        /**
         * Android requires this exact public static final name to rebuild beans from a Parcel.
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
