package com.quanoto.app.home.appliances.bean;

/**
 * 切换数据实体类
 */

public class GoodsSwitchInfo {

    public String price;    //商品价格

    public String priceType;    //价格类型，单位 以价格取值为准

    public String goods_count;  //商品规格数量
}
