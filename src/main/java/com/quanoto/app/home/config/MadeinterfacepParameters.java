/*
 * Builds request URLs by joining InterfaceMethod base addresses with caller values, either as
 * extra path segments or as a query string. Every method is static and keeps no state; it only
 * returns the string, and the caller sends the request. Values are appended exactly as given, with
 * no encoding step, so a null argument becomes the text "null" through Java string concatenation.
 * The map methods share one base per house kind and differ only in the single query key they send,
 * which picks the map level being loaded.
 */
package com.quanoto.app.home.config;

/**
 * 接口地址拼参数
 */
public class MadeinterfacepParameters {

    /**
     * 获取首页的数据
     *
     * @param cityId
     */
    public static String getHomeIndex(String cityId) {

        // A "/" is inserted between base and city, so cityId "12" gives getHomeIndext + "/12".
        String url = InterfaceMethod.getHomeIndext + "/" + cityId;

        return url;
    }

    /**
     * 获取家园豆的接口地址
     *
     * @param phone
     */
    public static String getJiaYuanDou(String phone) {

        // The phone becomes the last path segment after an inserted "/", just as cityId does in
        // getHomeIndex.
        String url = InterfaceMethod.GET_JIAYUANDOU + "/" + phone;

        return url;
    }

    //GET 黄金奖励信息详情
    public static String getGoldenInfo(String user_id, String housingId, String houseType, String cityId) {
        // The query key order is housingId, user_id, houseType, cityId, which differs from the
        // parameter order where user_id comes first, so arguments must follow the signature, not
        // the URL.
        String url = InterfaceMethod.getGolden
                + "?housingId=" + housingId
                + "&user_id=" + user_id
                + "&houseType=" + houseType
                + "&cityId=" + cityId;
        return url;
    }

    //get 新房列表查询接口
    public static String new_queryHouseInfo(String catid, int pageSize, int pageNo) {
        // catid goes straight after the base with no "/" added here, and pageNo is sent under the
        // key curPage; catid "5", pageSize 20, pageNo 1 gives new_queryHouseInfo +
        // "5?pageSize=20&curPage=1".
        String url = InterfaceMethod.new_queryHouseInfo
                + catid
                + "?pageSize=" + pageSize
                + "&curPage=" + pageNo;

        return url;

    }

    //get 查询二手房房源
    public static String querySecoundHouseList(String catid, int pageSize, int pageNo) {
        // Same shape as the new-house list with only the base changed, including the curPage key
        // for pageNo.
        String url = InterfaceMethod.used_queryHouseInfo
                + catid
                + "?pageSize=" + pageSize
                + "&curPage=" + pageNo;

        return url;
    }


    //get 查询租房房源
    public static String queryRentalHouseList(String catid, int pageSize, int pageNo) {
        String url = InterfaceMethod.rental_queryHouseInfo
                + catid
                + "?pageSize=" + pageSize
                + "&curPage=" + pageNo;

        return url;
    }

    //获取新房筛选条件
    public static String getNewHouseCondition(String cityId, String updateTime) {
        // Only the new-house condition URL carries cityId; the second-hand and rental condition
        // URLs below send updateTime alone.
        String url = InterfaceMethod.getNewHouseCondition + "?cityId=" + cityId + "&updateTime=" + updateTime;

        return url;
    }

    //获取二手房房筛选条件
    public static String getSecondHouseCondition(String updateTime) {
        String url = InterfaceMethod.getSecondHouseCondition + "?updateTime=" + updateTime;

        return url;
    }

    //获取租房筛选条件
    public static String getRentalHouseCondition(String updateTime) {
        String url = InterfaceMethod.getRentalHouseCondition + "?updateTime=" + updateTime;

        return url;
    }

    //查询二手房房源详情
    public static String secondHandHoseDetail(String houseId) {
        // houseId is appended directly with no separator, the same way as in the rental and
        // new-house detail methods below.
        String url = InterfaceMethod.getSecondHandHouseInfo
                + houseId;
        return url;
    }

    //查询租房房源详情
    public static String rentalHouseDetail(String houseId) {
        String url = InterfaceMethod.rental_houseInfo
                + houseId;
        return url;
    }

    //查询新房详情
    public static String newHoseDetail(String houseId) {
        String url = InterfaceMethod.getNewHouseInfo
                + houseId;

        return url;
    }

    /**
     * 获取地图类表中相同价格房源及附近房源
     */
    public static String getSamePriceHouses(String cityId, String price, int priceFloat, int limit) {

        // priceFloat and limit are ints written in decimal, so price "150", priceFloat 10, limit 5
        // yields "...&price=150&priceFloat=10&limit=5" after the cityId key.
        String url = InterfaceMethod.getSamePriceHouses + "?cityId=" + cityId + "&price=" + price + "&priceFloat=" + priceFloat + "&limit=" + limit;
        return url;
    }

    /**
     * 获取地图列表中附近的房源信息
     */
    public static String getNearHouses(String houseId, String cityId, String longitude, String latitude, int limit) {
        // Longitude and latitude are strings, so they go out in whatever format and precision the
        // caller produced.
        String url = InterfaceMethod.getNearHouses + "?cityId=" + cityId + "&houseId=" + houseId + "&longitude=" + longitude + "&latitude=" + latitude + "&limit=" + limit;
        return url;
    }

    //查询新房动态
    public static String newHouseDetailDynamic(String houseId, int pageNo, int pageSize) {
        // Parameters come as houseId, pageNo, pageSize, unlike the list methods which take
        // pageSize before pageNo, and the page key here is pageNo rather than curPage; calling
        // with ("h", 2, 10) asks for page 2 with 10 per page.
        String url = InterfaceMethod.new_houseInfo_dynamic
                + "?houseId=" + houseId
                + "&pageSize=" + pageSize
                + "&pageNo=" + pageNo;

        return url;
    }

    //查询二手房详情 相同售价房源列表
    public static String querySecondHandHouseSamePriceList(String houseId, String cityId, String price, String priceFloat, int pageSize, int pageNo) {
        // priceFloat is a String here, while getSamePriceHouses takes it as an int.
        String url = InterfaceMethod.commPrice_SecondHandHouseInfo
                + "?pageSize=" + pageSize
                + "&pageNo=" + pageNo
                + "&cityId=" + cityId
                + "&priceFloat=" + priceFloat
                + "&price=" + price
                + "&houseId=" + houseId;

        return url;
    }

    //查询二手房详情 相同区域列表
    public static String querySecondHandSameAreaList(String houseId, String districtId, int pageSize, int pageNo) {
        // Same-area lookups key on districtId instead of cityId and price.
        String url = InterfaceMethod.commDistrict_SecondHandHouseInfo
                + "?pageSize=" + pageSize
                + "&pageNo=" + pageNo
                + "&districtId=" + districtId
                + "&houseId=" + houseId;
        return url;
    }

    //查询租房详情 相同售价房源列表
    public static String queryRentalHouseSamePriceList(String houseId, String cityId, String price, String priceFloat, int pageSize, int pageNo) {
        String url = InterfaceMethod.commPrice_RentalHouseInfo
                + "?pageSize=" + pageSize
                + "&pageNo=" + pageNo
                + "&priceFloat=" + priceFloat
                + "&price=" + price
                + "&cityId=" + cityId
                + "&houseId=" + houseId;
        return url;
    }

    //查询租房详情 相同区域列表
    public static String queryRentalHouseSameAreaList(String houseId, String districtId, int pageSize, int pageNo) {
        String url = InterfaceMethod.commDistrict_RentalHouseInfo
                + "?pageSize=" + pageSize
                +
                "&pageNo=" + pageNo
                +
                "&districtId=" + districtId
                +
                "&houseId=" + houseId;
        return url;
    }

    /**
     * 获取地图区（县）及新盘列表
     */
    public static String getMapCountyHouses(String cityId) {
        // The getMapCountyHouses base serves this and the next three methods; only the single key
        // changes: cityId here, then countyId, bizId and houseId.
        String url = InterfaceMethod.getMapCountyHouses + "?cityId=" + cityId;
        return url;
    }

    /**
     * 获取地图区（县）及新盘列表
     */
    public static String getMapBizHouses(String countryId) {
        // The countryId argument is sent under the key countyId.
        String url = InterfaceMethod.getMapCountyHouses + "?countyId=" + countryId;
        return url;
    }

    /**
     * 获取地图区（县）及新盘列表
     */
    public static String getMapDistrictHouses(String bizId) {
        String url = InterfaceMethod.getMapCountyHouses + "?bizId=" + bizId;
        return url;
    }

    public static String getHousesByDistrictId(String bizId) {
        // The argument named bizId is sent under the key houseId.
        String url = InterfaceMethod.getMapCountyHouses + "?houseId=" + bizId;
        return url;
    }



    /**
     * 获取地图区（县）及二手房列表
     */
    public static String getCountySecondHouses(String cityId) {
        // Second-hand map URLs use the getCountySecondHouses base for four methods keyed cityId,
        // countyId, bizId and districtId in that order.
        String url = InterfaceMethod.getCountySecondHouses + "?cityId=" + cityId;
        return url;
    }



    /**
     * 获取地图区（县）及二手房列表
     */
    public static String getMapBizSecondHouses(String countryId) {
        String url = InterfaceMethod.getCountySecondHouses + "?countyId=" + countryId;
        return url;
    }

    /**
     * 获取地图商圈及二手房列表
     */
    public static String getMapDistrictSecondHouses(String bizId) {
        String url = InterfaceMethod.getCountySecondHouses + "?bizId=" + bizId;
        return url;
    }

    /**
     * 获取地图楼盘及二手房列表
     */
    public static String getMapSecondHouses(String districtId) {
        String url = InterfaceMethod.getCountySecondHouses + "?districtId=" + districtId;
        return url;
    }

    /**
     * 获取地图区（县）及租房列表
     */
    public static String getCountyRentalHouses(String cityId) {
        // Rental map URLs mirror the second-hand ones with the same four keys on
        // getCountyRentalHouses.
        String url = InterfaceMethod.getCountyRentalHouses + "?cityId=" + cityId;
        return url;
    }

    /**
     * 获取地图区（县）及租房列表
     */
    public static String getMapBizRentalHouses(String countryId) {
        String url = InterfaceMethod.getCountyRentalHouses + "?countyId=" + countryId;
        return url;
    }

    /**
     * 获取地图区（县）及租房列表
     */
    public static String getMapDistrictRentalHouses(String bizId) {
        String url = InterfaceMethod.getCountyRentalHouses + "?bizId=" + bizId;
        return url;
    }

    /**
     * 获取地图区（县）及租房列表
     */
    public static String getMapRentalHouses(String districtId) {
        String url = InterfaceMethod.getCountyRentalHouses + "?districtId=" + districtId;
        return url;
    }

    /**
     * 快速登录的接口地址
     * @param phone
     * @param code
     * @param houseId
     * @param type
     * @return
     */
    public static String getFastLoginUrl(String phone, String code, String houseId, String type) {
        // phone goes directly after the base and code after a "/", then houseId, type and a fixed
        // source value follow as query keys; phone "p" and code "c" give USER_FAST_LOGIN +
        // "p/c?houseId=...".
        String url = InterfaceMethod.USER_FAST_LOGIN + phone + "/" + code + "?houseId=" + houseId + "&type=" + type + "&source=jinsejiayuan";

        return url;
    }

    //获取登录用户地址列表
    public static String getShippingAddressList(String userId) {
        // userId is appended to the base with no separator.
        String str = InterfaceMethod.MANAGE_SHIPPING_ADDRESS + userId;

        return str;
    }

    //删除登录用户收货地址
    public static String deleteShippingAddress(String id) {
        // The EDIT_ADDRESS base serves delete, add, edit and default: delete appends the bare id,
        // while the others put an action word first.
        String url = InterfaceMethod.EDIT_ADDRESS + id;

        return url;
    }

    //新增登录用户收货地址(调用处再拼接 "/" + tokenId，地址放在请求体中)
    public static String addNewShippingAddress() {
        return InterfaceMethod.EDIT_ADDRESS + "add";
    }

    //编辑登录用户收货地址(调用处再拼接 "/" + tokenId，地址放在请求体中)
    public static String editShippingAddress() {
        return InterfaceMethod.EDIT_ADDRESS + "edit";
    }

    //设为默认收货地址
    public static String setDefaultShippingAddress(String id, String tokenId) {
        // Both id and tokenId become path segments, so id "7" and tokenId "t" give EDIT_ADDRESS +
        // "default/7/t".
        return InterfaceMethod.EDIT_ADDRESS + "default/" + id + "/" + tokenId;
    }
}
