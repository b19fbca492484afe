/*
 * Bundles tab classes, a product list and a brand list together.
 */
package com.quanoto.app.home.decoration.bean;

import java.util.List;

/**
 * 配置选项里 商品的属性
 * 
 */
public class DecorationOrderBean {
	public CalulatorClassiTabfyBean ShowClass;
	public List<Product> shopGoodsBeans;
	public List<Brand> GoodsBrandBeans;
}
