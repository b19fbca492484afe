/*
 * Serializable result with contact names and numbers, house text, state and message; type starts
 * at "1" and keeps that value unless overwritten.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class PublishSucessBean implements Serializable {

    public String goldenMobile;
    public String serviceTel;
    public String goldenName;
    public String houseInfo;
    public String state;
    public String message;
    public String type = "1";//1-手机端,2-pc端,3-微信
}
