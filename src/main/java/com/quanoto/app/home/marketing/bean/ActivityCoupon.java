/*
 * Holds one page of Coupon results, with its paging counters kept as strings.
 */
package com.quanoto.app.home.marketing.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityCoupon implements Serializable{
    public List<Coupon> data;
    public String pageNo;
    public String pageSize;
    public String pageCount;
    public String totalCount;

}
