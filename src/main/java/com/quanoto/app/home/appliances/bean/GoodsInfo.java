/*
 * Goods list result with items, filter options and counts. Items come both as goodsSolrList of
 * GoodsInnerInfo and as data, whose nested class repeats those fields.
 */
package com.quanoto.app.home.appliances.bean;

import java.util.List;

public class GoodsInfo {
    public int busiType;
    public List<GoodsInnerInfo> goodsSolrList;  //商品数据列表
    public String code;
    public List<GoodsFilterInfo> selectedGoodsPropertyList; //选中过滤信息
    public List<GoodsFilterInfo> totalSearchOptionList; //所有过滤信息
    public String goods_inventory;      //商品库存
    public String goods_transfee;  //邮费
    public String showclass;
    public String properties;  //筛选项
    public String brand_ids;
    public int totalCount;
    /**
     * The field and its element type share the name data, so here the bare name means the field in
     * expressions and the class in type positions.
     */
    public List<data> data;

    /**
     * Static nested class with a lower-case name. Its only difference from GoodsInnerInfo is the
     * added goodsSalenum.
     */
    public static class data {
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
        public String goodsSalenum;

    }
}
