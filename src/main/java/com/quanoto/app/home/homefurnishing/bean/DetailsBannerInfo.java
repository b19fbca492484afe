/*
 * Wraps the list of DetailsBannerBean albums read from the JSON key picAlbumList.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailsBannerInfo implements Serializable{
    @JSONField(name = "picAlbumList")
    public List<DetailsBannerBean> picAlbumList;
}
