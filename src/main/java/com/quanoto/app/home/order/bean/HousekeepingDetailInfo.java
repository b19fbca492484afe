/*
 * Detail record of one order: contact, address, costs with their display texts, invoice, goods,
 * shipping, status, payment, transport and return ids. Every field is a String or a list, so unset
 * values are null, and codes such as orderStatus compare as text, for example "2" rather than 2.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HousekeepingDetailInfo implements Serializable {

    public String addTime;
    public String name;
    public String phone;
    public String orderId;
    public String address;
    public String cost;
    public String costText;
    public String invoice;
    public String goodsAllPrice;
    public String shipPrice;
    public String actualCost;
    public String actualCostText;
    /**
     * Its items are GoodsInfo, which is Serializable, so the record serializes whole.
     */
    public ArrayList<GoodsInfo> goodsList;

    // 发货时间
    public String shipTime;
    // 发货详情
    public String shipContent;
    public String orderStatusName;
    // 0 确认中  ；    待付款 1 ；  2 待收货；   3  已经完成；  4 待评价； 5  取消订单交易
    public String orderStatus;
    // 代表免费付款  ， 在线付款
    public String payment;
    // 代表  物流 ， 自提
    public String transport;

    public String orderType;  //物流 ; 0 自提

    public String note;
    public String returnId;
    public String returnType;
}
