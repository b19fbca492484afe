/*
 * Serializable order record for a rental house. It holds listing details (title, area names,
 * floors, price, size, layout, address), the ordering user's phone and order type code, city and
 * store ids, tags, team-buy and discount keys, the order time, and a nested Golden with one
 * steward's id, name and phone.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class RentalHouseOrderBean implements Serializable {
    /**订单ID*/
    public String houseID;
    /**标题*/
    public String title;
    /**所在区域*/
    public String countyName;
    /**商圈*/
    public String businessName;
    /**楼层*/
    public String floorNumber;
    /**实景图*/
    public String houseImg;
    /**价格*/

    public String amounts;
    /**面积*/
    public String floorSpace;
    /**楼层数*/
    public String floorSum;
    /**区域名称*/

    public String districtName;
    /**地址*/
    public String addressDetail;
    /**户型*/

    public String room;
    /**
     * With room above and toilet below, these three strings together give the layout.
     */
    public String hall;
    public String toilet;

    public String introduction;

    public String userPhone;
    public String type;//下单类型:1-渠道认证，2-抢团购，3-早发现,4-渠道推广

    /**城市标识*/
    public String cityId;
    /**门店ID*/
    public String housingId;
    /**标签集UItagView*/
    public List<Tag> tags;
    /**抢团购类型key*/
    public String team_buyings_key;
    /**下单时间*/
    public String operaDate;
    /**特惠类型值*/
    public String favourables_key;
    /**管家信息*/
    public Golden golden;
    /**
     * Static nested, so a Golden can be created without an enclosing order instance.
     */
    public static class Golden implements  Serializable{
        public String goldenID;
        public String goldenName;
        public String goldenTel;
    }
}
