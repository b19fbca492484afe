/*
 * Holds one county record with ids, names, coordinates and a count, all as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class CountryBean implements Serializable{
	public String countyName;
	public String alias;
	public String cityId;
	public String lng;
	public String shorthand;
	public String countyId;
	public String provinceId;
	public String countyHousingCount;
	public String lat;
	
}
