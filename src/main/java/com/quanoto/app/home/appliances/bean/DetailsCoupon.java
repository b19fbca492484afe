/*
 * Coupon section of the product detail page: a list of coupon groups plus a promotion915 flag,
 * which DetailsModelBaseBean also carries.
 */
package com.quanoto.app.home.appliances.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 新商品详情优惠券数据实体类
 */

public class DetailsCoupon implements Serializable {

    @JSONField(name = "couponGroupPojos")
    public List<CouponInfo> couponGroupPojos;

    @JSONField(name = "promotion915")
    public boolean promotion915;

    /**
     * Static nested class, so instances need no enclosing DetailsCoupon; both amounts are strings
     * here.
     */
    public static class CouponInfo {
        @JSONField(name = "useLimitAmount")
        public String useLimitAmount;

        @JSONField(name = "groupValue")
        public String groupValue;
    }
}
