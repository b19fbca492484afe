/*
 * Holds a listing's introduction parsed from JSON: names, prices, room counts and area as strings,
 * a list of Feature props, and a calculator link with a flag for showing it.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailsUsedIntroduce implements Serializable {

    @JSONField(name = "houseName")
    public String houseName;
    @JSONField(name = "address")
    public String address;
    @JSONField(name = "averagePrice")
    public String averagePrice;
    @JSONField(name = "salesPrice")
    public String salesPrice;
    @JSONField(name = "room")
    public String room;
    @JSONField(name = "props")
    public List<Feature> props;
    @JSONField(name = "hall")
    public String hall;
    @JSONField(name = "toilet")
    public String toilet;
    @JSONField(name = "floorSpace")
    public String floorSpace;
    /**
     * Filled from the JSON key updateTime, not publishTime.
     */
    @JSONField(name = "updateTime")
    public String publishTime;
    @JSONField(name = "calculatorUrl")
    public String calculatorUrl;
    /**
     * Stays false when the showCalculator key is missing from the JSON.
     */
    @JSONField(name = "showCalculator")
    public boolean isShowCalculator = false;
}
