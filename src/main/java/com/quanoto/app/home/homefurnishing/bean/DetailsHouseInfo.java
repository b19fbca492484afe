/*
 * Holds the detail sheet of a property, mapped one to one from JSON keys of the same names.
 * propertyType is a single Feature and result a list of Feature objects; the remaining fields,
 * including fees, areas, counts and rates, are kept as raw strings with no parsing, so any number
 * formatting stays with the response.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 楼盘的资料
 */
public class DetailsHouseInfo implements Serializable {

    @JSONField(name = "propertyType")
    public Feature propertyType;
    /**
     * result holds a list of Feature objects, unlike the single Feature in propertyType.
     */
    @JSONField(name = "result")
    public List<Feature> result;

    @JSONField(name = "propertyYear")
    public String propertyYear;
    @JSONField(name = "propertyCompany")
    public String propertyCompany;
    @JSONField(name = "propertyIntr")
    public String propertyIntr;
    @JSONField(name = "houseName")
    public String houseName;
    @JSONField(name = "coverArea")
    public String coverArea;
    @JSONField(name = "greeningRate")
    public String greeningRate;
    @JSONField(name = "heatingFee")
    public String heatingFee;
    @JSONField(name = "heatingType")
    public String heatingType;
    @JSONField(name = "volume")
    public String volume;
    @JSONField(name = "developerName")
    public String developerName;
    @JSONField(name = "averagePrice")
    public String averagePrice;
    @JSONField(name = "propertyFee")
    public String propertyFee;
    @JSONField(name = "buildNum")
    public String buildNum;
    @JSONField(name = "sumHousehold")
    public String sumHousehold;
    @JSONField(name = "unitNum")
    public String unitNum;
    @JSONField(name = "waterFee")
    public String waterFee;
    @JSONField(name = "waterSupply")
    public String waterSupply;
    @JSONField(name = "constructionArea")
    public String constructionArea;
    @JSONField(name = "sumParking")
    public String sumParking;



}
