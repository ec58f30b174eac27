/*
 * Holds one parsed page of nearby users, each a DataBean of ten Strings filled from JSON by field
 * name. No field has a @SerializedName, so each field name must equal its JSON key exactly. Each
 * DataBean can also cross component boundaries as a Parcelable. Its writeToParcel and its Parcel
 * constructor share one fixed ten-field order.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to user/add_coordinate: the users near the user's position, one page.
 */
public class NearByFriendsEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        /**
         * The spelling must match the incoming key exactly. Changing the field name would leave
         * this value null after parsing, and no error would be raised.
         */
        private String addresss;
        private String headimg;
        private String hxname;
        private String idcard;
        private String name;
        private String s;
        private String sex;
        private String sname;
        private String time;
        private String user_code;

        /**
         * Explicit because the Parcel constructor would otherwise be the only constructor.
         */
        public DataBean() {
        }

        public String getAddresss() {
            return addresss;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getHxname() {
            return hxname;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getName() {
            return name;
        }

        public String getS() {
            return s;
        }

        public String getSex() {
            return sex;
        }

        public String getSname() {
            return sname;
        }

        public String getTime() {
            return time;
        }

        public String getUser_code() {
            return user_code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All ten writes are writeString, so nulls survive the round trip as nulls. The
            // sequence must stay identical to the reads in DataBean(Parcel). Inserting a field in
            // one place only would shift every later value by one.
            dest.writeString(this.addresss);
            dest.writeString(this.headimg);
            dest.writeString(this.hxname);
            dest.writeString(this.idcard);
            dest.writeString(this.name);
            dest.writeString(this.s);
            dest.writeString(this.sex);
            dest.writeString(this.sname);
            dest.writeString(this.time);
            dest.writeString(this.user_code);
        }

        /**
         * Reads the ten Strings in the same order, from addresss through user_code.
         */
        protected DataBean(Parcel in) {
            this.addresss = in.readString();
            this.headimg = in.readString();
            this.hxname = in.readString();
            this.idcard = in.readString();
            this.name = in.readString();
            this.s = in.readString();
            this.sex = in.readString();
            this.sname = in.readString();
            this.time = in.readString();
            this.user_code = in.readString();
        }

        /**
         * Looked up by name when a bean is read from a Bundle or Intent, so it must stay public
         * static final and named CREATOR.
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
