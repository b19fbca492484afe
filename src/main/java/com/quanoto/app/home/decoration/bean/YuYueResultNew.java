/*
 * Appointment result: order number, title and a businessPeople wrapper whose butler holds the
 * assigned contact's department, job, employee, area and phone details. Both nested classes are
 * static and Serializable, and every field is a string or one of these classes, so the whole
 * object serializes together.
 */
package com.quanoto.app.home.decoration.bean;

import java.io.Serializable;

/**
 * 预约结果
 * 
 * 
 */
public class YuYueResultNew implements Serializable {
	public BusinessPeople businessPeople;

	public String orderNo;

	public String title;

	public static class BusinessPeople implements Serializable {
		public Butler butler;
	}

	public static class Butler implements Serializable {
		/** 部门名称 */
		public String departments;
		/** 部门id */
		public String depId;
		/** 助理工号或客户经理工号 */
		public String ssn;
		/** 岗位名称 */
		public String jobName;
		/** 电话 */
		public String mobile;
		/** 助理Id或客户经理Id */
		public String empId;
		/** 岗位Id */
		public String jobId;
		/** 助理名称或客户经理名称 */
		public String empName;
		/** 区域 */
		public String areaName;
		/** 客服电话 */
		public String serviceTel;
	}
}
