/*
 * Holds one image entry: URL, show flag, title and link, all serializable.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 * 描述：一图报错的对应的实体
 */
public class BannerOneImageBean implements Serializable {
    public String appImage; //图片的url
    public boolean appShow; //是否展示此图片
    public String title;   //图片的title
    public String appLink; //图片的跳转
}
