/*
 * One named album in a multi-carousel banner, holding its own picture list, bound by fastjson to
 * same-named keys.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 多轮播数据集合单属性
 */

public class BannerInfoType implements Serializable {
    @JSONField(name = "picList")
    public List<BannerInnerInfo> picList;

    @JSONField(name = "picName")
    public String picName;
}
