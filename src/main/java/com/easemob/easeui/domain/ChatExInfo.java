/*
 * Holds the listing and contact details that travel with a chat message, such as building
 * location, address and district, the other party's role, name, phone and photo, a conversation
 * theme, a response status and an optional nested intention. It is a plain Serializable bean made
 * of getter and setter pairs, plus three public fields that callers read and write directly.
 * Because it and Intention are Serializable, a filled object can be passed whole as one Intent or
 * Bundle extra.
 */
package com.easemob.easeui.domain;

import java.io.Serializable;

/**
 * 聊天消息附带的房源和用户信息，以 JSON 保存在消息扩展和会话扩展字段中
 */
public class ChatExInfo implements Serializable {
    /**
     * Primitive ints default to 0, so an object that was never filled in reports houseType 0
     * rather than a missing value.
     */
    private int houseType;//房源类型
    private String buildingId;//楼盘id
    private String title;
    private String locationMap;//地图图片
    private String businessDistrict;//商圈
    private String addressDetail;//楼盘地址
    private String county;//所属行政区
    private String roleId;//角色
    private String name;
    private String tel;
    private String photo;
    /**
     * An unset status also reads 0, the same value the field comment gives for accept, so this
     * field alone cannot tell a blank object from an accepted one.
     */
    private int status;//房源点击操作(0:接受 1:拒绝）
    private String themeId;//会话主题
    private String userName;
    private String fromJiayuan;
    /**
     * Stays null until setIntention is called, so readers must check it before calling its
     * getters.
     */
    private Intention intention;//意向
    /**
     * 看房订单当前流程名称和订单id
     */
    public String currentTaskDisplayNameOfOrder;
    /**
     * Unlike the private fields above, id and houseOrderInfoString have no accessors and are used
     * as public fields. Default Java serialization still writes them because they are
     * non-transient.
     */
    public String id;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    public String houseOrderInfoString;

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(String locationMap) {
        this.locationMap = locationMap;
    }

    public String getBusinessDistrict() {
        return businessDistrict;
    }

    public void setBusinessDistrict(String businessDistrict) {
        this.businessDistrict = businessDistrict;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFromJiayuan() {
        return fromJiayuan;
    }

    public void setFromJiayuan(String fromJiayuan) {
        this.fromJiayuan = fromJiayuan;
    }

    public Intention getIntention() {
        return intention;
    }

    public void setIntention(Intention intention) {
        this.intention = intention;
    }

    /**
     * 意向房源
     */
    public static class Intention implements Serializable {
        /**
         * Intention must stay Serializable, because serializing a ChatExInfo with a non-null
         * intention would otherwise fail with NotSerializableException.
         */
        private String apartmentType;
        private String intentionType;
        /**
         * Area and price are kept as strings exactly as received; no number format or unit is
         * applied here.
         */
        private String area;
        private String price;

        public String getApartmentType() {
            return apartmentType;
        }

        public void setApartmentType(String apartmentType) {
            this.apartmentType = apartmentType;
        }

        public String getIntentionType() {
            return intentionType;
        }

        public void setIntentionType(String intentionType) {
            this.intentionType = intentionType;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
