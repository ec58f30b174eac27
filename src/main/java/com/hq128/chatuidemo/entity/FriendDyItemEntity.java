/*
 * Carries one page of posts as a list of DataBean; each post holds its text fields, a list of
 * picture strings and a list of CommentBean. DataBean and CommentBean both implement Parcelable,
 * so a post and its comments can be written to a Parcel, for example inside an Intent or Bundle,
 * and rebuilt. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Setters on several
 * fields let a post be changed in place after it is read.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to trend/trend_list: friends' posts with their pictures, likes and comments, one page.
 */
public class FriendDyItemEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String add_time;
        private String address;
        private List<CommentBean> comment;
        private String cont;
        private int gz;
        private String headimg;
        private String id;
        private String name;
        private String stat;
        private List<String> thumbs;
        private String userid;
        private String zan;
        private int zanid;

        /**
         * Kept public because declaring the Parcel constructor removes the implicit no-arg one;
         * without it, new DataBean() would not compile.
         */
        public DataBean() {
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public int getGz() {
            return gz;
        }

        public void setGz(int gz) {
            this.gz = gz;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStat() {
            return stat;
        }

        public List<String> getThumbs() {
            return thumbs;
        }

        public String getUserid() {
            return userid;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public int getZanid() {
            return zanid;
        }

        public void setZanid(int zanid) {
            this.zanid = zanid;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the wire format: it must match the reads in DataBean(Parcel)
            // field for field, or every later value is read into the wrong field.
            dest.writeString(this.add_time);
            dest.writeString(this.address);
            // writeTypedList stores the list length, then each CommentBean's own fields; a null
            // list is written as length -1 and comes back as null.
            dest.writeTypedList(this.comment);
            dest.writeString(this.cont);
            dest.writeInt(this.gz);
            dest.writeString(this.headimg);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.stat);
            // Written as a string list so createStringArrayList can rebuild it; a null thumbs list
            // likewise comes back null, not empty.
            dest.writeStringList(this.thumbs);
            dest.writeString(this.userid);
            dest.writeString(this.zan);
            dest.writeInt(this.zanid);
        }

        /**
         * Reads in exactly the order writeToParcel wrote; adding a field means adding it at the
         * same place in both methods.
         */
        protected DataBean(Parcel in) {
            this.add_time = in.readString();
            this.address = in.readString();
            // CommentBean.CREATOR builds each element, so CommentBean's own write and read order
            // must also agree.
            this.comment = in.createTypedArrayList(CommentBean.CREATOR);
            this.cont = in.readString();
            this.gz = in.readInt();
            this.headimg = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.stat = in.readString();
            this.thumbs = in.createStringArrayList();
            this.userid = in.readString();
            this.zan = in.readString();
            this.zanid = in.readInt();
        }

        /**
         * Android finds this field by the name CREATOR when unparceling, so it must stay public
         * static final with that name.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            // Used by the platform to make arrays of posts, for example when a typed array is read
            // from a Parcel.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One comment under a post; it is parcelled as part of its post through writeTypedList.
         */
        public static class CommentBean implements Parcelable {
            private String cont;
            private String id;
            private String toname;
            private String type;
            private String userid;
            private String username;
            private String toid;

            /**
             * Needed for the same reason as the post's no-arg constructor, since a Parcel
             * constructor is declared below.
             */
            public CommentBean() {
            }

            public String getCont() {
                return cont;
            }

            public void setCont(String cont) {
                this.cont = cont;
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

            public void setToid(String toid) {
                this.toid = toid;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Seven strings in a fixed order; the CommentBean(Parcel) constructor reads them
                // in the same order.
                dest.writeString(this.cont);
                dest.writeString(this.id);
                dest.writeString(this.toname);
                dest.writeString(this.type);
                dest.writeString(this.userid);
                dest.writeString(this.username);
                dest.writeString(this.toid);
            }

            /**
             * Protected, so outside code goes through CREATOR, which createTypedArrayList in
             * DataBean(Parcel) uses.
             */
            protected CommentBean(Parcel in) {
                this.cont = in.readString();
                this.id = in.readString();
                this.toname = in.readString();
                this.type = in.readString();
                this.userid = in.readString();
                this.username = in.readString();
                this.toid = in.readString();
            }

            public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
                @Override
                public CommentBean createFromParcel(Parcel source) {
                    return new CommentBean(source);
                }

                @Override
                public CommentBean[] newArray(int size) {
                    return new CommentBean[size];
                }
            };
        }
    }
}
