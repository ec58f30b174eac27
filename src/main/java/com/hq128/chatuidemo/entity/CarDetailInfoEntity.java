/*
 * Holds one car model's description as parsed from a server answer; every value but the pictures
 * is a string exactly as sent, and the class only reads, with no setters.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to public/cart_info: the full description of one car model, with its pictures.
 */
public class CarDetailInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The fields are filled by name from the answer's data object, so each name must match its
     * JSON key; an absent key leaves its field null.
     */
    public static class DataBean {
        private String bsx;
        private String ckg;
        private String csjg;
        private String csps;
        private String fdj;
        private String ftitle;
        private String money;
        private String qdfs;
        private String qi;
        private String rlxs;
        private String sfmoney;
        private String shui;
        /**
         * The picture list is null when the key is absent, not empty, so check it before
         * iterating.
         */
        private List<String> thumb;
        private String title;
        private String yuegong;
        private String zhyh;

        public String getBsx() {
            return bsx;
        }

        public String getCkg() {
            return ckg;
        }

        public String getCsjg() {
            return csjg;
        }

        public String getCsps() {
            return csps;
        }

        public String getFdj() {
            return fdj;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getMoney() {
            return money;
        }

        public String getQdfs() {
            return qdfs;
        }

        public String getQi() {
            return qi;
        }

        public String getRlxs() {
            return rlxs;
        }

        public String getSfmoney() {
            return sfmoney;
        }

        public String getShui() {
            return shui;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getYuegong() {
            return yuegong;
        }

        public String getZhyh() {
            return zhyh;
        }
    }
}
