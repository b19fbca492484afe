/*
 * Serializable wrapper that holds a list of nested Address records, so the whole list can be
 * passed as one object. In Address every field is a String except type, an int whose two values
 * the inline note defines.
 */
package com.quanoto.app.home.mine.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable{
    public List<Address> addressList;
    public static class Address implements Serializable{
        public String id;
        public String createTime;
        public String consigneeName;
        public String consigneeMobile;
        public String locationInfo;
        public String consigneeTelephone;
        public String countyId;//区
        public String cityId;//市
        public String provinceId;//省
        public String townId;//街道id
        public String memberId;//用户id
        public String memberUsername;//用户手机号
        public String detailInfo;//详细地址
        public int type;//用户地址类型0 直接填写地址 1 为当前定位的基础上加上详细地址
        public String zip;
        public String status;
    }
}
