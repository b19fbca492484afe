/*
 * Holds a name, intro text and district name, plus coordinatePoints as a list of strings, each
 * from the same-named JSON key.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailsMapBean implements Serializable{

    @JSONField(name = "houseName")
    public String houseName;
    @JSONField(name = "aroundIntro")
    public String aroundIntro;
    @JSONField(name = "districtName")
    public String districtName;
    @JSONField(name = "coordinatePoints")
    public List<String> coordinatePoints;
}
