/*
 * Holds TAGS, an enum of eight order action tags such as PAY and REBUY.
 */
package com.quanoto.app.home.order.bean;

public class OrderConstants {
    public enum TAGS {
        CANCLE, PAY, TRANSPORT, REBUY,COMMENT,JIAMOFANG,DEL_ORDER,querenshouhuo

    }
}
