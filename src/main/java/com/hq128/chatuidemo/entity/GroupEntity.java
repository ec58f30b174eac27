/*
 * Maps a JSON object whose group sits under the key "0" onto a DataBean holding an img string and
 * a nested _$0Bean with four strings.
 */
package com.hq128.chatuidemo.entity;

import com.google.gson.annotations.SerializedName;
import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to hx/getQun: one IM group found by its id, the group under key "0".
 */
public class GroupEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        /**
         * A Java field name cannot start with a digit, so Gson's SerializedName binds the key "0"
         * to field0; get_$0 returns it, or null when that key is absent.
         */
        @SerializedName("0")
        private _$0Bean field0;

        public String getImg() {
            return img;
        }

        public _$0Bean get_$0() {
            return field0;
        }

        public static class _$0Bean {
            private String description;
            private String id;
            private String name;
            private String owner;

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOwner() {
                return owner;
            }
        }
    }
}
