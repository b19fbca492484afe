/*
 * Holds a phone number together with the id and name of an activity.
 */
package com.quanoto.app.home.index.bean;

public class TemplateOrderBean {


	/**
	 * 电话
	 */
	public String mobilePhone;



	/**
	 * 活动ID
	 */
	public String activityId;


	/**
	 * 活动名称
	 */
	public String activityName;

}
