/*
 * A spec group: its name plus the spec values it offers.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 规格集合
 */

public class GoodsPropertyType implements Serializable {

    @JSONField(name = "name")
    public String name;

    /**
     * The JSON key list binds to childList.
     */
    @JSONField(name = "list")
    public List<GoodsPropertyTypeChild> childList;

    /**
     * Has no JSONField annotation, unlike the fields above it.
     */
    public String selectId;
}
