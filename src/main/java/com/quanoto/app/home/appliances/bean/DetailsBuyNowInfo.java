/*
 * Buy-now section of the product detail page, bound by fastjson. limitType, limitNum and
 * favourablePric also appear in BuyNowParams and GoodsIntroduce.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 新商品详情立即购买部分实体类
 */

public class DetailsBuyNowInfo implements Serializable {

    @JSONField(name = "favourablePric")
    public String favourablePric;

    @JSONField(name = "limitType")
    public int limitType;

    @JSONField(name = "limitNum")
    public int limitNum;

    @JSONField(name = "isLimit")
    public int isLimit;
}
