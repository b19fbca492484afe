/*
 * Wraps a list of CouponInfo entries under the couponList field.
 */
package com.quanoto.app.home.index.bean;

import java.util.List;

public class CouponInfoList {
    public List<CouponInfo> couponList;
}
