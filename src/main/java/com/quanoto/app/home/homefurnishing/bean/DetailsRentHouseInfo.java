/*
 * Holds the detail sheet of a rental listing. Coded attributes such as type, nature, orientation,
 * structure, rental mode and renovation are Feature objects, facilities a list of them, and areas,
 * floors, counts and times stay raw strings. Fields map to the same-named JSON keys except time.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 楼盘信息
 */
public class DetailsRentHouseInfo implements Serializable {
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "propertyType")
    public Feature propertyType;
    @JSONField(name = "propertyNature")
    public Feature propertyNature;
    @JSONField(name = "area")
    public String area;
    @JSONField(name = "buildingAge")
    public String buildingAge;
    @JSONField(name = "orientation")
    public Feature orientation;
    @JSONField(name = "floor")
    public String floor;
    @JSONField(name = "floorSum")
    public String floorSum;
    @JSONField(name = "facilities")
    public List<Feature> facilities;
    @JSONField(name = "buildingStructure")
    public Feature buildingStructure;
    @JSONField(name = "certificateVerify")
    public String certificateVerify;
    @JSONField(name = "rentalMode")
    public Feature rentalMode;
    @JSONField(name = "loan")
    public String loan;
    @JSONField(name = "renovation")
    public Feature renovation;
    @JSONField(name = "toilet")
    public String toilet;
    /**
     * time is filled from the JSON key checkTime.
     */
    @JSONField(name = "checkTime")
    public String time;
    @JSONField(name = "useArea")
    public String useArea;
    @JSONField(name = "floorSpace")
    public String floorSpace;
    @JSONField(name = "room")
    public String room;
    @JSONField(name = "hall")
    public String hall;
    @JSONField(name = "houseIntro")
    public String houseIntro;
    @JSONField(name = "showingTime")
    public String showingTime;

}
