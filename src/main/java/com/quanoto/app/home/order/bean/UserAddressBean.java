package com.quanoto.app.home.order.bean;

import java.io.Serializable;

/**
 * A delivery address; isDefault is 0 in the sample.
 */
public class UserAddressBean implements Serializable {
//    addressId:
//    provinceId:
//    cityId:
//    areaId:
//    townId:
//    trueName:
//    mobile:
//    telephone:
//    zip:
//    isDefault:0
//    locationInfo:
//    detailInfo:

    public String addressId;
    public String provinceId;
    public String cityId;
    public String areaId;
    public String townId;
    public String trueName;
    public String mobile;
    public String telephone;
    public String zip;
    public int isDefault;
    public String locationInfo;
    public String detailInfo;
}
