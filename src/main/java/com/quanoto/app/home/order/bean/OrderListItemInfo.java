/*
 * One page of order results. It adds page size, page number, totals, the page's OrderListData
 * entries and an industry id to OrderBaseBean's code, message and detail.
 */
package com.quanoto.app.home.order.bean;

import java.util.ArrayList;

public class OrderListItemInfo extends OrderBaseBean {


    /**
     * pageSize : 5
     * pageNo : 1
     * totalCount : 1
     * totalPage : 1
     * data : {}
     */

    public int pageSize;
    public int pageNo;
    public int totalCount;
    public int totalPage;
    public ArrayList<OrderListData> data;
    public String industryId;
}
