/*
 * Holds address parts mapped from same-named JSON keys; unlike AdressInfo, bizId is a String and
 * there is no countyId.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 消息返回的城市信息
 * 
 */
public class CityBiz implements Serializable {
	@JSONField(name = "addressDetail")
	public String addressDetail;
	@JSONField(name = "bizId")
	public String bizId;
	@JSONField(name = "bizName")
	public String bizName;
	@JSONField(name = "cityId")
	public String cityId;
	@JSONField(name = "cityName")
	public String cityName;
	@JSONField(name = "countyName")
	public String countyName;
	@JSONField(name = "provinceId")
	public String provinceId;
	@JSONField(name = "provinceName")
	public String provinceName;
}
