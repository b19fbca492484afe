/*
 * One property value of a layout room, as an id and a display name bound by fastjson to keys of
 * the same names.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 户型间属性值
 */
public class Prop {
    @JSONField(name = "propValueId")
    public String propValueId;
    @JSONField(name = "propValueName")
    public String propValueName;
}
