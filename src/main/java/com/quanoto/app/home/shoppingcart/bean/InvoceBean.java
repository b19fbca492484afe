package com.quanoto.app.home.shoppingcart.bean;

import java.io.Serializable;

/**
 * 发票信息（结算页与发票页之间传递）
 */
public class InvoceBean implements Serializable {
    /**
     * 0 不开发票, 1 普通发票, 2 电子发票
     */
    public int invoiceType;
    /**
     * 0 未选, 1 个人, 2 单位
     */
    public int invoiceClass;
    /**
     * 发票抬头
     */
    public String invoiceHead;
}
