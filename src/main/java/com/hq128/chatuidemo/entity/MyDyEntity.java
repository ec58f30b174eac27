/*
 * Holds one parsed page of posts, each a DataBean filled from JSON by field name. Each DataBean
 * can also be written to and rebuilt from an Android Parcel. That lets a single post be passed
 * between components as a Parcelable extra. The outer entity is not Parcelable, so fields it
 * inherits from BaseEntity never travel with a post.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to trend/user_trend_list: the user's own posts, one page.
 */
public class MyDyEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable so one post can be passed between components. Only the nine fields listed below
     * are carried across.
     */
    public static class DataBean implements Parcelable {
        private String add_time;
        private String address;
        private String cont;
        private String headimg;
        private String id;
        private String name;
        private List<String> thumbs;
        private String userid;
        /**
         * The only non-String field besides thumbs, so the Parcel code writes and reads it with
         * writeInt and readInt rather than as a string.
         */
        private int zanid;

        /**
         * Written out because declaring the Parcel constructor removes the implicit no-argument
         * one. Without it, code calling new DataBean() would no longer compile.
         */
        public DataBean() {
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getThumbs() {
            return thumbs;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getZanid() {
            return zanid;
        }

        public void setZanid(int zanid) {
            this.zanid = zanid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in DataBean(Parcel) exactly, because a
            // Parcel has no field names. For example, if a value were written between cont and
            // headimg but not read there, headimg would receive that value. Each later field would
            // then shift by one as well. Null Strings are written as null and read back as null.
            dest.writeString(this.add_time);
            dest.writeString(this.address);
            dest.writeString(this.cont);
            dest.writeString(this.headimg);
            dest.writeString(this.id);
            dest.writeString(this.name);
            // A null thumbs list is written as a length of -1. createStringArrayList then returns
            // null for it, not an empty list.
            dest.writeStringList(this.thumbs);
            dest.writeString(this.userid);
            dest.writeInt(this.zanid);
        }

        /**
         * Rebuilds a bean in the same nine-field order used by writeToParcel. Reached through
         * CREATOR.createFromParcel.
         */
        protected DataBean(Parcel in) {
            this.add_time = in.readString();
            this.address = in.readString();
            this.cont = in.readString();
            this.headimg = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            // Always returns a new ArrayList, or null if null was written. The rebuilt bean never
            // shares the original's list.
            this.thumbs = in.createStringArrayList();
            this.userid = in.readString();
            this.zanid = in.readInt();
        }

        /**
         * Android finds the unparcelling entry point by this exact public static final field name.
         * Renaming it breaks reading the bean from a Bundle or Intent.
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
