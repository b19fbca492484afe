/*
 * Holds one courier company's abbreviation and name, as listed in ReturnGoodsDetailBean.
 */
package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;

public class ExpressCompanyBean implements Serializable {

    //companyMark	物流公司缩写
    public String companyMark;
    //companyName	物流公司名称
    public String companyName;

}
