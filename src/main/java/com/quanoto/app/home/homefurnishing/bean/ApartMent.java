/*
 * Holds one layout entry as strings, price, down payment, diagram, area and room, hall and toilet
 * values, plus a Tag list, on top of BaseBean.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.util.List;

/**
 * 楼盘详情 组合套户型实体类
 * 
 * @ClassName: ApartMent
 * 
 */
public class ApartMent extends BaseBean {
	public String apartmentId;
	public List<Tag> tags;
	public String soldPrice;
	public String downPayment;
	public String layoutDiagram;
	public String area;
	public String hall;
	public String toilet;
	public String room;

}
