/*
 * Holds one parsed page of tasks, each a DataBean of three Strings. Each DataBean can be written
 * to and rebuilt from a Parcel. The write and read sides share the order add_time, id, task, and
 * any added field must go into both at the same position.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to manage/task_list: the user's tasks, one page.
 */
public class TaskItemEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String add_time;
        private String id;
        private String task;

        /**
         * Explicit because the Parcel constructor would otherwise remove the implicit default
         * constructor.
         */
        public DataBean() {
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getId() {
            return id;
        }

        public String getTask() {
            return task;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All three are Strings, so a null is written and read back as null.
            dest.writeString(this.add_time);
            dest.writeString(this.id);
            dest.writeString(this.task);
        }

        /**
         * Reads add_time, id and task in the order writeToParcel used. Reading id first would swap
         * it with add_time.
         */
        protected DataBean(Parcel in) {
            this.add_time = in.readString();
            this.id = in.readString();
            this.task = in.readString();
        }

        /**
         * Android looks up this exact public static final field to rebuild beans.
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
