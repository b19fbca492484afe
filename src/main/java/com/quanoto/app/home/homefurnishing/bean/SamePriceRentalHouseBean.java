package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Json对象
 */
public class SamePriceRentalHouseBean extends BaseBean implements Serializable {
    /**
     * Response whose data list is nested one level down, under responseBody.data.
     */
    public ResponseBody responseBody;

    /**
     * Holds only the list, with no paging counts, unlike RentalBean.ResponseBody.
     */
    public static class ResponseBody  implements Serializable{
        public List<RentalHouse> data;

        /**
         * A separate type from RentalBean.RentalHouse, with fewer fields and some different names,
         * so the two cannot be swapped. This one has countryName where RentalBean has countyName,
         * and each binds only to its own JSON key. All values are strings, and tags is null when
         * absent.
         */
        public static class RentalHouse implements Serializable {
            /**
             * 所在区域
             */
            public String area;//		String	所在区域
            /**
             * 租金
             */
            public String amounts;//		String		租金
            /**
             * 标题
             */
            public String title;// 	String	标题
            /**
             * 卖点
             */
            public String sellingPoint;// 	String	卖点
            /**
             * 面积
             */
            public String floorSpace;//	String	面积
            /**
             * 层高
             */
            public String floorNumber;//		String	层高
            /**
             * 朝向
             */
            public String orientation;//		String	朝向
            /**
             * 居室
             */
            public String room;//		String	居室
            /**
             * Hall and toilet are separate strings next to room; the trailing comments repeat the
             * room wording.
             */
            public String hall;//		String	居室
            /**
             * Part of the room, hall, toilet layout triple.
             */
            public String toilet;//		String	居室

            /**
             * 优惠
             */
            public String privilege; //	String	优惠
            /**
             * 施工进度图
             */
            public String locationMap; //施工进度图
            /**
             * 商圈编号
             */
            public String districtId; //商圈编号
            /**
             * 国家大区名称
             */
            public String countryName; //国家大区
            /**
             * 区域名称
             */
            public String districtName; //区域名称
            /**
             *楼高
             */
            public String floorSum; //楼高
            /**
             * 房源ID
             */
            public String housingId; //房源ID
            /**
             * 楼盘优势
             */
            public List<Tag> tags;

            /**
             * The full address as text.
             */
            public String addressDetail;
        }

    }

}
