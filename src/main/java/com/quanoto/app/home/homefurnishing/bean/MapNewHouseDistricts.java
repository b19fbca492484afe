/*
 * One new-house marker with coordinates, photo path, name, average price, type, area and county as
 * strings, each bound to its fastjson key.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MapNewHouseDistricts implements Serializable {


    /**
     * features is a single string here, unlike the Feature list in MapHouseBean.
     */
    @JSONField(name = "features")
    public String features;
    /**
     * The JSON key id fills groupId.
     */
    @JSONField(name = "id")
    public String groupId;
    @JSONField(name = "longitude")
    public String longitude;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "houseArea")
    public String houseArea;
    @JSONField(name = "goodsMainPhotoPath")
    public String goodsMainPhotoPath;
    @JSONField(name = "goodsName")
    public String goodsName;
    @JSONField(name = "latitude")
    public String latitude;
    @JSONField(name = "skuAverPrice")
    public String skuAverPrice;
    @JSONField(name = "houseType")
    public String houseType;
    @JSONField(name = "countyName")
    public String countyName;
}
