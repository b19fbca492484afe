/*
 * Describes the settle reply, which the cart screen also parses for its store and goods lists:
 * stores with their goods, invalid goods, fee totals as strings, coupons as raw JSON text and the
 * default address.
 */
package com.quanoto.app.home.shoppingcart.bean;

import com.quanoto.app.home.mine.bean.AddressListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 结算数据（结算接口返回），购物车接口返回同样的店铺和商品结构
 */
public class SettleMentBean implements Serializable {
    /**
     * 按店铺分组的商品
     */
    public List<Store> storeVOList;
    /**
     * 失效商品
     */
    public List<Goods> errorGoodsList;
    /**
     * 可用优惠券（json数组文本）
     */
    public String couponUserList;
    /**
     * 商品总价
     */
    public String goodsTotalFee;
    /**
     * 运费
     */
    public String totalShipFee;
    /**
     * 订单总价
     */
    public String orderTotalFee;
    /**
     * 默认收货地址
     */
    public AddressListBean.Address address;
    public boolean isNeedElectronicInvoice;
    public String piccGuarantee;
    public String piccDeclare;

    /**
     * 店铺
     */
    public static class Store implements Serializable {
        public String storeId;
        public String storeName;
        /**
         * May be null; the cart screen then shows no rows for that store.
         */
        public List<Goods> goodsVOList;
    }

    /**
     * 商品
     */
    public static class Goods implements Serializable {
        /**
         * 商品sku
         */
        public String goodsId;
        public String groupId;
        public String goodsName;
        public String goodsMainPhoto;
        public String goodSpec;
        /**
         * Kept as text; the cart screen parses it with Double.parseDouble when it sums the total.
         */
        public String goodsPrice;
        /**
         * Stored as a double, so screens format it through Utils.doubleTrans for display.
         */
        public double count;
        /**
         * 业态, "5" 家政
         */
        public String industryId;
        public String activityId;
        /**
         * 购物车中是否选中
         */
        public boolean selected;
    }
}
