/*
 * Holds a single station name, read by fastjson from the stationName key.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 地铁站点
 */
public class SubwayStation {
    @JSONField(name = "stationName")
    public String stationName;// 	站点名称	varchar(200)

}
