package com.quanoto.app.home.appliances.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情实体类
 */

public class GoodsDetailsInfo implements Serializable {

    public String id;   //商品ID

    public String goodsName;    //商品名称

    public List<GoodsFormInfo> formList;  //颜色与规格List

    public String basicSpecsInfo; //商品规格

    public String evaluateCount;    //商品评论总数

    public int goodsInventory;  //商品库存

    public String goodsPrice;  //商品价格

    public String goodsCurrentPrice;    //商品当前价格

    public String wellEvaluate; //商品评论好评率数据

    public String goodsDetails; //商品描述网页链接

    public String goodsDetailsMobile;   //商品描述手机版

    public String goodsService; //售后服务

    public String goodsProperty;    //商品属性

    public String packDetails;   //包装清单

    public String channelCode;  //评价渠道

    /**
     * Kept as a string; the code shown gives it no set values.
     */
    public String inventoryType;    //是否是预约商品
}
