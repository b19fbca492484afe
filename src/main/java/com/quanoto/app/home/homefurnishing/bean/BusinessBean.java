/*
 * Holds update metadata strings and a list of CountryBusinessData records.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessBean implements Serializable{
	public String updateTime;
	public String isUpdate;
	public String tableName;
	public List<CountryBusinessData> data;
	
}
