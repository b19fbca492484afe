/*
 * Carries a single discount text in one public string field.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class Privilege {
    public String privilege; //优惠
}
