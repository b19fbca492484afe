package com.quanoto.app.home.housekeeping.adapter;

/**
 * One grid cell parsed by fastjson. The adapters read imgPath, redirectType, redirectPath and
 * title.
 */
public class HousekeepingServiceGridBean {

    public String desc;

    public String id;

    public String imgPath;

    public String name;

    public String redirectPath;

    public int redirectType;

    public String title;

    public String type;

}
