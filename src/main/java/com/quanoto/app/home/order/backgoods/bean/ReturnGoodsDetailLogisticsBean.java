package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;

/**
 * Every field starts as an empty string, so a missing field in the response stays non-null.
 */
public class ReturnGoodsDetailLogisticsBean implements Serializable {

    //shipCompany	快递公司
    public String shipCompany="";
    //shipCompanyCode	快递公司缩写
    public String shipCompanyCode="";
    //remark	备注
    public String remark="";
    //shipCode	快递单号
    public String shipCode="";

}
