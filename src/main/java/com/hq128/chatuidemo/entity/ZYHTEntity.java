/*
 * Data holder for one page of resource posts. Each DataBean keeps the post text, author, address,
 * time and thumbnail URLs. DataBean is Parcelable, so a post can be put into an Intent or Bundle
 * and rebuilt on the other side through CREATOR. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, or every field after the first mismatch reads the wrong
 * value.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to resource/resource_list and resource/user_resource_list: resource posts, one page.
 */
public class ZYHTEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String add_time;
        private String address;
        private String cont;
        private String headimg;
        private String id;
        private String name;
        /**
         * List of thumbnail image strings; sent through the parcel as a string list, not as single
         * strings.
         */
        private List<String> thumbs;
        private String userid;

        /**
         * Empty constructor for parsers; the fields have getters only, so they are filled by
         * reflection or by the Parcel constructor.
         */
        public DataBean() {
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAddress() {
            return address;
        }

        public String getCont() {
            return cont;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getThumbs() {
            return thumbs;
        }

        public String getUserid() {
            return userid;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors, which is true since only strings
            // are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: add_time, address, cont, headimg, id, name, thumbs, userid; the Parcel
            // constructor reads in exactly this order.
            dest.writeString(this.add_time);
            dest.writeString(this.address);
            dest.writeString(this.cont);
            dest.writeString(this.headimg);
            dest.writeString(this.id);
            dest.writeString(this.name);
            // A null thumbs list is written as a null marker, and createStringArrayList then gives
            // back null, not an empty list.
            dest.writeStringList(this.thumbs);
            dest.writeString(this.userid);
        }

        protected DataBean(Parcel in) {
            this.add_time = in.readString();
            this.address = in.readString();
            this.cont = in.readString();
            this.headimg = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.thumbs = in.createStringArrayList();
            this.userid = in.readString();
        }

        /**
         * Android finds this by the exact name CREATOR; it must stay public static final, or
         * unparcelling a DataBean fails.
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
