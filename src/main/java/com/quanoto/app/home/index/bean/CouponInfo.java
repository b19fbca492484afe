/*
 * Identifies one coupon by its own id and its activity id.
 */
package com.quanoto.app.home.index.bean;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    public String couponId;
    public String activityId;
}
