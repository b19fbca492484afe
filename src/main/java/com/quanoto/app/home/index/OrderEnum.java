/*
 * Lists order categories, each with a numeric code, a display name and, for the business
 * categories, an icon resource. Status entries use codes 0 to 40 and business entries use 1 to 7;
 * getOrderEnum maps only the business codes back and returns ORDER_nothing for anything else.
 */
package com.quanoto.app.home.index;

import com.quanoto.app.home.R;

/**
 * 订单分類
 */
public enum OrderEnum {
    ORDER_ALL(0, "全部"),
    ORDER_waitePay(10, "未付款"),
    ORDER_waiteSend(20, "待发货"),
    ORDER_waiteReceive(30, "已发货"),
    ORDER_return(40, "退货"),
    ORDER_fangchan(1, "房产", R.mipmap.ic_order_fangchan),
    ORDER_jiazhuang(2, "装修", R.mipmap.ic_order_jiazhuang),
    ORDER_jiaju(3, "家具", R.mipmap.ic_order_jiaju),
    ORDER_jiadian(4, "家电", R.mipmap.ic_order_jiadian),
    ORDER_jiazheng(5, "家政", R.mipmap.ic_order_jiazheng),
    ORDER_car(6, "汽车", R.mipmap.ic_order_car),
    ORDER_travel(7, "旅行", R.mipmap.ic_order_travel),
    ORDER_nothing(0, "");

    public int code;
    public String name;
    /**
     * Stays 0 for entries built without an icon, so only the seven business entries carry an
     * image.
     */
    public int imgRes;

    OrderEnum(int code) {
        this(code, "");
    }

    OrderEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    OrderEnum(int code, String name, int imgRes) {
        this.code = code;
        this.name = name;
        this.imgRes = imgRes;
    }

    public static OrderEnum getOrderEnum(int code) {
        // Codes shared with status entries are not matched: 0, 10 or 40 fall to default and give
        // ORDER_nothing, never ORDER_ALL or a status entry.
        switch (code) {
            case 1:
                return ORDER_fangchan;
            case 2:
                return ORDER_jiazhuang;
            case 3:
                return ORDER_jiaju;
            case 4:
                return ORDER_jiadian;
            case 5:
                return ORDER_jiazheng;
            case 6:
                return ORDER_car;
            case 7:
                return ORDER_travel;
            default:
                return ORDER_nothing;
        }
    }
}
