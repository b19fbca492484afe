/*
 * One subway line near a house: the line name plus its stations, bound by fastjson under matching
 * keys.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Subway {
    @JSONField(name = "subwayLine")
    public String subwayLine;//	地铁线路	varchar(30)
    @JSONField(name = "subwayStations")
    public List<SubwayStation> subwayStations;//	站点	{‘长江路’，‘洪山路’,‘顶点路’}
}
