/*
 * Holds the details of one new-house order, including a nested Golden contact, project feature
 * tags and apartments; MyOrderNewHouseBean binds its orderVariableMap into this class.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseOrderBean implements Serializable {

    public String type;
    public String housingId;
    public String buildingId;
    public String title;
    public String averagePrice;
    public String addressDetail;
    public String businessDistrictName;
    public String countyName;
    public String introduction;
    public String isTeam;
    public Golden golden;
    public String cityId;
    public String projectId;
    public List<Tag> projectFeature;
    public String privilege;
    public List<Apartments> apartments;
    public String projectImg;
    public String operaDate;
    public String userPhone;

 /**
  * Golden holds the order's golden tel, name and ID as strings.
  */
 public static class Golden implements Serializable{
     public String goldenTel;
     public String goldenName;
     public String goldenID;
 }
}
