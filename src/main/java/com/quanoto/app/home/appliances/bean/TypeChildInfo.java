/*
 * A subcategory entry bound by fastjson; several of its fields use names that differ from their
 * JSON keys.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class TypeChildInfo {
    @JSONField(name = "id")
    public String id;

    /**
     * The JSON keys className, logo and describe bind to showName, picUrl and tag.
     */
    @JSONField(name = "className")
    public String showName;

    @JSONField(name = "logo")
    public String picUrl;

    @JSONField(name = "describe")
    public String tag;

    @JSONField(name = "groupId")
    public String groupId;   //二级分类id

    @JSONField(name = "skuId")
    public String skuId;

    @JSONField(name = "skipType")
    public String skipType; //跳转方式:1(跳转url),2(跳转商品详情)

    /**
     * These last four fields have no annotation, so they bind by their own names.
     */
    public String url;  //跳转网络地址

    public String gcIdFromUrl;

    public String industryId;

    public String urlType;
}
