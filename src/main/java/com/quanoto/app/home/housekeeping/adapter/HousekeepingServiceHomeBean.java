package com.quanoto.app.home.housekeeping.adapter;

/**
 * Three named sections, each one titled group of grid cells.
 */
public class HousekeepingServiceHomeBean {
    public HousekeepingServiceHomeListBean banner;
    public HousekeepingServiceHomeListBean introduce1;
    public HousekeepingServiceHomeListBean introduce2;
}
