package com.quanoto.app.home.homefurnishing.listener;

/**
 * Filter popup callbacks; the price, house type, distance, more-filters and area menus each have
 * their own confirm method.
 */
public interface PopMenuConfirmListener {

    /**
     * 简介:价格区间确定回调方法
     *
     * @param fromIndex
     * @param toIndex
     */
    void onPriceConfirm(String fromIndex, String toIndex);

    /**
     * 简介:新房户型和二手房区间确定回调方法
     *
     * @param type
     */
    void onHouseTypeConfirm(String type);

    /**
     * 简介:新房和二手房区域确定回调方法
     *
     * @param minDistance 公里数下限
     * @param maxDistance 公里数上限
     */
    void onDistanceConfirm(Double minDistance, Double maxDistance, int areaIndex);

    /**
     * 简介:更多筛选确定按钮回调方法
     *
     * @param area
     * @param minPrice
     * @param maxPrice
     * @param houseType
     * @param style
     */
    void onFilterConfirm(int area, int minPrice, String maxPrice, String houseType, String style);

    /**
     * 简介:区域确定回调方法
     *
     * @param areaid
     * @param subAreaId
     */
    void onAreaMenuConfirm(Integer areaid, Integer subAreaId);
}
