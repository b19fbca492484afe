/*
 * Coupon activity entry that fastjson binds to same-named JSON keys. The class never parses its
 * start and end times, which stay strings. Its counters and amounts are ints and stay 0 when a key
 * is absent.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 新优惠券信息实体类
 */

public class CouponsInfo {

    @JSONField(name = "activityId")
    public String activityId;

    @JSONField(name = "activityName")
    public String activityName;

    @JSONField(name = "consumeLimitCount")
    public int consumeLimitCount;

    @JSONField(name = "activityEndTime")
    public String activityEndTime;

    @JSONField(name = "activityStartTime")
    public String activityStartTime;

    @JSONField(name = "canPick")
    public int canPick;

    @JSONField(name = "groupId")
    public String groupId;

    @JSONField(name = "groupName")
    public String groupName;

    @JSONField(name = "groupType")
    public int groupType;

    /**
     * Uses the same key as DetailsCoupon.CouponInfo.groupValue, but is an int here rather than a
     * String.
     */
    @JSONField(name = "groupValue")
    public int groupValue;

    @JSONField(name = "useLimitAmount")
    public int useLimitAmount;

    @JSONField(name = "serialNo")
    public int serialNo;

    @JSONField(name = "couponTag")
    public String couponTag;

    @JSONField(name = "quantity")
    public int quantity;
}
