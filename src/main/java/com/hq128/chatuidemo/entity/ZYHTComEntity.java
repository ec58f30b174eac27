/*
 * Data holder for the comment-list answer: one DataBean per comment on a resource post. The status
 * and message come from BaseEntity, and the comments sit in data. Each DataBean keeps the comment
 * text, its author (id, name, head image), the person it answers (toname, toid), a type and an add
 * time. Every field is a String, ids and time included.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to resource/comment_list: the comments on one resource post.
 */
public class ZYHTComEntity extends BaseEntity {

    /**
     * There is no setter and no constructor sets it, so only reflection-based parsing can fill it;
     * stays null until then.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has an explicit public no-arg constructor, so a parser can create it empty and fill the
     * fields one by one.
     */
    public static class DataBean {
        private String add_time;
        private String cont;
        private String headimg;
        private String id;
        /**
         * Name of the person this comment answers, paired with toid.
         */
        private String toname;
        private String type;
        private String userid;
        private String username;
        private String toid;

        public DataBean() {
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToname() {
            return toname;
        }

        public void setToname(String toname) {
            this.toname = toname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * toid can be written but has no getter, so callers can't read it back from this class.
         */
        public void setToid(String toid) {
            this.toid = toid;
        }
    }
}
