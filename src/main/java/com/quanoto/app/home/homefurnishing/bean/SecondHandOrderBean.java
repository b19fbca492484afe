/*
 * Order record for a second-hand house, extending BaseBean and serializable. It holds listing
 * details (title, area names, floors, price, size, layout, address, introduction), the booking
 * phone, an order type code, city and store ids, UI tags, team-buy and discount keys, the order
 * time, and a nested Golden with one steward's id, name and phone.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SecondHandOrderBean extends BaseBean implements Serializable {

    /**
     * 订单编码
     */
	public String houseID;
    /**
     * 房源标题
     */
	public String title;
    /**
     * 地区
     */
	public String countyName;
    /**
     * 商圈
     */
	public String businessName;
    /**
     * 楼层
     */
	public String floorNumber;
    /**
     * 实景图
     */
	public String houseImg;
    /**
     * 售价
     */
	public String amounts;
    /**
     * 面积
     */
	public String floorSpace;
    /**
     * 楼层数
     */
	public String floorSum;
	/**
	 * 区域名称
	 */
	public String districtName;
	/**
	 * 地址
	 */
	public String addressDetail;

    /**
     * 户型-室
     */
    public String room;
    /**
     * 户型-厅
     */
    public String hall;
    /**
     * 户型-卫
     */
    public String toilet;
    /**
     * 房源介绍
     */
	public String introduction;
    /**
     * 预约人电话
     */
	public String userPhone;
	/**
	 * 下单类型:1-渠道认证，2-抢团购，3-早发现,4-渠道推广,5-管家预约,6-申请租房,7-自选楼盘
	 */
	public String type;
    /**
     * 城市标识
     */
    public String cityId;
    /**
     * 房源门店ID
     */
    public String housingId;
    /**
     * UI标签
     */
    public List<Tag> tags;
    /**
     * 抢团购类型
     */
    public String team_buyings_key;

    /**
     * 下单时间
     */
    public String operaDate;
    /**
     * 特惠类型值
     *
     */
    public String favourables_key;
    public Golden golden;
    /**
     * Static nested, so a Golden can be created or deserialized without an enclosing order
     * instance.
     */
    public static class Golden implements  Serializable{
        public String goldenID;
        public String goldenName;
        public String goldenTel;
    }
}
