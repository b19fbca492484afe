/*
 * One spec value within a group; checked is a boxed Boolean and can be null.
 */
package com.quanoto.app.home.appliances.bean;

import java.io.Serializable;

public class GoodsPropertyTypeChild implements Serializable {

    public String specId;

    public String skuId;

    public String specValueId;

    public String specValueName;

    public Boolean checked;
}
