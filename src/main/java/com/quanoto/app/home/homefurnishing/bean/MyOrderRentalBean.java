/*
 * Extends BaseBean and implements Serializable to hold one rental order: order id and number,
 * process id, current task names, and a RentalHouseOrderBean that carries the order details.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;

public class MyOrderRentalBean extends BaseBean implements Serializable{


    /**
     * orderId : string
     * orderVariableMap : {"heatingBill":"string","depositMonth":"string","cashPledgeAmount":0,"roomStatus":{"facilities":"string","parlor":"string","discerptionArea":"string","meter":"string","room":"string","rentToold":"string","rentWay":3,"cookingRange":"string","wire":"string","title":"string","bathroom":"string","cashPledge":"string","finish":"string","desBed":"string","desAppliances":"string","bed":"string","water":"string","rentalPrice":"string","whiteGoods":"string"},"houseName":"string","depositPercent":0,"address":"string","cityId":"string","orderNo":"string","remark":"string","houseId":"string","housingId":"string","payAmount":0,"propertyFee":0,"userPhone":"string","rentalPrice":0}
     * orderNo : string
     * processId : string
     * currentTaskNameOfOrder : string
     * currentTaskDisplayNameOfOrder : string
     * currentOpTask : string
     */

    public String orderId;
    /**
     * Typed as RentalHouseOrderBean rather than a map, so the nested JSON object in the example
     * binds into that class's fields.
     */
    public RentalHouseOrderBean orderVariableMap;
    public String orderNo;
    public String processId;
    public String currentTaskNameOfOrder;
    public String currentTaskDisplayNameOfOrder;
    public String currentOpTask;


}
