/*
 * Plain serializable holder for a pop-up image entry, with public fields and no logic. It covers
 * product and type codes, display text and tags, image and link, rule, probability, pricing and a
 * date. Every field is a String except ejectRate, which is an int.
 */
package com.quanoto.app.home.app.modle;

import java.io.Serializable;

/**
 * 弹出图片实体
 */
public class PopImgBean implements Serializable{

    public String tagone;
    public String tagtwo;
    public String tagthree;

    public String subtitle;

    /**
     * 描述：商品编号
     */
    public String skuKey;

    /**
     * 描述：商品类型编号
     */
    public String RuleChildType;
    public String color;

    public String name;

    public String image;

    public String CubeID;

    /**
     * 图形发布地址
     */
    public String URL;

    public String discount;

    /**
     * 规则内容
     */
    public String rule;

    /**
     * 描述：概率
     */
    public String proportion;

    /**
     * 描述：活动组ID
     */
    public String groupid;

    public String skuid;
    public int ejectRate;
    public String originalprice;

    /**
     * 描述：商品列表编号id
     */
    public String goodListId;
   public String date;
    public String price;
    public String Sourcesofinfo;
    public PopImgBean() {

    }
}
