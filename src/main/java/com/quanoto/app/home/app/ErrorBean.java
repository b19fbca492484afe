/*
 * Holds the message, code and detail strings parsed from a network error response.
 */
package com.quanoto.app.home.app;

import java.io.Serializable;

/**
 * 适用于网络返回有错误时的解析
 */

public class ErrorBean implements Serializable {
	private static final long serialVersionUID = -3745028092791488888L;
	public String message;
	public String code;
	public String detail;


}
