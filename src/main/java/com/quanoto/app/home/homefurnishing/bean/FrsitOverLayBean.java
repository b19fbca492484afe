/*
 * Extends BaseBean with a data list of areas, each giving coordinates, an area id and name, and a
 * project count, all as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.util.List;

public class FrsitOverLayBean extends BaseBean {


    public List<FrsitOverLay> data;

    public class FrsitOverLay {
        public String lat;
        public String lng;
        public String areaId;
        public String areaName;
        public String projectNum;
    }
}
