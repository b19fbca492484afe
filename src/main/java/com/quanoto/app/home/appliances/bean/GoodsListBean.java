/*
 * Response envelope whose data field carries one GoodsListInfo group.
 */
package com.quanoto.app.home.appliances.bean;

public class GoodsListBean extends AppBaseBean {

    public GoodsListInfo data;
}
