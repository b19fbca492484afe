/*
 * Reply to adding goods to the cart, wrapping the new total goods count.
 */
package com.quanoto.app.home.shoppingcart.bean;

/**
 * 加入购物车的返回
 */
public class UpdateBean {
    public Data data;

    public static class Data {
        /**
         * 购物车商品总数
         */
        public int totalGoodsCount;
    }
}
