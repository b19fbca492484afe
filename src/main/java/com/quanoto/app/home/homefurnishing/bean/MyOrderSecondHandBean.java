/*
 * Holds one second-hand house order: order id and number, process id, current task names and a
 * SecondHandOrderBean of details. Unlike the new-house and rental order beans, it does not extend
 * BaseBean.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

//我的二手房订单 Bean

public class MyOrderSecondHandBean implements Serializable{


    /**
     * orderId : string
     * orderVariableMap : {"purchaseDeadline":"string","operaDate":"string","paymentWay":"string","cashPledge":0,"priceRangeEdit":"string","regionId":"string","districtName":"string","areaRangeEdit":"string","countyName":"string","roomRangeEdit":"string","businessDistrictId":"string","cityId":"string","userPhone":"string","priceRange":0,"decorationState":"string","shelfTime":"string"}
     * orderNo : string
     * processId : string
     * currentTaskNameOfOrder : string
     * currentTaskDisplayNameOfOrder : string
     * currentOpTask : string
     */

    public String orderId;
    /**
     * The orderVariableMap JSON object binds into SecondHandOrderBean fields rather than a map.
     */
    public SecondHandOrderBean orderVariableMap;
    public String orderNo;
    public String processId;
    public String currentTaskNameOfOrder;
    public String currentTaskDisplayNameOfOrder;
    public String currentOpTask;

}
