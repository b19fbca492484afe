package com.quanoto.app.home.housekeeping.adapter;

import java.util.List;

/**
 * One titled group of grid cells, together with the column count for laying them out.
 */
public class HousekeepingServiceHomeListBean {
    public int columNum;
    public String groupBlock;
    public String groupName;
    public List<HousekeepingServiceGridBean> groupAttrList;
}
