/*
 * Profile update request fields; userType starts at "1" unless overwritten.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class UpdateSelfnfoBean {
	public String gender;
	public String loginName;
	public String id;
	public String imgFile;
	public String suffix;
	public String tokenId;
	public String userType = "1";
}
