package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Passed whole as the "returnBean" Intent extra, so this class and Reasonbean must stay
 * Serializable.
 */
public class ApplyGoodsReturnBean implements Serializable {

    //applyCount	售后申请数量
    public String applyCount;
    //applyReturnPrice	申请退款金额
    public String  applyReturnPrice;
    //returnReason	退货原因
    public List<Reasonbean> returnReason;
    //refundReason	退款原因
    public List<Reasonbean> refundReason;

}
