/*
 * Parsed reply after deleting a cart line; the cart screen posts it on.
 */
package com.quanoto.app.home.shoppingcart.bean;

/**
 * 删除购物车商品的返回：匿名购物车的key和购物车数量
 */
public class DeleteBean {
    public String ukey;
    public int cartSize;
}
