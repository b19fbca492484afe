/*
 * Holds a code and name pair mapped from the same-named JSON keys.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CommonProperty {
    @JSONField(name = "code")
    public String code;
    @JSONField(name = "name")
    public String name;
}
