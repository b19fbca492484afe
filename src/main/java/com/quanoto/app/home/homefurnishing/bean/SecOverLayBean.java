/*
 * BaseBean response whose data list holds map overlay points, each with coordinates as strings, a
 * url, and a building name and id.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.util.List;

/**
 * Json对象
 */
public class SecOverLayBean extends BaseBean {
    public List<SecondOverLay> data;

    public class SecondOverLay {
        public String lng;
        public String lat;
        public String url;
        public String buildingName;
        public String buildingID;
    }
}
