/*
 * Holds the server's reply to order submission: order ids, the amount to pay, price-change notes,
 * and an errorType with the goods that can't be bought, which ErrorGoodAdapter lists.
 */
package com.quanoto.app.home.shoppingcart.bean;

import java.util.List;

/**
 * 提交订单的返回
 */
public class CreateOrderBean {
    /**
     * 订单号
     */
    public String id;
    public String orderId;
    /**
     * 应付金额
     */
    public String orderPayAmt;
    /**
     * 价格变动提示，逗号分隔
     */
    public String priceMsg;
    /**
     * 1 库存不足或已下架, 2 不支持配送范围, 3 库存不足或已下架
     */
    public int errorType;
    public List<ErrorGoods> errorList;

    /**
     * 无法购买的商品
     */
    public static class ErrorGoods {
        public String goodsName;
        public String goodsMainPhoto;
        public String goodSpec;
    }
}
