/*
 * Plain record of one deal, filled by fastjson in MineBeanDetailFragment. isValid starts true and
 * stays true unless the parsed JSON sets it.
 */
package com.quanoto.app.home.mine.bean;

public class JyBeanDealInfo {

	public String acntId;
	public String userId;
	public String userName;
	public String dealType;
	public String orderCode;
	public String dealTime;
	public boolean isValid = true;
	public String successTime;
	public String remark;
	public String applyState;
	public double amount;
}
