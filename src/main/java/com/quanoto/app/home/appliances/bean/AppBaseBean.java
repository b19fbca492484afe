/*
 * Response base holding a code and a message, which the response beans extend.
 */
package com.quanoto.app.home.appliances.bean;

public class AppBaseBean {
    public String code;
    public String message;
}
