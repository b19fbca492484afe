/*
 * Plain holder of two amount values kept as strings, with no logic.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class AccountBean {
	public String totalAmnt;// 全部戳一戳金额
	public String validAmnt;// 有效戳一戳金额
}
