/*
 * Response envelope whose data field carries one GoodsDetailsData.
 */
package com.quanoto.app.home.appliances.bean;

public class GoodsDetailsBean extends AppBaseBean {
    public GoodsDetailsData data;
}
