/*
 * Holds one parsed page of articles, each a DataBean of four Strings filled from JSON by field
 * name.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to article/article_list and article/yxxy_article_list: articles, one page.
 */
public class NewsEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Not Parcelable, so an article cannot be put into an Intent as a whole. Its Strings would
     * have to be passed one by one.
     */
    public static class DataBean {
        private String image;
        private String time;
        private String title;
        /**
         * Null if the key is absent. Code that opens it should check for null first.
         */
        private String url;

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
