/*
 * One name and value pair with a property value name, each bound to the same-named JSON key.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Feature implements Serializable {
    @JSONField(name = "propValueName")
    public String propValueName;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "value")
    public String value;
}
