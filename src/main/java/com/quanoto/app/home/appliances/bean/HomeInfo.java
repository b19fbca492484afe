/*
 * One home entry: type, text, image, and a redirect type with its path.
 */
package com.quanoto.app.home.appliances.bean;

public class HomeInfo {
    public int type;
    public String id;
    public String title;
    public String desc;
    public String imgPath;
    public int redirectType;
    public String redirectPath;
    public String name;
}
