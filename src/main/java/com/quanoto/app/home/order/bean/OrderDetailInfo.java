/*
 * Serializable order detail record in which every field is a string except goodsList. Status,
 * prices, costs, times, contact, invoice and shipping details are kept as unparsed text.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailInfo implements Serializable {
    public String orderStatus;
    public String name;
    public String orderId;
    public String address;
    public String orderAllPrice;
    public String actualCostText;
    public String invoice;
    public String shipTime;
    /**
     * GoodsInfo has no import, so the compiler resolves it within this same package.
     */
    public ArrayList<GoodsInfo> goodsList;
    public String orderType;
    public String shipContent;
    public String payment;
    public String cost;
    public String note;
    public String phone;
    public String actualCost;
    public String addTime;
    public String goodsAmount;
    public String costText;
    public String returnType;
    public String transport;
    public String shipPrice;
}
