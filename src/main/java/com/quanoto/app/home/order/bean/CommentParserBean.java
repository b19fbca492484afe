/*
 * Serializable comment payload: an order id, user status and token, plus a list of per-goods
 * entries, each holding the comment text, goods id, status and photo ids as plain strings.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentParserBean implements Serializable {
    public String orderId;
    public String userstatus;
    public String tokenId;
    public ArrayList<Parser> list;


    public static class Parser implements Serializable {
        public String commentcontents;
        public String goodsId;
        public String commentstatus;
        public String photoIds;
    }

}
