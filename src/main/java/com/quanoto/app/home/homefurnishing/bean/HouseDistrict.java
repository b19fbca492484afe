/*
 * Pairs a district id, read from the JSON key district, with its name.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseDistrict {
    @JSONField(name = "district")
    public String districtId;
    @JSONField(name = "districtName")
    public String districtName;
}
