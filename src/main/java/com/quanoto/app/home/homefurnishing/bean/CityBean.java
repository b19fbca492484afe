/*
 * Serializable wrapper that pairs a City list with update-flag, update-time and table-name
 * strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable{
    public List<City> data;
    public String isUpdate;
    public String updateTime;
    public String tableName;
}
