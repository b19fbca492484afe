/*
 * Locates one housing entry: ids, title, address, map location, latitude and longitude, all as
 * strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class HouseInfoBean implements Serializable {
    public String addressDetail;
    public String buildingId;
    public String housingId;
    public String lng;
    public String title;
    public String locationMap;
    public String lat;
}
