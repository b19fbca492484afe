package com.quanoto.app.home.housekeeping.adapter;

import java.util.List;

/**
 * One row of the more-services list: a named group with its grid cells and column count.
 */
public class HousekeepingServiceMoreListBean {

    public String id;
    public String groupName;
    public String groupBlock;
    public int columNum;
    public List<HousekeepingServiceGridBean> moduleGroupAttrList;

}
