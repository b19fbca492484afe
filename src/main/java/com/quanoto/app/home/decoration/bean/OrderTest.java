/*
 * Plain data holder that pairs a header type and an item type with either a head name or a brand
 * name, chosen by head_type.
 */
package com.quanoto.app.home.decoration.bean;

public class OrderTest {

    public int head_type;  //1的时候写 head_name 2 的时候写 品牌名字
    public int item_type;

    // 1的时候
    public  String head_name; //deco_partner_banner,decoration_attention,decration_more,combination,decoration_example,decoration_select,brand_ad_images

   //2的时候
    public String brand_name;

}
