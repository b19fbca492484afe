package com.quanoto.app.home.decoration.bean;

/**
 * 品牌-->产品的价格-库存
 * 
 *
 */
public class ProductSwitchInfo {
	/**当前售价*/
	public String currentPrice;
	/**原价*/
	public String price;
	/**库存*/
	public String inventory;
}
