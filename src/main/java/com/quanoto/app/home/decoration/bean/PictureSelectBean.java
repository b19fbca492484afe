/*
 * Two lists of selection items, in fields firstThree and rightOver.
 */
package com.quanoto.app.home.decoration.bean;

import java.util.List;

public class PictureSelectBean {
	public List<SelectItemBean> firstThree;
	public List<SelectItemBean> rightOver;
}
