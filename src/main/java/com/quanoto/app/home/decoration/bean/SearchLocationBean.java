/*
 * Location search response with status, message and a list of results.
 */
package com.quanoto.app.home.decoration.bean;

import java.util.List;

/**
 * 定位/搜索
 * 
 */
public class SearchLocationBean {
	public String status;
	public List<SearchResultBean> result;
	public String message;

}
