/*
 * Holds the introduction section of a property: price, aliases, address, name, coupon names, times
 * and a list of Props pairs.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailsNewIntroduce implements Serializable{

    @JSONField(name = "averagePrice")
    public String averagePrice;

    /**
     * priceIntro is filled from the JSON key averagePriceText.
     */
    @JSONField(name = "averagePriceText")
    public String priceIntro;

    @JSONField(name = "aliases")
    public String aliases;

    @JSONField(name = "props")
    public List<Props> props;

    @JSONField(name = "address")
    public String address;

    @JSONField(name = "houseName")
    public String houseName;

    @JSONField(name = "eCouponNames")
    public List<String> eCouponNames;

    @JSONField(name = "averagePriceUnit")
    public String averagePriceUnit;

    @JSONField(name = "openTime")
    public String openTime;

    @JSONField(name = "submitTime")
    public String submitTime;


    /**
     * Non-static inner class holding one property name and value pair.
     */
    public class  Props{
        @JSONField(name = "propName")
        public String propName;

        @JSONField(name = "propValueName")
        public String propValueName;
    }
}
