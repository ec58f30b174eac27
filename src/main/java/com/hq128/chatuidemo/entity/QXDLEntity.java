/*
 * Holds one parsed page of agents, each a DataBean of four server Strings plus a device-only
 * selection flag.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;

import java.util.List;

/**
 * Answer to daili/daili_list: area agents, one page.
 */
public class QXDLEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String name;
        private String phone;
        private String username;
        // Kept on the device only; transient keeps Gson from filling it.
        private transient boolean isSelect;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Only this flag changes after parsing. The server fields have no setters, so the
         * selection state is the only mutable part of a bean.
         */
        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
