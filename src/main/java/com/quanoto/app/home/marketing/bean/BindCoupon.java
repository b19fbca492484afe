package com.quanoto.app.home.marketing.bean;

import java.io.Serializable;

/**
 * Carries one coupon bound to a member: its group and activity, its creation, validity, binding
 * and use times, its redemption code, and the member's mobile, id and card number. Amounts, type
 * and status codes are ints, while the used, expired and unused counters are strings. It
 * implements Serializable, so instances can be written with Java serialization.
 */
public class BindCoupon implements Serializable{
    public String couponId;
    public String groupId;
    public String groupName;
    public String couponName;
    public String createTime;
    public String startTime;
    public String endTime;
    public String redemptionCode;
    public int useLimitAmount;
    public int status;
    public int groupType;
    public String usedTime;
    public String updater;
    public String updateTime;
    public int bindFlag;
    public String memberMobile;
    public String memberId;
    public String cardNo;
    public String bindTime;
    public int groupValue;
    public String activityId;
    public String activityName;
    public String usedCount;
    public String expiredCount;
    public String unUsedCount;
    public String activityStatus;
    public String couponTag;

}
