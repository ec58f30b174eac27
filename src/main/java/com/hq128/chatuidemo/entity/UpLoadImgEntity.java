package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to an image upload or profile edit: the stored image's path on the server.
 */
public class UpLoadImgEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
