package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to team/getUrl: the link that the user's QR code encodes.
 */
public class EWMEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
