/*
 * One shipping address extending BaseBean: recipient, phones, area, zip, default flag, ids and add
 * time, all as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

//收货地址
public class ShippingAddressBean extends BaseBean {
	public String areaInfo;
	public String mobile;
	public String trueName;
	public String addTime;
	public String zip;
	public String areaId;
	public String defaultVal;
	public String telephone;
	public String id;
	public String userId;

}
