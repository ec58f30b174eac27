/*
 * Holds a month of daily counts parsed with Gson from one answer. The data object's JSON keys "1"
 * to "31" map to the fields field1 to field31, each a per-day subclass of NumBean, and the getters
 * get_$1 to get_$31 return them. Reading a day means calling its getter, checking it for null,
 * then calling getNum. For example, {"3":{"num":5}} gives get_$3().getNum() == 5 while get_$1()
 * returns null.
 */
package com.hq128.chatuidemo.entity;

import com.google.gson.annotations.SerializedName;
import com.hq128.chatuidemo.base.BaseEntity;

/**
 * Answer to manage/getClient and manage/getOrder: a count for each day of the month, keyed "1" to "31".
 */
public class DaRepXSOrdTopEntity extends BaseEntity {

    /**
     * Null when the answer has no data object, so it must be checked before any day getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Gson fills these private fields by reflection; with no setters, the values seen by callers
     * are only those from the parsed answer.
     */
    public static class DataBean {
        /**
         * SerializedName is needed because a JSON key such as "1" cannot be a Java field name; the
         * field name itself plays no part in parsing.
         */
        @SerializedName("1")
        private _$1Bean field1;
        @SerializedName("2")
        private _$2Bean field2;
        @SerializedName("3")
        private _$3Bean field3;
        @SerializedName("4")
        private _$4Bean field4;
        @SerializedName("5")
        private _$5Bean field5;
        @SerializedName("6")
        private _$6Bean field6;
        @SerializedName("7")
        private _$7Bean field7;
        @SerializedName("8")
        private _$8Bean field8;
        @SerializedName("9")
        private _$9Bean field9;
        @SerializedName("10")
        private _$10Bean field10;
        @SerializedName("11")
        private _$11Bean field11;
        @SerializedName("12")
        private _$12Bean field12;
        @SerializedName("13")
        private _$13Bean field13;
        @SerializedName("14")
        private _$14Bean field14;
        @SerializedName("15")
        private _$15Bean field15;
        @SerializedName("16")
        private _$16Bean field16;
        @SerializedName("17")
        private _$17Bean field17;
        @SerializedName("18")
        private _$18Bean field18;
        @SerializedName("19")
        private _$19Bean field19;
        @SerializedName("20")
        private _$20Bean field20;
        @SerializedName("21")
        private _$21Bean field21;
        @SerializedName("22")
        private _$22Bean field22;
        @SerializedName("23")
        private _$23Bean field23;
        @SerializedName("24")
        private _$24Bean field24;
        @SerializedName("25")
        private _$25Bean field25;
        @SerializedName("26")
        private _$26Bean field26;
        @SerializedName("27")
        private _$27Bean field27;
        @SerializedName("28")
        private _$28Bean field28;
        @SerializedName("29")
        private _$29Bean field29;
        @SerializedName("30")
        private _$30Bean field30;
        /**
         * A key missing from the answer leaves its field null, for day 31 as for any other day.
         */
        @SerializedName("31")
        private _$31Bean field31;

        /**
         * Each getter returns its field as parsed, so a day absent from the answer comes back as
         * null.
         */
        public _$1Bean get_$1() {
            return field1;
        }

        public _$2Bean get_$2() {
            return field2;
        }

        public _$3Bean get_$3() {
            return field3;
        }

        public _$4Bean get_$4() {
            return field4;
        }

        public _$5Bean get_$5() {
            return field5;
        }

        public _$6Bean get_$6() {
            return field6;
        }

        public _$7Bean get_$7() {
            return field7;
        }

        public _$8Bean get_$8() {
            return field8;
        }

        public _$9Bean get_$9() {
            return field9;
        }

        public _$10Bean get_$10() {
            return field10;
        }

        public _$11Bean get_$11() {
            return field11;
        }

        public _$12Bean get_$12() {
            return field12;
        }

        public _$13Bean get_$13() {
            return field13;
        }

        public _$14Bean get_$14() {
            return field14;
        }

        public _$15Bean get_$15() {
            return field15;
        }

        public _$16Bean get_$16() {
            return field16;
        }

        public _$17Bean get_$17() {
            return field17;
        }

        public _$18Bean get_$18() {
            return field18;
        }

        public _$19Bean get_$19() {
            return field19;
        }

        public _$20Bean get_$20() {
            return field20;
        }

        public _$21Bean get_$21() {
            return field21;
        }

        public _$22Bean get_$22() {
            return field22;
        }

        public _$23Bean get_$23() {
            return field23;
        }

        public _$24Bean get_$24() {
            return field24;
        }

        public _$25Bean get_$25() {
            return field25;
        }

        public _$26Bean get_$26() {
            return field26;
        }

        public _$27Bean get_$27() {
            return field27;
        }

        public _$28Bean get_$28() {
            return field28;
        }

        public _$29Bean get_$29() {
            return field29;
        }

        public _$30Bean get_$30() {
            return field30;
        }

        public _$31Bean get_$31() {
            // The last day getter, read like the others: check for null before calling getNum.
            return field31;
        }

        /**
         * One day's entry, {"num": count}. The code names a type per day, so each is a subclass.
         */
        public static class NumBean {
            /**
             * An int, so a day entry present without a "num" key reads as 0, not null.
             */
            private int num;

            public int getNum() {
                return num;
            }
        }

        /**
         * Each per-day class adds nothing to NumBean, so code that only needs the count can treat
         * every day's value as a NumBean.
         */
        public static class _$1Bean extends NumBean {}
        public static class _$2Bean extends NumBean {}
        public static class _$3Bean extends NumBean {}
        public static class _$4Bean extends NumBean {}
        public static class _$5Bean extends NumBean {}
        public static class _$6Bean extends NumBean {}
        public static class _$7Bean extends NumBean {}
        public static class _$8Bean extends NumBean {}
        public static class _$9Bean extends NumBean {}
        public static class _$10Bean extends NumBean {}
        public static class _$11Bean extends NumBean {}
        public static class _$12Bean extends NumBean {}
        public static class _$13Bean extends NumBean {}
        public static class _$14Bean extends NumBean {}
        public static class _$15Bean extends NumBean {}
        public static class _$16Bean extends NumBean {}
        public static class _$17Bean extends NumBean {}
        public static class _$18Bean extends NumBean {}
        public static class _$19Bean extends NumBean {}
        public static class _$20Bean extends NumBean {}
        public static class _$21Bean extends NumBean {}
        public static class _$22Bean extends NumBean {}
        public static class _$23Bean extends NumBean {}
        public static class _$24Bean extends NumBean {}
        public static class _$25Bean extends NumBean {}
        public static class _$26Bean extends NumBean {}
        public static class _$27Bean extends NumBean {}
        public static class _$28Bean extends NumBean {}
        public static class _$29Bean extends NumBean {}
        public static class _$30Bean extends NumBean {}
        /**
         * Removing or renaming any of these classes breaks the field and getter of the same day
         * above.
         */
        public static class _$31Bean extends NumBean {}
    }
}
