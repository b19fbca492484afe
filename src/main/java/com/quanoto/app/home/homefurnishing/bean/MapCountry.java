/*
 * One county on the map: the JSON keys id and name fill countryId and countryName, beside
 * coordinates and a count.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MapCountry implements Serializable{
    @JSONField(name = "id")
    public String countryId;
    @JSONField(name = "name")
    public String countryName;
    public String latitude;
    public String longitude;
    public String count;
}
