/*
 * Headline section of the product detail page, bound by fastjson: name, prices, stock, purchase
 * limits and flash-sale timing. nowTime, startTime and endTime are longs, and the class does not
 * state their unit.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsIntroduce {
    @JSONField(name = "saleNum")
    public String saleNum;

    @JSONField(name = "goodsName")
    public String goodsName;

    @JSONField(name = "sellPrice")
    public String sellPrice;

    @JSONField(name = "stock")
    public int stock;

    @JSONField(name = "belongType")
    public int belongType;//购物车判断0非购物，1为购物车

    @JSONField(name = "activityId")
    public String activityId;//秒杀活动id

    @JSONField(name = "nowTime")
    public long nowTime;

    @JSONField(name = "endTime")
    public long endTime;

    /**
     * limitType, limitNum and isLimit match the same-named fields of DetailsBuyNowInfo.
     */
    @JSONField(name = "limitType")
    public int limitType;

    @JSONField(name = "yiXiangJin")
    public String yiXiangJin;

    @JSONField(name = "limitNum")
    public int limitNum;

    @JSONField(name = "startTime")
    public long startTime;

    @JSONField(name = "originalPrice")
    public String originalPrice;

    @JSONField(name = "tagName")
    public String tagName;

    /**
     * The JSON key secondStatus binds to a field named state, so code reads it as state.
     */
    @JSONField(name = "secondStatus")
    public int state;   //0进行中，1即将开始，2已结束

    @JSONField(name = "isLimit")
    public int isLimit;

    @JSONField(name = "favourablePric")
    public String favourablePric;

    @JSONField(name = "orderEnsureText")
    public String orderEnsureText;

    @JSONField(name = "skuId")
    public String skuId;
}
