/*
 * Holds detail fields for a property, mostly strings, with building and property types as Feature
 * objects and the district as a nested Distic. Each field maps to a JSON key of the same name.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DetailsDisticInfo implements Serializable{
    @JSONField(name =  "buildingType")
    public Feature buildingType;
    @JSONField(name =  "propertyType")
    public Feature propertyType;

    @JSONField(name =  "describe")
    public String describe;
    @JSONField(name =  "propertyCompany")
    public String propertyCompany;
    @JSONField(name =  "developerName")
    public String developerName;
    @JSONField(name =  "district")
    public Distic district;
    @JSONField(name =  "sumHousehold")
    public String sumHousehold;
    @JSONField(name =  "buildingAge")
    public String buildingAge;
    @JSONField(name =  "volume")
    public String volume;
    @JSONField(name =  "greeningRate")
    public String greeningRate;
    @JSONField(name =  "propertyFee")
    public String propertyFee;
    @JSONField(name =  "sumParking")
    public String sumParking;

    /**
     * Non-static inner class, so each instance is tied to an enclosing DetailsDisticInfo; its
     * districtName comes from the JSON key name.
     */
    public class Distic implements Serializable{
        @JSONField(name =  "name")
        public String districtName;
    }
}
