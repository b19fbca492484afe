/*
 * Buy-now request data with activity, purchase limits and discount price; state and stock default
 * to 3 and 0.
 */
package com.quanoto.app.home.appliances.bean;

import java.io.Serializable;

/**
 * 立即购买返回参数
 */

public class BuyNowParams implements Serializable {

    public String activityId;

    public int limitType;

    public int limitNum;

    public String favourablePric;

    public int belongType = 0;  //0:非购物车请求 1：购物车请求

    public int state = 3;

    public int stock = 0;
}
