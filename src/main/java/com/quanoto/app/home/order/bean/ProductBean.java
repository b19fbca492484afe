/*
 * One product line of an order in OrderListData.productList. It holds store and goods ids, name,
 * photo, prices, discount, payment, activity, commission settings, status, count and homeBeans.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {
//    storeId:1478710372100
//    goodsId:1483926005175
//    goodsName:
//    goodsMainPhoto:
//    storePrice:CNY 11.00
//    costAmount:
//    goodsPrice:CNY 11.00
//    commission:
//    discount:CNY 8.00
//    actualPayment:
//    goodsWeight:
//    industryId:
//    goodsVolume:
//    goodSpec:
//    isActivity:0
//    enjoyedPromotionDesc:
//    groupId:
//    paymentMethod:1
//    paymentMethodDesc:环保币
//    paymentDeposit:
//    instalmentPayment:
//    payType:10
//    platformSubsidy:
//    commissionSetting:
//    goodsChoiceType:
//    status:1000
//    templateId:
//    commissionBusinessId:
//    chargeType:0
//    operStatus:
//    guaranteeAmount:
//    cooperationMode:
//    count:1

    public String storeId;
    public String goodsId;
    public String goodsName;
    public String goodsMainPhoto;
    /**
     * Price fields such as storePrice and goodsPrice are strings, and the samples carry a prefix
     * as in "CNY 11.00", so the prefix must be stripped before the value is parsed.
     */
    public String storePrice;
    public String costAmount;
    public String goodsPrice;
    public String commission;
    public String discount;
    /**
     * actualPayment, payment and count are ints, so they read 0 when unset, the same as a real
     * zero.
     */
    public int    actualPayment;
    public String goodsWeight;
    public String industryId;
    public String goodsVolume;
    public String goodSpec;
    public int    isActivity;
    public String enjoyedPromotionDesc;
    public String groupId;
    /**
     * An int code whose readable text is held in paymentMethodDesc.
     */
    public int    paymentMethod;
    public String paymentMethodDesc;
    public String paymentDeposit;
    public String instalmentPayment;
    public int    payType;
    public String platformSubsidy;
    public String commissionSetting;
    public int    goodsChoiceType;
    public int    status;
    public String templateId;
    public String commissionBusinessId;
    /**
     * Stored as a String even though the sample shows 0, so it must be compared as text.
     */
    public String chargeType;
    public String operStatus;
    public String guaranteeAmount;
    public int    cooperationMode;
    public int    payment;
    public int    count;

    public String homeBeans;
}
