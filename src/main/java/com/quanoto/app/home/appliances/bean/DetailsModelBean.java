/*
 * One detail-page module: a moduleType tag and a data payload held as a plain string and not
 * parsed in this class.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 新商品详情model字段实体类
 */

public class DetailsModelBean implements Serializable {

    @JSONField(name = "moduleType")
    public String moduleType;

    @JSONField(name = "data")
    public String data;
}
