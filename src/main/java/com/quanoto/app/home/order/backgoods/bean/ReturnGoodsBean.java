package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;

/**
 * 申请售后商品模块
 */

public class ReturnGoodsBean implements Serializable{

    // goodsId	商品编号
    public String goodsId;
    //goodSpec	商品规格
    public String  goodSpec;
    //goodsMainPhoto	商品的主图
    public String goodsMainPhoto;
    //goodsName	商品名称
    public String goodsName;
    //storePrice	商品的的价格
    public String storePrice;
    //count	商品个数
    public int count;


}
