/*
 * Wraps a fastjson-parsed houseList of HouseInfo entries. Each entry describes one listing by
 * goods and sku ids, name, main photo, price and price unit, county and city, layout and size,
 * features, coupon text, type and sales status.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SamePriceOrNearby implements Serializable {
    @JSONField(name = "houseList")
    public List<HouseInfo> houseList;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * SamePriceOrNearby.
     */
    public class HouseInfo implements Serializable {
        @JSONField(name = "goodsId")
        public String goodsId;//	商品id	int
        @JSONField(name = "houseName")
        public String houseName;//	标题	varchar
        @JSONField(name = "goodsMainPhotoPath")
        public String goodsMainPhotoPath;//	实景图	varchar[可传宽高尺寸详情查看其他文档]
        /**
         * Reads the JSON key skuSellPrice even though the field is named skuAverPrice; its unit
         * comes separately in skuAverPriceUnit.
         */
        @JSONField(name = "skuSellPrice")
        public String skuAverPrice;//	价格	int
        @JSONField(name = "cityName")
        public String cityName;//	地区	varchar
        @JSONField(name = "roomSize")
        public String roomSize;//	户型	varchar
        @JSONField(name = "houseArea")
        public String houseArea;//	面积	varchar
        @JSONField(name = "features")
        public List<Feature> features;//	特点
        @JSONField(name = "skuKey")
        public String skuKey;//	详情地址	varchar
        @JSONField(name = "skuId")
        public String skuId;//	sku	uuid
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "countyName")
        public String countyName;//	区县	varchar
        @JSONField(name = "ecouponMsgs")
        public String ecouponMsgs;//	优惠信息	varchar
        @JSONField(name = "houseType")
        public String houseType;//	商品类型	int
        /**
         * Starts as an empty string, so it stays non-null when the JSON has no salesStatus key.
         */
        @JSONField(name = "salesStatus")
        public String saleState="";//商品状态	String
        @JSONField(name = "skuAverPriceUnit")
        public String skuAverPriceUnit;//单位	varchar
    }
}
