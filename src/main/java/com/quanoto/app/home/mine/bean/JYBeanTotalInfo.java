/*
 * Plain holder that pairs a user id and name with several double amounts and one int field,
 * registeredByMe.
 */
package com.quanoto.app.home.mine.bean;

public class JYBeanTotalInfo {

	public String userId;
	public String userName;
	public double amountByRegist;
	public int registeredByMe;
	public double available;
	public double invalid;
	public double consumption;
	public double amount;
	public double total;
}
