/*
 * Product fields sent as JSON on chat messages and passed to ChatFragment as a Serializable
 * argument.
 */
package com.quanoto.app.home.chat.bean;

import java.io.Serializable;

public class ImProductInfo implements Serializable{
    public String productIcon;
    public String productName;
    public String productDes;
    public String productId;
    public String productType;
}
