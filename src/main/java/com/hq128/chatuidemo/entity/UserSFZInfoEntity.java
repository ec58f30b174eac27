/*
 * Holds the parsed review data as a single DataBean of five Strings, filled from JSON by field
 * name.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to user/user_img_info: the user's ID card pictures and their review state.
 */
public class UserSFZInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A single object, not a list. data is null when the answer has no such object.
     */
    public static class DataBean {
        private String add_time;
        private String img;
        /**
         * A separate String from img. Both are kept exactly as received.
         */
        private String imgs;
        private String log;
        private String stat;

        public String getAdd_time() {
            return add_time;
        }

        public String getImg() {
            return img;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLog() {
            return log;
        }

        public String getStat() {
            return stat;
        }
    }
}
