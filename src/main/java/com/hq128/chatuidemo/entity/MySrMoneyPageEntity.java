/*
 * Holds a response with an integer status, a message and a nested DataBean of ten string values,
 * all reached only through getters and setters. Unlike the Parcelable response types next to it,
 * neither class here implements Parcelable, so an instance cannot be written into a Parcel or
 * Bundle as those can. No field carries a SerializedName annotation, so each field's own name is
 * the key it is matched by.
 */
package com.hq128.chatuidemo.entity;

/**分销佣金
 */
public class MySrMoneyPageEntity {

    private int status;
    private String msg;
    /**
     * Null until setData is called; getData then returns null, so callers must check it before
     * reading the record.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All ten values are Strings, so amounts, counts and days stay as text; a caller doing
     * arithmetic must parse them and handle null or non-numeric text itself. The class only stores
     * and returns them.
     */
    public static class DataBean {

        private String money;
        private String djmoney;
        private String sid;
        private String liruen;
        private String tjjl;
        private String tjrs;
        private String mrsy;
        private String dan;
        private String days;
        private String fxjf;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDjmoney() {
            return djmoney;
        }

        public void setDjmoney(String djmoney) {
            this.djmoney = djmoney;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getLiruen() {
            return liruen;
        }

        public void setLiruen(String liruen) {
            this.liruen = liruen;
        }

        public String getTjjl() {
            return tjjl;
        }

        public void setTjjl(String tjjl) {
            this.tjjl = tjjl;
        }

        public String getTjrs() {
            return tjrs;
        }

        public void setTjrs(String tjrs) {
            this.tjrs = tjrs;
        }

        public String getMrsy() {
            return mrsy;
        }

        public void setMrsy(String mrsy) {
            this.mrsy = mrsy;
        }

        public String getDan() {
            return dan;
        }

        public void setDan(String dan) {
            this.dan = dan;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getFxjf() {
            return fxjf;
        }

        public void setFxjf(String fxjf) {
            this.fxjf = fxjf;
        }
    }
}
