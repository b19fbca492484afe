/*
 * Holds a goods count, a price and a price type, all stored as strings.
 */
package com.quanoto.app.home.decoration.magicdetials;

public class GoodsSwitchInfo {

	public String goods_count;
	public String price;
	public String priceType;
}
