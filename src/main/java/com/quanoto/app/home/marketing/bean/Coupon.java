package com.quanoto.app.home.marketing.bean;

import java.io.Serializable;

/**
 * Describes a coupon group offered by an activity: its type and value, spending threshold, consume
 * limit, status and quantity. It is serializable with Java serialization.
 */
public class Coupon implements Serializable{

    public String activityId;
    public String activityName;
    public String activityStartTime;
    public String activityEndTime;

    public int groupType;
    public int groupValue;

    public String groupId;
    public String groupName;

    public int useLimitAmount;
    public int consumeLimitCount;

    public int status;
    public int quantity;

    public String couponTag;
}
