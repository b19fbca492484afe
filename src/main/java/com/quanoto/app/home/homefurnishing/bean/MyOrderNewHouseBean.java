/*
 * Extends BaseBean with one new-house order: order id and number, process id and current task
 * names as strings, plus a typed orderVariableMap.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

public class MyOrderNewHouseBean extends BaseBean {


    /**
     * orderId : string
     * orderVariableMap : {"type":"string","housingId":"string","buildingId":"string","title":"string","averagePrice":"string","addressDetail":"string","businessDistrictName":"string","countyName":"string","introduction":"string","isTeam":"string","golden":{"goldenTel":"string","goldenName":"string","goldenID":"string"},"cityId":"string","projectId":"string","projectFeature":[{"code":"string","name":"string"}],"privilege":"string","apartments":[{"skuName":"string","floorSpace":"string","layoutDiagram":"string","averagePrice":"string","salePrice":"string","saleState":"string"}],"projectImg":"string","operaDate":"string","userPhone":"string"}
     * orderNo : string
     * processId : string
     * currentTaskNameOfOrder : string
     * currentTaskDisplayNameOfOrder : string
     * currentOpTask : string
     */

    public String orderId;
    /**
     * Although named a map, it binds into the fields of NewHouseOrderBean, whose members mirror
     * the keys in the example above.
     */
    public NewHouseOrderBean orderVariableMap;
    public String orderNo;
    public String processId;
    public String currentTaskNameOfOrder;
    public String currentTaskDisplayNameOfOrder;
    public String currentOpTask;


}
