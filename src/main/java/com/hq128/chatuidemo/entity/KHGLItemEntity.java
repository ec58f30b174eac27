/*
 * Wraps one page of rows as a list of DataBean, each a Parcelable record of fourteen strings with
 * getters only. Values reach a DataBean in one of two ways: by reflection, since there are no
 * setters, or from a Parcel through CREATOR and the protected DataBean(Parcel) constructor.
 * writeToParcel and that constructor form a pair, fourteen writeString calls and fourteen
 * readString calls in the same field order, so the row comes back unchanged, nulls included.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to manage/client_list and manage/user_client_list: customers, one page.
 */
public class KHGLItemEntity extends BaseEntity {

    /**
     * Null if never set; getData returns this list itself, so changes made through it show here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String add_time;
        private String beizhu;
        private String emoney;
        private String gj;
        private String id;
        private String laiyuan;
        private String letname;
        private String name;
        private String phone;
        private String sex;
        private String smoney;
        private String stat;
        private String userid;
        private String weixin;

        /**
         * Kept public because the Parcel constructor would otherwise leave no no-arg constructor.
         */
        public DataBean() {
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getEmoney() {
            return emoney;
        }

        public String getGj() {
            return gj;
        }

        public String getId() {
            return id;
        }

        public String getLaiyuan() {
            return laiyuan;
        }

        public String getLetname() {
            return letname;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getSmoney() {
            return smoney;
        }

        public String getStat() {
            return stat;
        }

        public String getUserid() {
            return userid;
        }

        public String getWeixin() {
            return weixin;
        }

        @Override
        public int describeContents() {
            // Returns 0 since no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Every field is a string, so a slip in order goes unnoticed at runtime and silently
            // swaps values, for example phone landing in sex; keep this list and the constructor's
            // reads in step.
            dest.writeString(this.add_time);
            dest.writeString(this.beizhu);
            dest.writeString(this.emoney);
            dest.writeString(this.gj);
            dest.writeString(this.id);
            dest.writeString(this.laiyuan);
            dest.writeString(this.letname);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.sex);
            dest.writeString(this.smoney);
            dest.writeString(this.stat);
            dest.writeString(this.userid);
            dest.writeString(this.weixin);
        }

        /**
         * Reads the fourteen strings in writeToParcel's order.
         */
        protected DataBean(Parcel in) {
            this.add_time = in.readString();
            this.beizhu = in.readString();
            this.emoney = in.readString();
            this.gj = in.readString();
            this.id = in.readString();
            this.laiyuan = in.readString();
            this.letname = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.sex = in.readString();
            this.smoney = in.readString();
            this.stat = in.readString();
            this.userid = in.readString();
            this.weixin = in.readString();
        }

        /**
         * Must keep this exact name and stay public static final for Android to unparcel DataBean.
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
