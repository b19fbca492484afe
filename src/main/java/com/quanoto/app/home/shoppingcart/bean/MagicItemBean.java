/*
 * One goods entry for a direct purchase, with its spec value ids in props.
 */
package com.quanoto.app.home.shoppingcart.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 魔法单（精准投放）立即购买的一条商品
 */
public class MagicItemBean implements Serializable {
    public String goodsId;
    /**
     * 数量（魔法单）
     */
    public String magicCount;
    /**
     * 数量（再次购买）
     */
    public String count;
    /**
     * 规格值id
     */
    public long[] props;

    @Override
    public String toString() {
        // Arrays.toString prints the props values rather than the array's identity.
        return "MagicItemBean{" +
                "goodsId='" + goodsId + '\'' +
                ", magicCount='" + magicCount + '\'' +
                ", count='" + count + '\'' +
                ", props=" + Arrays.toString(props) +
                '}';
    }
}
