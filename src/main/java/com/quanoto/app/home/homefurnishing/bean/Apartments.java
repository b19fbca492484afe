/*
 * Holds one layout entry from a detail response, with several fields bound to JSON keys of other
 * names.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情 组合套户型实体类
 * 
 * @ClassName: Apartments
 * 
 */
public class Apartments implements Serializable{
	@JSONField(name =  "saleState")
	public String saleState;
	/**
	 * title is filled from the JSON key houseTypeName, not from a key called title.
	 */
	@JSONField(name =  "houseTypeName")
	public String title;
	/**
	 * tags is filled from the JSON key apartmentProps.
	 */
	@JSONField(name =  "apartmentProps")
	public List<Tag> tags;
	@JSONField(name =  "averagePrice")
	public String averagePrice;
	@JSONField(name =  "area")
	public String area;
	public String layoutDiagram;
	@JSONField(name =  "mainPic")
	public String mainPic;
	public String mainPush;
	public String hall;
	public String toilet;
	public String room;
	public String amounts;
	public String eCouponName;
	/**
	 * 户型优惠
	 */
	public String privilege;
	
}
