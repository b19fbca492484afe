package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of return orders plus the paging counters the server reports.
 */
public class ReturnOrderAllBean implements Serializable {

    /*pageNo	当前页面
    pageSize	每页总数
    totalCount	共多少个数据
    totalPage	总页数*/
	public int pageNo;
    
	/**
	 * Page counters are primitive ints, so a missing field parses as 0.
	 */
	public int pageSize;

	public int totalCount;

	public int totalPage;

	//ReturnOrderBean 集合
    public List<ReturnOrderBean> data;

}
