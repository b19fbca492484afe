/*
 * Summary of one order: ids, time, total price, status, parent id, the four magic fields and its
 * GoodsInfo lines. Every field is a String or a list, so each is null until set.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {
	public String id;
	public String orderId;
	public String orderMain;
	public String addTime;
	public String orderAllPrice;
	public String orderStatus;
	public String parentId;

	public String magicEntry;		// 海购进口标签
	public String goodsMagicId;		// 海购商品 ID
	public String magicType;		// 海购类型
	public String magicGoodsStatus;	// 物力中状态

	public ArrayList<GoodsInfo> goodsList;
}
