/*
 * Holds one product-detail response. The top view reads goods, evaluatesList, commentGatherInfo,
 * mainImage and otherImage. The bottom view reads the goods id, formList, packDetails and
 * goodsService.
 */
package com.quanoto.app.home.decoration.magicdetials;

import com.quanoto.app.home.appliances.bean.CommentBean;
import com.quanoto.app.home.appliances.bean.CommentGatherInfo;

import java.util.List;

public class GoodsDetailsData {

    public CommentGatherInfo commentGatherInfo;
    public CommentBean evaluatesList;// 商品评论
    public GoodsDetailsInfo goods;
    public List<GoodsPropertyType> goodsSpecProType;//规格
    public List<GoodsPropertyTypeChild> goodsSpecPropertyList;//图片
    public String goodsService;//售后
    public String packDetails;
    public String mainImage;//主图片
    public List<String> otherImage;//其他图片
}
