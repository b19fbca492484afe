/*
 * One business area on the map: the JSON keys id and name fill bizId and bizName, beside
 * coordinates and a count.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MapBusinessAreas implements Serializable{

    @JSONField(name = "id")
    public String bizId;
    @JSONField(name = "name")
    public String bizName;
    public String latitude;
    public String longitude;
    public String count;

}
