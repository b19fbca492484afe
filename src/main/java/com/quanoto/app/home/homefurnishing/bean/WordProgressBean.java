/*
 * Work order detail on BaseBean: order id and number, process id, error code, the current task's
 * names, and a nested CurrentOpTask with display name, task name, operator, order id and id.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;

/**
 * 描述：加工单详情
 */
public class WordProgressBean extends BaseBean implements Serializable {

	public CurrentOpTask currentOpTask;
	public String currentTaskDisplayNameOfOrder;
	public String currentTaskNameOfOrder;
	public String orderId;
	public String errorCode;
	public String orderNo;
	public String processId;

	public static class CurrentOpTask implements Serializable{
		public String displayName;
		public String taskName;
		public String operator;
		public String orderId;
		public String id;
	}


}
