/*
 * Models a response carrying an integer status, a message string and a nested DataBean record of
 * 57 string fields, and lets both levels travel through Android Parcels. Writing goes through
 * writeToParcel, which writes status and msg and then hands the nested record to
 * DataBean.writeToParcel. Reading goes through each CREATOR, whose createFromParcel calls the
 * protected Parcel constructor that reads the values back in the same order. Both classes depend
 * on that shared order: a Parcel holds no field names, so each read takes whatever value sits
 * next.
 */
package com.hq128.chatuidemo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HQZJPersonInfoEntity implements Parcelable {

    /**
     * Kept as an int, so it is written with writeInt; it stays 0 when the no-argument constructor
     * is used and nothing sets it.
     */
    private int status;
    private String msg;
    /**
     * May be null; writeParcelable then records a null marker and readParcelable hands back null,
     * so a missing record survives the round trip as null.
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

    /**
     * Returns null after the no-argument constructor or when no record was set, so callers must
     * check before reading the record.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Returning 0 tells the Parcelable framework that this object and its contents hold no special
     * objects such as file descriptors; the nested record holds only Strings, so this stays true.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order status, msg, data must match the reads in the Parcel constructor exactly; a
        // new field has to go in at the same position in both methods, or every later value lands
        // in the wrong field.
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // The flags value is passed on unchanged to the nested record; writeParcelable stores the
        // record's class name before its content, which is why the reader needs a class loader.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves status at 0 and msg and data null; callers fill them through the setters.
     */
    public HQZJPersonInfoEntity() {
    }

    /**
     * Rebuilds an instance by reading the three values in the order writeToParcel wrote them;
     * CREATOR reaches it rather than outside code calling it directly.
     */
    protected HQZJPersonInfoEntity(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // DataBean's class loader is passed so that the class named in the Parcel can be found and
        // its own CREATOR used to rebuild the nested record.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The Parcelable framework looks up a public static field named CREATOR to rebuild objects of
     * this type, so renaming or removing it breaks unparcelling, including inside Intents and
     * Bundles.
     */
    public static final Creator<HQZJPersonInfoEntity> CREATOR = new Creator<HQZJPersonInfoEntity>() {
        @Override
        public HQZJPersonInfoEntity createFromParcel(Parcel source) {
            // Delegates straight to the protected Parcel constructor, so all read-order rules live
            // in that one place.
            return new HQZJPersonInfoEntity(source);
        }

        @Override
        public HQZJPersonInfoEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // when it unparcels arrays of this type.
            return new HQZJPersonInfoEntity[size];
        }
    };

    /**
     * Nested record of the response. All 57 fields are Strings, so values that look numeric or
     * yes/no still arrive as text, and whoever reads them must parse them and allow for null. It
     * is Parcelable on its own, and the outer writeToParcel depends on that through
     * writeParcelable.
     */
    public static class DataBean implements Parcelable {

        /**
         * The field declaration order here is the order used by writeToParcel and the Parcel
         * constructor; the accessors below sit in a different order, which has no effect on
         * parcelling.
         */
        private String id;
        private String address;
        private String baodanid;
        private String baodanusername;
        private String city;
        private String country;
        private String county;
        private String idcard;
        private String ip;
        private String isbaodan;
        private String isdj;
        private String isout;
        private String jhtime;
        private String lasttime;
        private String logincount;
        private String moneymy;
        private String moneyscore;
        private String moneytz;
        private String name;
        private String netusername;
        private String nickname;
        private String nocode;
        private String nocodea;
        private String password;
        private String phone;
        private String province;
        private String regmoney;
        private String regtime;
        private String sex;
        private String stat;
        private String threepassword;
        private String tjid;
        private String tjusername;
        private String twopassword;
        private String type;
        private String userdai;
        private String userdiv;
        private String username;
        private String ceng;
        private String baodancount;
        private String marker;
        private String sname;
        private String sphone;
        private String lovemoney;
        private String token;
        private String time_out;
        private String is_name;
        private String is_phone;
        private String is_id;
        private String user_code;
        private String provincea;
        private String citys;
        private String countys;
        private String addresss;
        private String is_user;
        private String sid;
        private String thumb;

        /**
         * The accessors for the last three declared fields, is_user, sid and thumb, come first in
         * the class, but those fields are still written and read last, after addresss.
         */
        public String getIs_user() {
            return is_user;
        }

        public void setIs_user(String is_user) {
            this.is_user = is_user;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBaodanid() {
            return baodanid;
        }

        public void setBaodanid(String baodanid) {
            this.baodanid = baodanid;
        }

        public String getBaodanusername() {
            return baodanusername;
        }

        public void setBaodanusername(String baodanusername) {
            this.baodanusername = baodanusername;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIsbaodan() {
            return isbaodan;
        }

        public void setIsbaodan(String isbaodan) {
            this.isbaodan = isbaodan;
        }

        public String getIsdj() {
            return isdj;
        }

        public void setIsdj(String isdj) {
            this.isdj = isdj;
        }

        public String getIsout() {
            return isout;
        }

        public void setIsout(String isout) {
            this.isout = isout;
        }

        public String getJhtime() {
            return jhtime;
        }

        public void setJhtime(String jhtime) {
            this.jhtime = jhtime;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getLogincount() {
            return logincount;
        }

        public void setLogincount(String logincount) {
            this.logincount = logincount;
        }

        public String getMoneymy() {
            return moneymy;
        }

        public void setMoneymy(String moneymy) {
            this.moneymy = moneymy;
        }

        public String getMoneyscore() {
            return moneyscore;
        }

        public void setMoneyscore(String moneyscore) {
            this.moneyscore = moneyscore;
        }

        public String getMoneytz() {
            return moneytz;
        }

        public void setMoneytz(String moneytz) {
            this.moneytz = moneytz;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNetusername() {
            return netusername;
        }

        public void setNetusername(String netusername) {
            this.netusername = netusername;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNocode() {
            return nocode;
        }

        public void setNocode(String nocode) {
            this.nocode = nocode;
        }

        public String getNocodea() {
            return nocodea;
        }

        public void setNocodea(String nocodea) {
            this.nocodea = nocodea;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRegmoney() {
            return regmoney;
        }

        public void setRegmoney(String regmoney) {
            this.regmoney = regmoney;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getThreepassword() {
            return threepassword;
        }

        public void setThreepassword(String threepassword) {
            this.threepassword = threepassword;
        }

        public String getTjid() {
            return tjid;
        }

        public void setTjid(String tjid) {
            this.tjid = tjid;
        }

        public String getTjusername() {
            return tjusername;
        }

        public void setTjusername(String tjusername) {
            this.tjusername = tjusername;
        }

        public String getTwopassword() {
            return twopassword;
        }

        public void setTwopassword(String twopassword) {
            this.twopassword = twopassword;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserdai() {
            return userdai;
        }

        public void setUserdai(String userdai) {
            this.userdai = userdai;
        }

        public String getUserdiv() {
            return userdiv;
        }

        public void setUserdiv(String userdiv) {
            this.userdiv = userdiv;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCeng() {
            return ceng;
        }

        public void setCeng(String ceng) {
            this.ceng = ceng;
        }

        public String getBaodancount() {
            return baodancount;
        }

        public void setBaodancount(String baodancount) {
            this.baodancount = baodancount;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getSphone() {
            return sphone;
        }

        public void setSphone(String sphone) {
            this.sphone = sphone;
        }

        public String getLovemoney() {
            return lovemoney;
        }

        public void setLovemoney(String lovemoney) {
            this.lovemoney = lovemoney;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTime_out() {
            return time_out;
        }

        public void setTime_out(String time_out) {
            this.time_out = time_out;
        }

        public String getIs_name() {
            return is_name;
        }

        public void setIs_name(String is_name) {
            this.is_name = is_name;
        }

        public String getIs_phone() {
            return is_phone;
        }

        public void setIs_phone(String is_phone) {
            this.is_phone = is_phone;
        }

        public String getIs_id() {
            return is_id;
        }

        public void setIs_id(String is_id) {
            this.is_id = is_id;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getProvincea() {
            return provincea;
        }

        public void setProvincea(String provincea) {
            this.provincea = provincea;
        }

        public String getCitys() {
            return citys;
        }

        public void setCitys(String citys) {
            this.citys = citys;
        }

        public String getCountys() {
            return countys;
        }

        public void setCountys(String countys) {
            this.countys = countys;
        }

        public String getAddresss() {
            return addresss;
        }

        public void setAddresss(String addresss) {
            this.addresss = addresss;
        }


        /**
         * Returns 0 for the same reason as the outer class: the record contains only Strings, with
         * no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 57 fields as strings in declaration order, from id through thumb.
            // writeString accepts null and the matching readString returns null, so unset fields
            // come back unset rather than as empty text.
            dest.writeString(this.id);
            dest.writeString(this.address);
            dest.writeString(this.baodanid);
            dest.writeString(this.baodanusername);
            dest.writeString(this.city);
            dest.writeString(this.country);
            dest.writeString(this.county);
            dest.writeString(this.idcard);
            dest.writeString(this.ip);
            dest.writeString(this.isbaodan);
            dest.writeString(this.isdj);
            dest.writeString(this.isout);
            dest.writeString(this.jhtime);
            dest.writeString(this.lasttime);
            dest.writeString(this.logincount);
            dest.writeString(this.moneymy);
            dest.writeString(this.moneyscore);
            dest.writeString(this.moneytz);
            dest.writeString(this.name);
            dest.writeString(this.netusername);
            dest.writeString(this.nickname);
            dest.writeString(this.nocode);
            dest.writeString(this.nocodea);
            dest.writeString(this.password);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.regmoney);
            dest.writeString(this.regtime);
            dest.writeString(this.sex);
            dest.writeString(this.stat);
            dest.writeString(this.threepassword);
            dest.writeString(this.tjid);
            dest.writeString(this.tjusername);
            dest.writeString(this.twopassword);
            dest.writeString(this.type);
            dest.writeString(this.userdai);
            dest.writeString(this.userdiv);
            dest.writeString(this.username);
            dest.writeString(this.ceng);
            dest.writeString(this.baodancount);
            dest.writeString(this.marker);
            dest.writeString(this.sname);
            dest.writeString(this.sphone);
            dest.writeString(this.lovemoney);
            dest.writeString(this.token);
            dest.writeString(this.time_out);
            dest.writeString(this.is_name);
            dest.writeString(this.is_phone);
            dest.writeString(this.is_id);
            dest.writeString(this.user_code);
            dest.writeString(this.provincea);
            dest.writeString(this.citys);
            dest.writeString(this.countys);
            dest.writeString(this.addresss);
            // is_user, sid and thumb are written last and the Parcel constructor reads them last;
            // adding a new field after thumb in both methods keeps every earlier position
            // unchanged.
            dest.writeString(this.is_user);
            dest.writeString(this.sid);
            dest.writeString(this.thumb);
        }

        /**
         * Builds an empty record with every field null, to be filled through the setters.
         */
        public DataBean() {
        }

        /**
         * Reads the 57 strings back in write order, each readString taking the next value. If a
         * write and a read fall out of step, every later field shifts: dropping only the read of
         * sid would put sid's value into thumb and leave thumb's value unread.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.address = in.readString();
            this.baodanid = in.readString();
            this.baodanusername = in.readString();
            this.city = in.readString();
            this.country = in.readString();
            this.county = in.readString();
            this.idcard = in.readString();
            this.ip = in.readString();
            this.isbaodan = in.readString();
            this.isdj = in.readString();
            this.isout = in.readString();
            this.jhtime = in.readString();
            this.lasttime = in.readString();
            this.logincount = in.readString();
            this.moneymy = in.readString();
            this.moneyscore = in.readString();
            this.moneytz = in.readString();
            this.name = in.readString();
            this.netusername = in.readString();
            this.nickname = in.readString();
            this.nocode = in.readString();
            this.nocodea = in.readString();
            this.password = in.readString();
            this.phone = in.readString();
            this.province = in.readString();
            this.regmoney = in.readString();
            this.regtime = in.readString();
            this.sex = in.readString();
            this.stat = in.readString();
            this.threepassword = in.readString();
            this.tjid = in.readString();
            this.tjusername = in.readString();
            this.twopassword = in.readString();
            this.type = in.readString();
            this.userdai = in.readString();
            this.userdiv = in.readString();
            this.username = in.readString();
            this.ceng = in.readString();
            this.baodancount = in.readString();
            this.marker = in.readString();
            this.sname = in.readString();
            this.sphone = in.readString();
            this.lovemoney = in.readString();
            this.token = in.readString();
            this.time_out = in.readString();
            this.is_name = in.readString();
            this.is_phone = in.readString();
            this.is_id = in.readString();
            this.user_code = in.readString();
            this.provincea = in.readString();
            this.citys = in.readString();
            this.countys = in.readString();
            this.addresss = in.readString();
            this.is_user = in.readString();
            this.sid = in.readString();
            this.thumb = in.readString();
        }

        /**
         * Used by readParcelable in the outer Parcel constructor; createFromParcel delegates to
         * the protected constructor, and newArray returns an all-null array of the given size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
