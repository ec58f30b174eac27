package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to login/uploads: the stored paths of the uploaded pictures.
 */
public class UpLoadImgsEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String thumbs;

        public String getThumbs() {
            return thumbs;
        }
    }
}
