/*
 * Plain pair of phone and password strings, with no validation.
 */
package com.quanoto.app.home.mine.bean;

public class LoginBean {
    public String phone;
    public String password;
}
