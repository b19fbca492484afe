/*
 * Serializable pair of payment and return types with an array of reason strings.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class ReturnGoodsReason implements Serializable {
    public String payType;
    public String returnType;
    public String[] reasonList;
}
