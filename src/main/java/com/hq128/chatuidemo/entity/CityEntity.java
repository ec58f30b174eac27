/*
 * Holds the region tree parsed from one answer: provinces, each with its cities, each with its
 * counties. The province items feed the picker's first level through getPickerViewText, and the
 * cities and counties are reached through getCity and getArea.
 */
package com.hq128.chatuidemo.entity;

import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.wheel.IPickerViewData;

import java.util.List;

/**
 * Answer to user/user_province: every province with its cities and their counties, for the
 * three-level region picker.
 */
public class CityEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One province; the picker shows its name.
     */
    public static class DataBean implements IPickerViewData {
        private String id;
        /**
         * Read only through getPickerViewText; there is no getter of its own.
         */
        private String provincename;
        /**
         * Null when a province has no "city" key in the answer, so the picker's next level must
         * check it.
         */
        private List<CityBean> city;

        public String getId() {
            return id;
        }

        public List<CityBean> getCity() {
            return city;
        }

        @Override
        public String getPickerViewText() {
            return provincename;
        }

        /**
         * A city; its counties in area may be null, just as a province's cities may be.
         */
        public static class CityBean {
            private String id;
            private String cityname;
            private List<AreaBean> area;

            public String getId() {
                return id;
            }

            public String getCityname() {
                return cityname;
            }

            public List<AreaBean> getArea() {
                return area;
            }

            /**
             * A county, the picker's last level, with no children.
             */
            public static class AreaBean {
                private String id;
                private String countyname;

                public String getId() {
                    return id;
                }

                public String getCountyname() {
                    return countyname;
                }
            }
        }
    }
}
