/*
 * Serializable container for a list of nested Address records. Each Address repeats the
 * single-address string fields and adds province, city and area name strings next to the region
 * ids.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable{

    /**
     * Stays null when nothing fills it, so callers should check it before iterating.
     */
    public List<Address> addressList;

    public static class Address implements Serializable {
        public String addTime;
        public String defaultVal;
        public String areaInfo;
        public String trueName;
        public String userId;
        public String mobile;
        public String areaId;
        public String townId;
        public String areaName;
        public String cityName;
        public String id;
        public String zip;
        public String telephone;
        public String provinceName;
    }
}
