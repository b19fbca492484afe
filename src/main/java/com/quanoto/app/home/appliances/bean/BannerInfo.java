/*
 * Banner carousel module that fastjson binds to same-named JSON keys. The two picture lists nest:
 * each BannerInfoType in picAlbumList has a name and its own BannerInnerInfo list.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播banner部分实体类
 */

public class BannerInfo implements Serializable {

    @JSONField(name = "moduleType")
    public String moduleType;

    @JSONField(name = "picShowType")
    public String picShowType;

    @JSONField(name = "adviceType")
    public String adviceType;

    @JSONField(name = "adviceUrl")
    public String adviceUrl;

    @JSONField(name = "picList")
    public List<BannerInnerInfo> picList;   //单轮播数据集合

    @JSONField(name = "picAlbumList")
    public List<BannerInfoType> picAlbumList;   //多轮播数据集合
}
