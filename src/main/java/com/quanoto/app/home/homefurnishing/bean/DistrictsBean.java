/*
 * Holds one district's ids, name, housing count, coordinates and average price, all kept as
 * strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class DistrictsBean implements Serializable{
    public String districtId;
    public String districtName;
    public String buildingId;
    public String districtHousingCount;
    public String lat;
    public String lng;
    public String averagePrice;
}
