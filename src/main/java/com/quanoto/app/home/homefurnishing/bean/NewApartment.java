/*
 * Describes one apartment layout from JSON: name, room, area, sale state, average prices, a coupon
 * name, a list of Feature props and a list of image entries.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.quanoto.app.home.appliances.bean.BannerInnerInfo;

import java.io.Serializable;
import java.util.List;

public class NewApartment implements Serializable {
    @JSONField(name = "apartmentProps")
    public List<Feature> apartmentProps;
    @JSONField(name = "skuName")
    public String skuName;
    @JSONField(name = "averagePrice")
    public String averagePrice;
    /**
     * averagePrice and skuAverPrice are separate fields, each filled only from its own key.
     */
    @JSONField(name = "skuAverPrice")
    public String skuAverPrice;
    @JSONField(name = "saleState")
    public String saleState;
    @JSONField(name = "room")
    public String room;
    @JSONField(name = "apartmentImages")
    public List<BannerInnerInfo> apartmentImages;
    @JSONField(name = "area")
    public String area;
    @JSONField(name = "eCouponName")
    public String eCouponName;
}
