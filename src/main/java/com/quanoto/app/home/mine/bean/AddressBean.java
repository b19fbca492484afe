/*
 * Serializable holder for one address record, in which every field, ids and phone numbers
 * included, is a public String.
 */
package com.quanoto.app.home.mine.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

	public String id;
	public String areaInfo;
	public String areaId;
	public String townId;
	public String trueName;
	public String mobile;
	public String telephone;
	public String userId;
	public String zip;
	public String defaultVal;
	public String addTime;
	public String tokenId;
}
