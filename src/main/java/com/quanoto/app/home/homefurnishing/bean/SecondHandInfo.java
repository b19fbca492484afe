/*
 * Serializable detail record for a second-hand house, filled by fastjson. Annotated fields take
 * the JSON key named in @JSONField, which often differs from the Java name, as with goodsId into
 * houseId or salesPrice into amounts. Unannotated public fields bind by their own names. Images
 * arrive as lists of Pic, categorical values such as orientation or renovation as CommonProperty
 * objects, and the estate's details as a nested DistrictInfo.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * json对象
 * 描述：房源详情
 */
public class SecondHandInfo implements Serializable {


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
    /*保存区块信息*/
    public DistrictInfo district;
    /**
     * Holds the JSON "floorSpace" value. Declared before barea: fastjson skips a public field whose
     * name an earlier field's JSON name already took.
     */
    @JSONField(name = "floorSpace")
    public String area;//	所在区域，楼层,int类型
    /**
     * Receives the JSON "area" key, so with area above taking "floorSpace" the two names are
     * crossed relative to their keys.
     */
    @JSONField(name = "area")
    public String barea;//	面积,int类型
    @JSONField(name = "floor")
    public String floor;//	楼层，楼层,int类型
    @JSONField(name = "floorSum")
    public String floorsum;
    public String deliveryTime;
    @JSONField(name = "averagePrice")
    public String averagePrice;// 	价格	decimal,个人需要
    @JSONField(name = "discount")
    public String privilege;// 	优惠	varchar(200)
    /**
     * JSON salesPrice is stored here as amounts, while averagePrice above keeps its own key.
     */
    @JSONField(name = "salesPrice")
    public String amounts;// 	价格	decimal
    @JSONField(name = "hall")
    public String hall;// 	厅	varchar(200)

    @JSONField(name = "room")
    public String room;// 	室	varchar(200)
    @JSONField(name = "toilet")
    public String toilet;//	卫生间	varchar(200)
    @JSONField(name = "coordinatePoints")
    public List<String> coordinatePoints;//坐标集合


    /**
     * The propertyType value arrives as an object and is stored in propertyTypeName as a
     * CommonProperty.
     */
    @JSONField(name = "propertyType")
    public CommonProperty propertyTypeName;//	物业类型名称	int
    @JSONField(name = "propertyNature")
    public CommonProperty propertyNature;//	物业性质

    @JSONField(name = "orientation")
    public CommonProperty orientation;//	朝向
    /**
     * The buildingStructure object lands in floorTypeName.
     */
    @JSONField(name = "buildingStructure")
    public CommonProperty floorTypeName;
    @JSONField(name = "renovation")
    public CommonProperty renovationName;//	装修程度



    @JSONField(name = "tags")
    public List<CommonProperty> tags;//	标签

    @JSONField(name = "facilities")
    public List<CommonProperty> facilities;//	配套设施描述

    @JSONField(name = "address")
    public AdressInfo address;// 	地址	对象

    @JSONField(name = "subways")
    public List<Subway> subways;     //	周边地铁

    @JSONField(name = "aroundIntro")
    public String facilityAround; //周边配套描述 varchar

    /**
     * No annotation, so fastjson reads the key introduction_app exactly as written.
     */
    public String introduction_app; //描述

    @JSONField(name = "apartmentProps")
    public List<Prop> apartmentProps;//户型间属性值

    @JSONField(name = "buildingAge")
    public String buildingAge;//	建筑年代	int
    /**
     * JSON key own maps to propertyRightName.
     */
    @JSONField(name = "own")
    public String propertyRightName;//	产权年限	String
    @JSONField(name = "brokerage ")

    public String brokerage;//佣金
    @JSONField(name = "loan")
    public String loan;//贷款	int	(0默认不贷款)	贷款方式	String
    @JSONField(name = "useArea")
    public String useArea;//	使用面积	String

    /**
     * Unannotated ints bind by field name and stay 0 when the key is absent.
     */
    public int samePriceCount;

    public int sameDistrictCount;

    public String submitTime;

    @JSONField(name = "showingTime")
    public String showingTime;// 看房时间

    public String openTime;
    @JSONField(name = "certificateVerify")
    public String certificateVerify;
    @JSONField(name = "developerAddress")
    public String developerAddress;
    /**
     * JSON salesState becomes this int status; with no such key it stays 0.
     */
    @JSONField(name = "salesState")
    public int status;

    @JSONField(name = "urgentSale")
    public String urgentSale;

    /**
     * JSON goodsId is kept as houseId, and goodsName just below as title.
     */
    @JSONField(name = "goodsId")
    public String houseId;

    @JSONField(name = "goodsName")
    public String title;

    public String sellingPoint;

    /**
     * 房源位置、详细地址、坐标、朝向、房源图片
     */
    public String position;
    /**
     * Plain fields like these bind to JSON keys that match their names exactly.
     */
    public String addressDetail;
    public String latitude;
    public String longitude;
    public String orientationName;
    public HouseInfoImages houseImg;
    @JSONField(name = "key")
    public String key;
    @JSONField(name = "skuId")
    public String skuId;

    /**
     * 小区信息
     */
    public static class DistrictInfo implements Serializable {
        public String covereAreas;
        public String deliveryTime;
        public String developerName;
        /**
         * districtId and properTyRightYear are ints, unlike the string fields around them, so they
         * default to 0.
         */
        public int districtId;
        public String districtName;
        public String floorSpace;
        public String greeningRate;
        public String householdsTotalNumber;
        public String openTime;
        public int properTyRightYear;
        public String propertyCompany;
        public String propertyFee;
        public String propertyType;
        public String renovationType;
        public String sumparkingnumber;
        public String volumeRate;
    }

}
