/*
 * A named goods group whose members are listed as GoodsInnerInfo entries.
 */
package com.quanoto.app.home.appliances.bean;

import java.util.List;

public class GoodsListInfo {

    public String id;

    public String groupName;

    public List<GoodsInnerInfo> moduleGroupAttrList;
}
