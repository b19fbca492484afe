/*
 * Holds an address split into province, city, county and business-area ids and names plus a detail
 * line. Each field is mapped from the same-named JSON key through fastjson's JSONField.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdressInfo {
	@JSONField(name = "addressDetail")
	public String addressDetail;
	/**
	 * bizId is an int here, while every other id in this class is a String.
	 */
	@JSONField(name = "bizId")
	public int bizId;
	@JSONField(name = "bizName")
	public String bizName;
	@JSONField(name = "cityId")
	public String cityId;
	@JSONField(name = "cityName")
	public String cityName;
	@JSONField(name = "countyId")
	public String countyId;
	@JSONField(name = "countyName")
	public String countyName;
	@JSONField(name = "provinceId")
	public String provinceId;
	@JSONField(name = "provinceName")
	public String provinceName;
}
