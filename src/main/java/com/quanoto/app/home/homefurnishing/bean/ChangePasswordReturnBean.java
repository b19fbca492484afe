package com.quanoto.app.home.homefurnishing.bean;

public class ChangePasswordReturnBean {
	// Password: 用户修改的密码
	// UpdateFlag: 用户修改密码的标示符
	public String password;
	/**
	 * Holds the flag returned for a password change.
	 */
	public String updateFlag;

}
