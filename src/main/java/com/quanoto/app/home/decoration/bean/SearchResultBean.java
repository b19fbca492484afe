/*
 * Serializable search hit with name, uid, city, district and business fields, plus a Location.
 */
package com.quanoto.app.home.decoration.bean;

import java.io.Serializable;

/**
 * <p>
 * 搜索结果
 * </p>
 *
 *
 */
public class SearchResultBean implements Serializable {
	public String name;
	public String uid;
	public String cityid;
	public String city;
	public String district;
	public String business;
	public Location location;
}
