/*
 * Seven HomeMainItemBean slots, pagerBg1 through pagerBg7, declared out of numeric order; each
 * field's own comment names what it holds.
 */
package com.quanoto.app.home.decoration.bean;

import com.quanoto.app.home.index.bean.HomeMainItemBean;

public class DecorationPackageBean {
	/** 装修包未选中状体 */
	public HomeMainItemBean pagerBg3;
	/** 整房定制 */
	public HomeMainItemBean pagerBg7;
	/** 新房装修 */
	public HomeMainItemBean pagerBg5;
	/** 装修包选中状体 */
	public HomeMainItemBean pagerBg4;
	/** 两居室 */
	public HomeMainItemBean pagerBg1;
	/** 三居室 */
	public HomeMainItemBean pagerBg6;
	/** 旧房改造 */
	public HomeMainItemBean pagerBg2;

}
