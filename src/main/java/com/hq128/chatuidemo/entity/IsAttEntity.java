package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to trend/isgz: whether the user follows, and is a friend of, another user.
 */
public class IsAttEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isgz;
        private String ishy;

        public String getIsgz() {
            return isgz;
        }

        public String getIshy() {
            return ishy;
        }
    }
}
