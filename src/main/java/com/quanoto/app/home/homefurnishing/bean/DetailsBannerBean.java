/*
 * Holds one picture album: its name, a sort value and the list of Pic entries.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailsBannerBean implements Serializable{

    @JSONField(name = "picName")
    public String picName;
    @JSONField(name = "sort")
    public String sort;
    @JSONField(name = "picList")
    public List<Pic> picList;



}
