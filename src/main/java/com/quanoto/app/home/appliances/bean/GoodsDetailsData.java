/*
 * Full product detail payload; unlike most sibling beans, it has no JSONField annotations. It
 * gathers identity, string prices, images, specs, stock, comments and bundle deals, mostly by
 * nesting other beans: CommentGatherInfo and CommentBean for reviews, GoodsPropertyType for spec
 * groups, and PackageInfo for bundles. Small nested classes hold pictures, after-sale and packing
 * text in app and PC forms, chosen spec name/value pairs, and stock.
 */
package com.quanoto.app.home.appliances.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情数据
 */

public class GoodsDetailsData implements Serializable {

    public SaleService saleService;

    public String goodsId;

    public String goodsName;

    public String goodsVolume;

    public String brandName;  //商品品牌

    public String bizId;    //商家ID

    public String bizName;  //商家名字

    public String providerName;  //供应商

    public String goodsWeight;  //商品重量

    public String goodsNo;  //商品编号

    public String goodsService; //商品售后服务

    public String mainImage;

    public CommentGatherInfo commentGatherInfo; //商品评论总数数据

    public CommentBean evaluatesList;   //商品评论集合

    public List<String> otherImage;

    public List<GoodsPropertyType> goodsSpecProType;   //商品规格配置信息集合

    /**
     * A flat list of spec values, the same type that each GoodsPropertyType groups under
     * childList.
     */
    public List<GoodsPropertyTypeChild> goodsSpecPropertyList;

    public GoodsDetailsInfo goods;

    public List<Pictures> pics;

    public String skuId;

    public String skuName;

    public String sellPrice;

    public String costPrice;

    public List<Specz> specz;

    public String originalPrice;

    public Stocks stocks;

    public String salesState;

    public String groupId;

    public List<PackageInfo> groupProductzs;

    public PackageListz packageListz;

    public String packDetails;

    /**
     * Same element type as goodsSpecProType, so both lists hold spec groups.
     */
    public List<GoodsPropertyType> speczs;

    /**
     * A double, while ensureNum beside it is a String.
     */
    public double currentNum;

    public String ensureNum;

    /**
     * Inner, non-static classes, so each instance belongs to an enclosing GoodsDetailsData.
     */
    public class Pictures implements Serializable {
        public String picId;

        public String descript;

        public String sort;
    }

    public class SaleService implements Serializable {
        public String contentPC;

        public String contentAPP;
    }

    public class PackageListz implements Serializable {

        public String contentAPP;

        public String contentPC;
    }

    public class Specz implements Serializable {

        public String specName;

        public String specValueName;
    }

    /**
     * Stock for one SKU; stock is an int, unlike the string prices elsewhere in this payload.
     */
    public class Stocks implements Serializable {
        public String skuId;
        public int stock;
        public String stockUnit;
    }
}
