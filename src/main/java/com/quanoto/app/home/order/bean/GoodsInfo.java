/*
 * One goods line of an order, with spec, count, price, name, photo path, optional comment and
 * return data, all held as strings. commentBean is also Serializable, so the whole item
 * serializes.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    public String goodsSpecId;
    public String goodsCount;
    public String goodsId;
    public String goodsPrice;
    public String goodsName;
    public String goodsSpec;
    public String goodsMainphotoPath;
    public OrderCommentBean commentBean;
    public String returnId;

    public String returnType; // 0-退货  1-换货

    /**
     * Prints every field except returnId. commentBean is printed through
     * OrderCommentBean.toString.
     */
    @Override
    public String toString() {
        return "GoodsInfo{" +
                "goodsSpecId='" + goodsSpecId + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsSpec='" + goodsSpec + '\'' +
                ", goodsMainphotoPath='" + goodsMainphotoPath + '\'' +
                ", commentBean=" + commentBean +
                ", returnType='" + returnType + '\'' +
                '}';
    }
}
