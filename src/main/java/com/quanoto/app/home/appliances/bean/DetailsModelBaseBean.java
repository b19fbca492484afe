/*
 * Top-level product detail response bound by fastjson. Besides identifiers, flags and two URLs,
 * data holds the page modules as DetailsModelBean entries, each a moduleType with a string payload
 * that is not parsed here. belongType is a String here, while GoodsIntroduce reads the same key as
 * an int.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailsModelBaseBean implements Serializable {

    @JSONField(name = "promotion915")
    public boolean promotion915;

    @JSONField(name = "groupId")
    public String groupId;

    @JSONField(name = "belongType")
    public String belongType;

    @JSONField(name = "bizCode")
    public String bizCode;

    @JSONField(name = "isSouFang")
    public String isSouFang;

    @JSONField(name = "orderType")
    public String orderType;

    @JSONField(name = "skuId")
    public String skuId;

    @JSONField(name = "mDetailUrl")
    public String mDetailUrl;

    @JSONField(name = "blindAppointUrl")
    public String blindAppointUrl;

    @JSONField(name = "data")
    public List<DetailsModelBean> data;

}
