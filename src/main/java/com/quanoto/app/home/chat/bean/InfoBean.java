/*
 * One logistics message, with every field kept as a string.
 */
package com.quanoto.app.home.chat.bean;

import java.io.Serializable;

public class InfoBean implements Serializable{

    /**
     * title :
     * imgUrl :
     * type :
     * content :
     * createTime :
     * actionParam :{"rule":4,"ruleChiledType":0,"orderId":"1345678"}
     * actionType :
     */


    public String title;
    public String imgUrl;
    public String type;
    public String content;
    public String createTime;
    public String actionParam;
    public String actionType;

    /**
     * Shape of the actionParam JSON; LogisticsAdapter parses it with fastjson and shows only
     * orderId.
     */
    public static class ActionParamBean{
        public int rule;
        public int ruleChiledType;
        public String orderId;
    }
}
