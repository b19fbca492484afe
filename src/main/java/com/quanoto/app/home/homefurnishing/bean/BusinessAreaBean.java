/*
 * Holds one business-area record with city, names, coordinates and a count, all kept as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 * @descriptio 商圈实体类
 */
public class BusinessAreaBean implements Serializable{

	public String cityName;
	public String alias;
	public String lng;
	public String shorthand;
	public String countryName;
	public String bizId;
	public String bizName;
	public String bizHousingCount;
	public String lat;
	public String spelling;


}
