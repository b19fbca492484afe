/*
 * One district marker: the id and name keys fill districtId and districtName, alongside
 * coordinates, count, prices and a unit.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MapDistricts implements Serializable{
    @JSONField(name = "id")
    public String districtId;
    @JSONField(name = "name")
    public String districtName;
    public String latitude;
    public String longitude;
    public String count;
    /**
     * The keys houseName, price and skuSellPrice fill goodsName, districtAveragePrice and
     * skuAverPrice.
     */
    @JSONField(name = "houseName")
    public String goodsName;
    @JSONField(name = "price")
    public String districtAveragePrice;
    @JSONField(name = "skuSellPrice")
    public String skuAverPrice;
    public String unit;
}
