package com.quanoto.app.home.decoration.bean;

import java.util.List;

public class ChooseMaterialPopBean {
	/**
	 * <p>
	 * 所有品牌集合
	 * </p>
	 */
	public List<Brand> brands;
	/**
	 * <p>
	 * 不分品牌的所有商品的集合
	 * </p>
	 */
	public List<Product> goods;

}
