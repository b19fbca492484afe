package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Json对象
 */
public class SecondHandBean extends BaseBean {
    /**
     * Paged second-hand listing response, the same shape as RentalBean.
     */
    public ResponseBody responseBody;

    /**
     * Counts are strings, so parse them before use and guard against null.
     */
    public static class ResponseBody implements Serializable {
        /**
         * 总页数
         */
        public String pageCount;// 		int	总页数
        /**
         * 房源集合
         */
        public List<SecondHandHouse> list;//	集合	房源集合
        /**
         * 总条数
         */
        public String recordCount;//	int	相应记录数

    }

    /**
     * One second-hand listing. It has the same field set as RentalBean.RentalHouse plus county,
     * but no area field. Every value is text, including coordinates and the status code, so
     * callers compare strings such as "0" for normal. Serializable for passing between screens,
     * which requires Tag to be Serializable. Unannotated fields bind by exact name.
     */
    public static class SecondHandHouse implements Serializable {
        /**
         * 商圈
         */
        public String businessDistrict;//		String		商圈
        /**
         * 价格
         */
        public String amounts;//		String		价格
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
         * 楼高
         */
        public String floorSum; //楼高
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
         * 优惠
         */
        public String privilege; //优惠
        /**
         * 施工进度图
         */
        public String locationMap; //施工进度图
        /**
         * 区县
         */
        public String county;
        /**
         * 国家大区名称
         */
        public String countyName; //国家大区
        /**
         * 区域名称
         */
        public String  districtName; //区域名称
        /**
         * 描述标签
         */
        public List<Tag> tags; //描述标签
        /**
         * 地址指定区域
         */
        public String addressDetail; //地址指定区域
        /**
         * 发布人
         */
        public String publisher; //发布人

        /**
         * 经纬度
         */
        public String housingGpsPosition; //经纬度
        /**
         * 商圈编号
         */
        public String districtId; //商圈编号
        /**
         * 房源ID
         */
        public String housingId; //房源ID
        /**
         * 销控状态-1-销控成功,2-恢复销控成功,0-失败
         */
        public  String favourables_key;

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


        /**地图中心经纬度*/
        public String lat;
        /**
         * Pairs with lat above as the map center.
         */
        public String lng;
    }

}
