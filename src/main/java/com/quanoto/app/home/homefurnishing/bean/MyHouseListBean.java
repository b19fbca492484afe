/*
 * Page of House records built on BaseBean, adding int paging counters and a data list. Each House
 * keeps its location, layout, price and status values as strings, plus a list of Feature entries.
 * Each Feature has an id, a name and a selected value, all strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyHouseListBean extends BaseBean {

    public int pageSize;
    public int pageNo;
    public int totalPage;
    public int totalCount;

    public List<House> data;

    /**
     * Every House value is a string, including houseId and salePrice, so numeric use needs parsing
     * by the caller.
     */
    public static class House implements Serializable{
        public String locationMap;
        public String addressDetail;
        public String county;
        public String floor;
        public String room;
        public String hall;
        public String houseId;
        public String houseArea;
        public String businessDistrict;

        public List<Feature> features;
        public String listStatus;
        public String status;
        public String isFavourable;
        public String salePrice;
        public String houseName;
        public String sellingPoints;
        public String floorsum;
        public String toilet;
    }

    public static class Feature  {
        public String featureId;
        public String featureName;
        public String selected;
    }
}
