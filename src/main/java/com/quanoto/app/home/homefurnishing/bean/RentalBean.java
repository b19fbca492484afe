package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Json对象
 */
public class RentalBean extends BaseBean {
    /**
     * Paged rental list response; it stays null when the payload has no responseBody key.
     */
    public ResponseBody responseBody;

    /**
     * Counts arrive as strings, so callers parse them and must handle null or non-numeric text
     * before paging.
     */
    public static class ResponseBody implements Serializable {
        /**
         * 总条数
         */
        public String recordCount;//	int	相应记录数

        /**
         * 总页数
         */
        public String pageCount;// 		int	总页数
        /**
         * 房源集合
         */
        public List<RentalHouse> list;//	集合[RentalHouseInfo]	房源集合

    }

    public static class RentalHouse implements Serializable {
        /**
         * 所在区域
         */
        public String area;//		String	所在区域
        /**
         * 商圈
         */
        public String businessDistrict;//		String		商圈
        /**
         * 租金
         */
        public String amounts;//		String		租金
        /**
         * 竣工时间
         */
        public String deliveryTime;//		String	竣工时间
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
         * 状态
         */
        public String status;//		String	态：0-正常,1-删除,2-暂存
        /**
         * 经度
         */
        public String longitude;//		String	经度
        /**
         * 纬度
         */
        public String latitude;//		String	维度
        /**
         * 居室
         */
        public String buildType;//	String	居室
        /**
         * 物业类型
         */
        public String propertyType;//		String	物业类型
        /**
         * 商圈
         */
        public String businessName;// 	String	商圈
        /**
         * 发布时间
         */
        public String publisherTime; // 	发布时间
        /**
         * 实景图
         */
        public String realImg; //图片
        /**
         * 发布人类型
         */
        public String publisherType; //发布人类型
        /**
         * 发布人
         */
        public String publisher; //发布人
        /**
         * 优惠
         */
        public String privilege; //优惠
        /**
         * 施工进度图
         */
        public String locationMap; //施工进度图
        /**
         * 地址
         */
        public String addressDetail; //地址
        /**
         * 描述标签
         */
        public List<Tag> tags; //描述标签

        /**
         * 国家大区名称
         */
        public String countyName; //国家大区
        /**
         * 区域名称
         */
        public String districtName; //区域名称
        /**
         * 商圈编号
         */
        public String districtId; //商圈编号
        /**
         * 楼高
         */
        public String floorSum; //楼高
        /**
         * 房源ID
         */
        public String housingId; //房源ID
        /**
         * 经纬度
         */
        public String housingGpsPosition; //经纬度

        /**
         * 销控状态-1-销控成功,2-恢复销控成功,0-失败
         */
        public String favourables_key;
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
         * 地图中心纬度
         */
        public String lat;
        /**
         * 地图中心经度
         */
        public String lng;
    }

}
