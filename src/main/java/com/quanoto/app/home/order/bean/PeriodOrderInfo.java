/*
 * One installment order tied to a parent orderId, holding POS and goods text, payment data, mode,
 * status, name, cost and times.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class PeriodOrderInfo implements Serializable{
//    id:1485191935603
//    periodOrderId:1485191935603
//    orderId:1485191933092
//    posMessage:test message
//    goodsMessage:{"sku":"sku1","goodsName":"test goods","storeprice":43700,"actualcost":10,"commission":23,"commissionRate":70,"depositRate":30}
//    payMessage:["swipingDate":"10/101/2017","instalmentCost":"CNY10"]
//    payMode:1
//    payModeMsg:123456
//    periodOrderStatus:300
//    periodOrderName:300
//    periodOrderCost:e
//    changeAt:1483971638000
//    swipingRecordList:[]

    public String id;
    public String periodOrderId;
    public String orderId;
    public String posMessage;
    /**
     * goodsMessage and payMessage are plain strings. The samples above show structured text inside
     * them, which callers must parse themselves.
     */
    public String  goodsMessage;
    public String payMessage;
    public int payMode;
    public String payModeMsg;
    public int periodOrderStatus;
    public String periodOrderName;
    public int periodOrderCost;
    /**
     * changeAt is a String while createAt is a long, so the two times are read differently.
     */
    public String  changeAt;
    public String swipingRecordList;
    public long createAt;
//    createAt":1485192134000

}
