/*
 * Holds one page of map house results: paging numbers and a data list of MapHouseInfo entries
 * bound by fastjson keys.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MapHouseBean implements Serializable{
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    public List<MapHouseInfo> data;
    public static class MapHouseInfo implements Serializable{
        /**
         * The JSON key id lands in groupId and goodsName lands in title; every other key matches
         * its field name.
         */
        @JSONField(name = "id")
        public String groupId;
        @JSONField(name = "skuId")
        public String skuId;
        @JSONField(name = "goodsMainPhotoPath")
        public String goodsMainPhotoPath;
        @JSONField(name = "goodsName")
        public String title;
        @JSONField(name = "skuSellPrice")
        public String skuSellPrice;
        /**
         * Has no annotation, so the default name-based mapping binds skuAverPriceUnit.
         */
        public String skuAverPriceUnit;
        @JSONField(name = "houseName")
        public String houseName;
        @JSONField(name = "ecouponMsgs")
        public String ecouponMsgs;
        @JSONField(name = "houseType")
        public String houseType;
        @JSONField(name = "houseArea")
        public String houseArea;
        @JSONField(name = "countyName")
        public String countyName;
        /**
         * Each feature is a Feature name and value pair.
         */
        @JSONField(name = "features")
        public List<Feature> features;
    }
}
