/*
 * Collects the fields of an appointment request: address, contact person, group and SKU ids, and
 * user, naming, spec and source details.
 */
package com.quanoto.app.home.index.bean;

import java.io.Serializable;

/**
 * {"address":"","community":"","contactUserName":"","contactUserPhone":"",
 * "doorNum":"","groupId":"","identifyCode":"","skuId":"","userId":""}
 */

public class AppointmentTestBean implements Serializable {

    public String address;
    public String community;
    public String contactUserName;
    public String contactUserPhone;
    /**
     * Except for doorNum, the fields above this line start null; doorNum and every later field
     * start as empty strings, so they stay non-null when unset.
     */
    public String doorNum = "";
    public String groupId;
    public String identifyCode;
    public String skuId;
    public String userId = "";
    public String userPhone = "";
    public String userName = "";
    public String groupName = "";
    public String groupSpec = "";
    public String skuName = "";
    public String skuSpec = "";
    public String identifyType = "";
    /**
     * source is the one field with a non-empty default, "app".
     */
    public String source = "app";
    public String remark = "";
}
