/*
 * Holds the full detail of one new house: listing text, prices, tags, coordinates, room counts,
 * cooperation offers, a nested DistrictInfo with project figures, a linked banner, all apartments
 * and the house images.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseInfo implements Serializable{

    public String title;
    public String position;
    public String preferential;
    public String averagePrice;
    public String area;
    public List<Tag> tags;
    public String amounts;
    public String latitude;
    public String longitude;
    public String addressDetail;
    public String houseId;
    public String room;
    public String hall;
    public String toilet;
    public List<EcCoorperate> ecCoorperate;
    public String introduction_app;
    public String orientationName;
    public String renovationName;
    public String submitTime;
    public String openTime;
    public String facilityAround;
    /**
     * Typed as the nested DistrictInfo below, since that member class shadows the package's
     * top-level DistrictInfo.
     */
    public DistrictInfo district;
    public BannerOneImageBean houseDetailLinkage;
    public List<Apartments> allApartment;
    /**
     * 房源图片
     */
    public HouseInfoImages houseImg;
    /**
     * Static nested, so the parser can build it without an enclosing NewHouseInfo.
     */
    public static class EcCoorperate implements Serializable{
        public String preferential;
    }

    public static class DistrictInfo implements Serializable {
        public String covereAreas;
        public String developerName;
        public String districtName;
        /**
         * districtId is the only int among the district fields; every other figure stays a string.
         */
        public int districtId;
        public String floorSpace;
        public String greeningRate;
        public String propertyTypeName;
        public String properTyRightYear;
        public String householdsTotalNumber;
        public String volumeRate;
        public String sumparkingnumber;
        public String propertyFee;
        public String deliveryTime;
        public String propertyCompany;
        public String renovationType;
        public String openTime;
    }
}
