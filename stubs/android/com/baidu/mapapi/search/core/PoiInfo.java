// Stand-in for Baidu's map search (com.baidu.mapapi.search.core), not the real one: one place found.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public String phoneNum;

    public int describeContents() {
        return 0;
    }
}
