/*
 * Serializable location record filled field by field through setters. province, district and
 * address have setters only, but every field is public, so readers use the fields directly.
 * latitude and longitude stay 0.0 until set, so a zero pair may mean unset.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 * 当前位置信息：定位结果或用户选择的城市
 */
public class LocationInfo implements Serializable {
    public String province;
    public String city;
    public String cityId;
    public String district;
    public String address;
    public double latitude;
    public double longitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
