package com.quanoto.app.home.homefurnishing.bean;

import java.util.List;

/**
 * @类描述 （同区域、同价位房源 ）
 */
public class SamePriceHouse {


    /**
     * Entry for a same-area or same-price listing. All values are strings and tags is null when
     * absent.
     */
    public String area;//	所在区域	varchar(200)
    /**
     * 价格	varchar(200)
     */
    public String averagePrice;
    /**
     * 微店作用是否开通 0
     */
    public String ecCoorperate;
    /**
     * houseId
     */
    public String houseId;
    /**
     * position
     */
    public String position;
    /**
     * 优惠
     */
    public String privilege;
    /**
     * 实景图
     */
    public String realImg;
    /**
     * Uses the shared Tag type, so Tag changes affect this list too.
     */
    public List<Tag> tags;
    /**
     * The listing title; it has no default and may be null.
     */
    public String title;


}
