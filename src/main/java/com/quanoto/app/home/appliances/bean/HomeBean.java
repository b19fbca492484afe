/*
 * Home page response with six sections, each a HomeData block of entries.
 */
package com.quanoto.app.home.appliances.bean;

public class HomeBean extends AppBaseBean {
    public HomeData banner;

    public HomeData hotBrand;

    public HomeData popularIntr;

    public HomeData productAd;

    public HomeData recentActive;

    public HomeData limitBuy;
}
