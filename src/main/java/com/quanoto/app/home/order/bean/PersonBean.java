/*
 * A person linked to an order, with account, mobile, user id, name, user type, commission, dot
 * fields and idCart.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {
    public   String account;
    public   String mobile;
    public   String userId;
    public   String name;
    public   int  userType ;
    /**
     * commission and commissionRate carry units, as in "CNY40" and "6.00%", so they need parsing
     * before any arithmetic.
     */
    public   String commission;
    public   String dotNum;
    public   String dotName;
    public   String idCart;
    public   String commissionRate;
//    account
//            mobile:
//    userId:
//    name:
//    userType:3
//    commission:CNY40
//    dotNum:123456
//    dotName:bbbb
//    idCart:
//    commissionRate:6.00%
}
