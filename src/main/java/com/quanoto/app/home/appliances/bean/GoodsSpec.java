/*
 * Spec-switch data bound by fastjson: string prices, stock with its unit, main picture,
 * currentSpec, and the spec groups in specList, each a GoodsPropertyType whose values come from
 * the list key.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsSpec {
    @JSONField(name = "favourablePric")
    public String favourablePric;

    @JSONField(name = "sellPrice")
    public String sellPrice;

    @JSONField(name = "originalPrice")
    public String originalPrice;

    @JSONField(name = "stock")
    public int stock;

    @JSONField(name = "stockUnit")
    public String stockUnit;

    @JSONField(name = "mainPic")
    public String mainPic;

    @JSONField(name = "currentSpec")
    public String currentSpec;

    @JSONField(name = "specList")
    public List<GoodsPropertyType> specList;
}
