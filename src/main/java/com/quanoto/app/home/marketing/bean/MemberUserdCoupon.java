/*
 * Holds one member's coupon. MyCouponAdapter builds a list row from its groupType, groupValue,
 * couponTag, useLimitAmount, time strings, couponId, lineFlag and couponGroupDescription.
 */
package com.quanoto.app.home.marketing.bean;

import java.io.Serializable;

public class MemberUserdCoupon implements Serializable{

    public String couponId;
    public String couponName;
    public String createTime;
    /**
     * The adapter takes the first 10 characters of startTime and endTime for the validity line, so
     * shorter values leave that line unset.
     */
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
    public String groupId;
    public String groupName;
    public String couponTag;
    public String couponGroupDescription;
    public String lineFlag;  //优惠券类型线上为0，线下为1
    public String startUseTime;
    public String endUseTime;


    public boolean isSelect = false;
    /**
     * The adapter flips this on click, so a row's expanded state stays with the coupon object
     * across view recycling.
     */
    public boolean isExpand = false; // 是否显示提示信息  默认掩藏
}
