/*
 * One carousel picture, with its id and sort value both held as strings.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 单轮播数据内部实体类
 */

public class BannerInnerInfo implements Serializable {

    @JSONField(name = "picId")
    public String picId;

    @JSONField(name = "sort")
    public String sort;
}
