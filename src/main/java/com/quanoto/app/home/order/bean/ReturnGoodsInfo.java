/*
 * Serializable page of returned goods: a total kept as a string, and a list of ReturnGoods entries
 * that OrderRefundAdapter shows one per row.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReturnGoodsInfo implements Serializable {

    public String total;

    public ArrayList<ReturnGoods> list;

    public static class ReturnGoods implements Serializable {
        public String goodsName;
        public String returnStatus;
        public String goodsUrl;
        public String refundPrice;
        public String id;
        public String goodsId;
        public String goodsSpec;
    }


}
