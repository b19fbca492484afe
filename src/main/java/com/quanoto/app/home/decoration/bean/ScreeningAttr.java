/*
 * Filter attribute: id, display value and a selected flag.
 */
package com.quanoto.app.home.decoration.bean;

public class ScreeningAttr {
	public String id;
	public String value;
	/** 是否选中 */
	public boolean selected;
}
