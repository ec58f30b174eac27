/*
 * Holds one parsed page of goods, each a DataBean filled from JSON by field name. The list of
 * thumb paths is carried with writeStringList and createStringArrayList. Every other field goes
 * through writeString and readString, in one fixed order that both directions share.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to public/goods_list: the parts store's goods, one page.
 */
public class PJStoreEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String id;
        private String img;
        private String money;
        /**
         * A String even though it reads like a count. Comparing it numerically requires parsing it
         * first.
         */
        private String num;
        /**
         * Null when the key is missing, and that null survives a Parcel round trip as null.
         * Callers should not assume an empty list.
         */
        private List<String> thumb;
        private String title;

        /**
         * Kept because the Parcel constructor removes the implicit default constructor.
         */
        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.img);
            dest.writeString(this.money);
            dest.writeString(this.num);
            // Written fifth, between num and title. The constructor reads it in that same
            // position.
            dest.writeStringList(this.thumb);
            dest.writeString(this.title);
        }

        /**
         * Restores id, img, money, num, thumb and title in write order. Any reorder here must be
         * mirrored in writeToParcel.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.img = in.readString();
            this.money = in.readString();
            this.num = in.readString();
            this.thumb = in.createStringArrayList();
            this.title = in.readString();
        }

        /**
         * Required under this exact name for Android to unparcel the bean.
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
