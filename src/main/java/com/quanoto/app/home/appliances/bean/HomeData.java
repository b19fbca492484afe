/*
 * One home section; columNum is a boxed Integer and can be null.
 */
package com.quanoto.app.home.appliances.bean;

import java.util.List;

public class HomeData {
    public String groupName;
    public String groupBlock;
    public Integer columNum;
    public List<HomeInfo> groupAttrList;
}
