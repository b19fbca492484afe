/*
 * Holds the header of a rental listing: a CityBiz address, tags, payment and rental mode as Name
 * objects, price, size values and coordinatePoints as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 租的介绍与经纬度
 */
public class DetailsRentIntroduce implements Serializable {

    @JSONField(name = "address")
    public CityBiz address;
    @JSONField(name = "tags")
    public List<Name> tags;
    @JSONField(name = "paymentType")
    public Name paymentType;
    /**
     * publishTime is filled from the JSON key updateTime.
     */
    @JSONField(name = "updateTime")
    public String publishTime;
    /**
     * title is filled from the JSON key houseName.
     */
    @JSONField(name = "houseName")
    public String title;
    @JSONField(name = "rentalMode")
    public Name rentalMode;
    @JSONField(name = "coordinatePoints")
    public List<String> coordinatePoints;
    @JSONField(name = "salesPrice")
    public String salesPrice;
    @JSONField(name = "area")
    public String area;
    @JSONField(name = "hall")
    public String hall;
    @JSONField(name = "room")
    public String room;
    @JSONField(name = "toilet")
    public String toilet;

    /**
     * Non-static inner class wrapping a single name string.
     */
    public class Name {
        @JSONField(name = "name")
        public String name;
    }
}
