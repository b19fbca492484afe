/*
 * Steward record made only of string fields, mapped by field name. The six JSONField annotations
 * give names equal to their field names, so they map exactly as the defaults would. Counts and
 * times such as serviceCount, serviceMax and createTime are strings and must be parsed before any
 * arithmetic or comparison.
 */
package com.quanoto.app.home.decoration.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>管家信息实体类</p>
 *
 */
public class GoldenManagerInfo {
	public String tel;
	public String userCode;
	public String serviceCount;
	public String busynessFlag;
	public String headPortrait;
	public String passWord;
	public String flag;
	public String createTime;
	public String operateTime;
	public String serviceMax;
	/**管家服务电话**/
	public String serviceTel;
	public String serviceCenterId;
	public String name;
	public String goldenName;
	public String goldenId;
	/** 请假状体名称*/
	@JSONField(name = "leavestatusName")
	public String leavestatusName;
	/** 工号*/
	@JSONField(name = "number")
	public String number;
	/** 手机号*/
	@JSONField(name = "mobile")
	public String mobile;
	/** 岗位名称*/
	@JSONField(name = "jobName")
	public String jobName;
	/** 部门名称*/
	@JSONField(name = "depName")
	public String depName;
	/** 姓名*/
	@JSONField(name = "empName")
	public String empName;
	
}
