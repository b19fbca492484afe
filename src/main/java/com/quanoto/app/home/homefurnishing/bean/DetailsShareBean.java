/*
 * Holds a listing's title, location text, picture, coordinate points, service phone, golden name
 * and surrounding intro as parsed from JSON by fastjson. Each @JSONField name is the JSON key for
 * the field below it, and address data sits in the nested CityBiz object.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailsShareBean implements Serializable {

    @JSONField(name = "title")
    public String title;
    @JSONField(name = "location")
    public String location;
    @JSONField(name = "pic")
    public String pic;
    @JSONField(name = "cityBiz")
    public CityBiz cityBiz;
    /**
     * Points arrive as a JSON array of strings; the list stays null if the key is absent.
     */
    @JSONField(name = "coordinatePoints")
    public List<String> coordinatePoints;
    @JSONField(name = "serviceTel")
    public String serviceTel;
    @JSONField(name = "goldenName")
    public String goldenName;
    @JSONField(name = "aroundIntro")
    public String aroundIntro;

    /**
     * Groups the city, province, business area and address ids and names found under the cityBiz
     * key.
     */
    public class CityBiz {
        @JSONField(name = "cityId")
        public String cityId;
        @JSONField(name = "provinceId")
        public String provinceId;
        @JSONField(name = "bizId")
        public String bizId;
        @JSONField(name = "bizName")
        public String bizName;
        @JSONField(name = "cityName")
        public String cityName;
        @JSONField(name = "provinceName")
        public String provinceName;
        @JSONField(name = "addressDetail")
        public String addressDetail;
        /**
         * Bound to the JSON key countyId rather than countyName, so it receives that key's value.
         */
        @JSONField(name = "countyId")
        public String countyName;
    }


}
