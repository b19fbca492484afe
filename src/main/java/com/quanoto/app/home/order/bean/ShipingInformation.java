/*
 * Carrier name, carrier code and shipment code for one shipment; the sample shows that shipCode
 * may be null.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class ShipingInformation implements Serializable{
//    shipCompany:顺丰快递
//    shipCompanyCode:123456789
//    shipCode:null
    public String shipCompany;
    public String shipCompanyCode;
    public String shipCode;

}
