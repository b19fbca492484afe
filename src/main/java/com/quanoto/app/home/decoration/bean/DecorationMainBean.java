/*
 * Holds the decoration page's banner, big background, tab list, ad and picture items, each as a
 * HomeMainItemBean.
 */
package com.quanoto.app.home.decoration.bean;

import com.quanoto.app.home.index.bean.HomeMainItemBean;

//焦点图实体信息 广告实体信息
public class DecorationMainBean {
    public HomeMainItemBean banner;
   public HomeMainItemBean big_bg ;
    public HomeMainItemBean tablist;
   public HomeMainItemBean decorationAd;
   public HomeMainItemBean decorationPictures;
}
