package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * json对象
 * 描述：房源详情
 */
public class RentalInfo extends HouseDedails implements Serializable {
    /**
     * 户型间
     */
    @JSONField(name = "apartmentImages")
    public List<Pic> apartmentLayoutDiagrams;
    @JSONField(name = "roomImages")
    public List<Pic> roomDiagrams;
    /**
     * 平面图
     */
    @JSONField(name = "planImages")
    public List<Pic> planeImgs;
    /**
     * 实景图
     */
    @JSONField(name = "locationMapImages")
    public List<Pic> realImgs;



    /**
     * A lone semicolon is an empty member declaration and has no effect.
     */
    ;
    /**
     * Floor values arrive as numbers in JSON but are kept as strings here.
     */
    @JSONField(name = "floor")
    public String floor;//	楼层，楼层,int类型
    /**
     * Maps JSON "floorSum" onto the lower-case floorsum.
     */
    @JSONField(name = "floorSum")
    public String floorsum;
    /**
     * Holds JSON "floorSpace", not JSON "area"; readers wanting the "area" key use barea.
     */
    @JSONField(name = "floorSpace")
    public String area;//	所在区域，楼层,int类型
    /**
     * JSON "area" lands in barea, while JSON "floorSpace" lands in the field named area, so both
     * names are swapped relative to the keys. Declared after area: fastjson skips a public field
     * whose Java name is already another field's JSON name.
     */
    @JSONField(name = "area")
    public String barea;//	面积,int类型
    /**
     * Another empty declaration with no effect.
     */
    ;

    /**
     * Unannotated, so the JSON key must be exactly deliveryTime.
     */
    public String deliveryTime;
    /**
     * Prices stay strings, so formatting and decimal parsing happen at the display site.
     */
    @JSONField(name = "averagePrice")
    public String averagePrice;// 	价格	decimal
    /**
     * Sale price is kept apart from averagePrice and both may be present.
     */
    @JSONField(name = "salesPrice")
    public String salesPrice;
    /**
     * Filled from JSON "discount", not from a key named privilege.
     */
    @JSONField(name = "discount")
    public String privilege;// 	优惠	varchar(200)
    /**
     * Room, hall and toilet counts are strings; treat null as missing rather than zero.
     */
    @JSONField(name = "hall")
    public String hall;// 	厅	varchar(200)

    /**
     * See hall above for the same handling.
     */
    @JSONField(name = "room")
    public String room;// 	室	varchar(200)
    /**
     * See hall above for the same handling.
     */
    @JSONField(name = "toilet")
    public String toilet;//	卫生间	varchar(200)
    /**
     * Coordinates come as a list of strings; the point format is left to the reader.
     */
    @JSONField(name = "coordinatePoints")
    public List<String> coordinatePoints;//坐标集合


    /**
     * The JSON key is "propertyType", but the value is an object and is read as CommonProperty.
     */
    @JSONField(name = "propertyType")
    public CommonProperty propertyTypeName;//	物业类型名称	int
    /**
     * Orientation arrives as a structured object, not plain text.
     */
    @JSONField(name = "orientation")
    public CommonProperty orientation;//	朝向
    /**
     * Filled from JSON "renovation".
     */
    @JSONField(name = "renovation")
    public CommonProperty renovationName;//	装修程度	int

    /**
     * Tags here are CommonProperty items, unlike the Tag list used in list beans.
     */
    @JSONField(name = "tags")
    public List<CommonProperty> tags;//	标签

    /**
     * Null when the key is absent, so check before iterating.
     */
    @JSONField(name = "facilities")
    public List<CommonProperty> facilities;//	配套设施描述

    /**
     * A nested address object rather than a flat string.
     */
    @JSONField(name = "address")
    public AdressInfo address;// 	地址	对象

    /**
     * Values for each room in the layout.
     */
    @JSONField(name = "apartmentProps")
    public List<Prop> apartmentProps;//户型间属性值

    /**
     * Viewing time is kept as free text.
     */
    @JSONField(name = "showingTime")
    public String showingTime;// 看房时间,varchar类型

    /**
     * JSON "aroundIntro" is stored in facilityAround.
     */
    @JSONField(name = "aroundIntro")
    public String facilityAround; //周边配套描述 varchar

    /**
     * 租房方式
     */
    public CommonProperty rentalMode;

    /**
     * 交房时间
     */
    @JSONField(name = "checkTime")
    public String checkTime; // 	交房时间	varchar


    /**
     * 付款方式
     */
    public CommonProperty paymentType;

    /**
     * JSON "goodsId" is stored in houseId, so the house id is the goods id.
     */
    @JSONField(name = "goodsId")
    public String houseId;

    /**
     * JSON "goodsName" is stored in title.
     */
    @JSONField(name = "goodsName")
    public String title;

    /**
     * Unannotated, so the underscore name must match the JSON key.
     */
    public String introduction_app; //描述

    /**
     * Identifier of the sold item, separate from houseId.
     */
    @JSONField(name = "skuId")
    public  String skuId;//	商品id

    /**
     * Primitive ints default to 0 when the key is missing, so 0 also means absent.
     */
    public int sameDistrictCount;

    /**
     * Same default-to-0 rule as sameDistrictCount.
     */
    public int samePriceCount;

    /**
     * 房源位置、详细地址、坐标、租金、付款方式、朝向、房源图片
     */
    public String position;
    public String addressDetail;
    public String latitude;
    public String longitude;
    public String amounts;
    public String paymentModeName;
    public String orientationName;
    public HouseInfoImages houseImg;

    /**
     * 小区信息（JSON "district" 已由 districts 读取，小区详情在 "districtInfo"）
     */
    @JSONField(name = "districtInfo")
    public DistrictInfo district;
    /*保存区块信息（在 district 之后声明，理由同 barea）*/
    @JSONField(name = "district")
    public HouseDistrict districts;//区域详情实体类;

    public static class DistrictInfo implements Serializable {
        public String districtId;
        public String developerName;
        public String openTime;
        public String propertyType;
        public String volumeRate;
        public String sumparkingnumber;
        public String greeningRate;
        public String deliveryTime;
        public String properTyRightYear;
        public String floorSpace;
        public String householdsTotalNumber;
        public String propertyFee;
    }
}
