/*
 * Response envelope whose data field carries one GoodsInfo.
 */
package com.quanoto.app.home.appliances.bean;

public class GoodsBean extends AppBaseBean {
    public GoodsInfo data;
}
