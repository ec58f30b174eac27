package com.hq128.chatuidemo.entity;

/**
 * One place in the city picker: its name and address. Built on the device.
 */
public class SelectCityEntity {

    private String cityName;
    private String address;

    public SelectCityEntity(String cityName, String address) {
        this.cityName = cityName;
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }
}
