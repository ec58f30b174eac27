/*
 * Wraps a list of DataBean rows; each row nests a CodeBean with two strings beside its own headimg
 * string, so reading a row's groupid takes getCode().getGroupid() and needs getCode() to be
 * non-null first.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to the groups list: each group's id, name and picture.
 */
public class GroupsInfoEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private CodeBean code;
        private String headimg;

        public CodeBean getCode() {
            return code;
        }

        public String getHeadimg() {
            return headimg;
        }

        public static class CodeBean {
            private String groupid;
            private String groupname;

            public String getGroupid() {
                return groupid;
            }

            public String getGroupname() {
                return groupname;
            }
        }
    }
}
