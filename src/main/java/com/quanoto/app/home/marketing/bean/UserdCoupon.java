package com.quanoto.app.home.marketing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of a member's coupons, along with counts of used, expired and unused coupons kept
 * as strings.
 */
public class UserdCoupon implements Serializable {

    public String usedCount;
    public String expiredCount;
    public String unUsedCount;

    public List<MemberUserdCoupon> data;
    public int pageNo;
    public int pageSize;

    public int pageCount;

    public int totalCount;


}
