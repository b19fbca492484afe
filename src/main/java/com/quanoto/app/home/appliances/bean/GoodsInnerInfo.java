package com.quanoto.app.home.appliances.bean;

/**
 * One goods tile; skuId, showClassName and bizTypeId must be present for add-to-cart.
 */
public class GoodsInnerInfo {
    public String id;
    public String goodsId;  //商品id
    public String skuId; //skuId  addCart必传字段
    public String defaultSku;
    public String skuOriginalPrice;  //原价
    public String skuSellPrice;   //现价
    public String goodsName;    //商品名称
    public String goodsPhotosPath;  //商品图片路径
    public String goodsMainPhotoPath;
    public String showClassName;  //showClassName  addCart必传
    public String bizTypeId;   //企工id-bizid  addCart必传
    public int redirectType;   //重定向类型
    public String goodsType;

}
