/*
 * Serializable longitude and latitude pair, both kept as strings.
 */
package com.quanoto.app.home.decoration.bean;

import java.io.Serializable;

/**
 * 定位/搜索经纬度结构
 * 
 * 
 */
public class Location implements Serializable {
	public String lng;
	public String lat;
}
