/*
 * Maps a business-code record to Java fields. Each field carries fastjson's JSONField annotation
 * binding it to an explicit JSON key, so Java field names can be changed without changing the keys
 * that are read or written.
 */
package com.quanoto.app.home.index.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BizCodeInfo implements Serializable {
    @JSONField(name = "adress")
    public String adress;
    @JSONField(name = "adviceType")
    public String adviceType;
    @JSONField(name = "adviceUrl")
    public String adviceUrl;
    @JSONField(name = "belongType")
    public String belongType;
    @JSONField(name = "bizCode")
    public String bizCode;
    @JSONField(name = "blindAppointUrl")
    public String blindAppointUrl;
    @JSONField(name = "groupId")
    public String groupId;
    /**
     * The JSON key goodsId is stored in houseId; changing this annotation changes which key fills
     * the field.
     */
    @JSONField(name = "goodsId")
    public String houseId;
    @JSONField(name = "mDetailUrl")
    public String mDetailUrl;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "orderType")
    public String orderType;
    /**
     * The JSON key contacterPhone is stored in phone.
     */
    @JSONField(name = "contacterPhone")
    public String phone;
    @JSONField(name = "pic")
    public String pic;
    @JSONField(name = "providerName")
    public String providerName;
    /**
     * showClassId is an int, so a record without this key leaves it at 0.
     */
    @JSONField(name = "showClassId")
    public int showClassId;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "status")
    public String status;
}
