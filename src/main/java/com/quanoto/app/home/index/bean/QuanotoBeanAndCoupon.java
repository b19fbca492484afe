/*
 * Holds a member id, a bean total kept as a String, and cart and coupon counts kept as ints.
 */
package com.quanoto.app.home.index.bean;

import java.io.Serializable;

public class QuanotoBeanAndCoupon implements Serializable {
    public String memberId;
    public String beanTotal;
    public int cartTotal;
    public int couponTotal;
}
