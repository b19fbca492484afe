/*
 * Holds one return or refund reason with its type, as listed twice in ApplyGoodsReturnBean.
 */
package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;

public class Reasonbean implements Serializable {

    //reason	退款原因
    public String  reason;
    //reasonType	退款原因类型
    public String reasonType;
}
