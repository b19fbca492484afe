/*
 * Serializable bean carrying a house listing's short summary: listing id, title, map positions,
 * district, business area, address and building id. Each field is read and written only through
 * its getter and setter, with no checks, so any of them may be null.
 */
package com.easemob.easeui.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization also walks the locationMap list
 * and each of its elements.
 */
public class HouseSimpleInfo implements Serializable{
    private String housingId;//房源id
    private String title;
    /**
     * The list is stored and returned by reference, so a caller's later changes to it show through
     * the getter.
     */
    private List<LocationMap> locationMap;//地图定位
    private String county;//所属行政区
    private String businessDistrict;//商圈
    private String addressDetail; //楼盘地址
    private String buildingId;//楼盘地址id



    public String getHousingId() {
        return housingId;
    }

    public void setHousingId(String housingId) {
        this.housingId = housingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public List<LocationMap> getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(List<LocationMap> locationMap) {
        this.locationMap = locationMap;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getBusinessDistrict() {
        return businessDistrict;
    }

    public void setBusinessDistrict(String businessDistrict) {
        this.businessDistrict = businessDistrict;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }
}
