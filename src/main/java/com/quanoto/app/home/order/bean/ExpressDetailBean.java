/*
 * Holds express-delivery details: state, code, carrier name, product count, main picture and the
 * TransContent steps in shippingInfoList. The scalar fields start as "", but the list stays null
 * until assigned.
 */
package com.quanoto.app.home.order.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ExpressDetailBean extends BaseBean implements Serializable{
    /**
     * expressState : 1
     * expressCode : 1
     * expressName : "宅急送"
     * productTotalCount : 2
     * shippingInfoList : [{"operator":"test1","time":"12:03","context":"2016-03-11"},{"operator":"test2","time":"12:01","context":"2016-03-10"},{"operator":"test3","time":"12:11","context":"2016-03-12"}]
     */

    public String expressState="";
    public String expressCode="";
    public String expressName="";
    public String productTotalCount="";
    public String mainPic="";


    /**
     * One shipping step with operator, time and context. It is Serializable so that the enclosing
     * list can be serialized.
     */
    public static class TransContent implements Serializable{
        public String operator;
        public String time;
        public String context;
    }

    public List<TransContent> shippingInfoList;
}
