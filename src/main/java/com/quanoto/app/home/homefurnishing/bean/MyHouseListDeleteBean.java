/*
 * Carries a house id as an int and a transaction mode string.
 */
package com.quanoto.app.home.homefurnishing.bean;

/**
 * 我的乔迁删除出参
 */

public class MyHouseListDeleteBean {


    /**
     * houseId : 0
     * transMode : string
     */


    public int houseId;
    public String transMode;


}
