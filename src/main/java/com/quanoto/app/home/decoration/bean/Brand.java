/*
 * Brand entry with id, name, picture path, selection flag and its products.
 */
package com.quanoto.app.home.decoration.bean;

import java.util.List;

//品牌列表
public class Brand {
	public String id;
	public String name;
	public String picPath;
	public boolean selected;
	/**
	 * <p>
	 * 某品牌所有商品的产品
	 * </p>
	 */
	public List<Product> brandProducts;
}
