/*
 * Extends BaseBean with a response body listing HouseInfoBean entries and a county-wide housing
 * count kept as a string.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MapHouse extends BaseBean {

    public ResponseBody responseBody;

    public static class ResponseBody implements Serializable {
        public List<HouseInfoBean> list;
        public String allCountyHousingCount;
    }


}
