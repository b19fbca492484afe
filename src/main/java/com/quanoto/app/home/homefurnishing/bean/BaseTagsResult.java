/*
 * Holds a list of BaseTagsInfo on top of BaseBean.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.util.List;

/**
 * 标签列表
 * 
 */
public class BaseTagsResult extends BaseBean {
	public List<BaseTagsInfo> responseBody;

	/**
	 * getData and setData read and write responseBody itself, so both refer to one list.
	 */
	public List<BaseTagsInfo> getData() {
		return responseBody;
	}

	public void setData(List<BaseTagsInfo> data) {
		this.responseBody = data;
	}




}
