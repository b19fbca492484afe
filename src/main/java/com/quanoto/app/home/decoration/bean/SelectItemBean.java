/*
 * Named selection group holding its list of filter attributes.
 */
package com.quanoto.app.home.decoration.bean;

import java.util.List;

public class SelectItemBean {
	public String id;
	public String name;
	public List<ScreeningAttr> screeningAttrs;
}
