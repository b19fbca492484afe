/*
 * Links for the bottom of the goods page, bound by fastjson; propUrl sits beside the description
 * and packing-list links.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 底部链接数据实体类
 */

public class GoodsBottomInfo {

    @JSONField(name = "goodsDetailUrl")
    public String goodsDetailUrl;   //商品描述

    @JSONField(name = "goodsPackageUrl")
    public String goodsPackageUrl;  //包装清单

    @JSONField(name = "propUrl")
    public String propUrl;
}
