/*
 * Holds one parsed page as a list of DataBean items filled from JSON by field name; each item
 * carries a server follow value and a separate device-only flag.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to trend/gz_list and trend/user_gz_list: the users one follows, or who follow one, one page.
 */
public class MyAttEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gid;
        private String headimg;
        private String idcard;
        /**
         * Unlike the other fields it has a setter, so code holding the bean can change it after
         * parsing without building a new bean.
         */
        private int isgz;
        private String name;
        private String sname;
        private String userid;
        // Kept on the device only; transient keeps Gson from filling it.
        private transient boolean isGZ;

        public String getGid() {
            return gid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getIsgz() {
            return isgz;
        }

        public void setIsgz(int isgz) {
            this.isgz = isgz;
        }

        public String getName() {
            return name;
        }

        public String getSname() {
            return sname;
        }

        public String getUserid() {
            return userid;
        }

        public boolean isGZ() {
            return isGZ;
        }

        /**
         * Sets only the device-side flag; isgz keeps whatever was parsed or last set, so the two
         * values can differ until a caller sets both.
         */
        public void setGZ(boolean isGZ) {
            this.isGZ = isGZ;
        }
    }
}
