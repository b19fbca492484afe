/*
 * Top-level category: className binds to showName, and childList binds to childs, which holds
 * TypeChildInfo entries.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TypeInfo {
    @JSONField(name = "id")
    public String id;

    @JSONField(name = "className")
    public String showName;

    @JSONField(name = "childList")
    public List<TypeChildInfo> childs;
}
