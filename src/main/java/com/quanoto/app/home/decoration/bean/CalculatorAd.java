package com.quanoto.app.home.decoration.bean;

import com.quanoto.app.home.index.bean.HomeMainItemBean;

/**
 * 装修-装修计算器-广告位
 * 
 */
public class CalculatorAd {
	/** 广告id **/
	public HomeMainItemBean banner;
	/** 万能id **/
	public HomeMainItemBean magicId;
}
