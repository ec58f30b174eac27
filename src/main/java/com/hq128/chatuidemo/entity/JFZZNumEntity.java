/*
 * Models a response with an integer status, a message and a nested DataBean of six string values,
 * and makes both levels Parcelable. Gson's SerializedName binds five nested fields to the numeric
 * JSON keys "32" to "36", since a Java field name cannot start with a digit; cfjf has no
 * annotation, so it maps by its own name. writeToParcel and the protected Parcel constructors
 * share one order: status, msg, then the record's six strings. CREATOR rebuilds each level.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JFZZNumEntity implements Parcelable{

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // A null record is written as a null marker and read back as null by the constructor
        // below.
        dest.writeParcelable(this.data, flags);
    }

    public JFZZNumEntity() {
    }

    protected JFZZNumEntity(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // The nested record's class loader is passed so readParcelable can find DataBean and use
        // its CREATOR.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<JFZZNumEntity> CREATOR = new Creator<JFZZNumEntity>() {
        @Override
        public JFZZNumEntity createFromParcel(Parcel source) {
            return new JFZZNumEntity(source);
        }

        @Override
        public JFZZNumEntity[] newArray(int size) {
            return new JFZZNumEntity[size];
        }
    };

    public static class DataBean implements Parcelable {

        /**
         * Gson reads the JSON key "32" into this field and writes it back under that key; Gson
         * binds fields, not accessors, so the names get_$32 and set_$32 play no part in that
         * mapping.
         */
        @SerializedName("32")
        private String field32;
        @SerializedName("33")
        private String field33;
        @SerializedName("34")
        private String field34;
        @SerializedName("35")
        private String field35;
        @SerializedName("36")
        private String field36;
        /**
         * With no annotation, cfjf is matched to a JSON key spelled exactly "cfjf".
         */
        private String cfjf;

        public String get_$32() {
            return field32;
        }

        public void set_$32(String field32) {
            this.field32 = field32;
        }

        public String get_$33() {
            return field33;
        }

        public void set_$33(String field33) {
            this.field33 = field33;
        }

        public String get_$34() {
            return field34;
        }

        public void set_$34(String field34) {
            this.field34 = field34;
        }

        public String get_$35() {
            return field35;
        }

        public void set_$35(String field35) {
            this.field35 = field35;
        }

        public String get_$36() {
            return field36;
        }

        public void set_$36(String field36) {
            this.field36 = field36;
        }

        public String getCfjf() {
            return cfjf;
        }

        public void setCfjf(String cfjf) {
            this.cfjf = cfjf;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is field32 through field36, then cfjf; the constructor below reads in that
            // same order, so both methods must change together or values shift into the wrong
            // fields.
            dest.writeString(this.field32);
            dest.writeString(this.field33);
            dest.writeString(this.field34);
            dest.writeString(this.field35);
            dest.writeString(this.field36);
            dest.writeString(this.cfjf);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.field32 = in.readString();
            this.field33 = in.readString();
            this.field34 = in.readString();
            this.field35 = in.readString();
            this.field36 = in.readString();
            this.cfjf = in.readString();
        }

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
