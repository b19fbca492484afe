/*
 * Serializable page of rental house entries. Four int paging counters (total pages, page size,
 * total count and page number) sit beside a data list of nested detail records. Each record holds
 * display strings and a list of tag-name holders.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class CommentRentalHouseBean implements Serializable {

    public int totalPage;
    public int pageSize;
    public int totalCount;
    public int pageNo;

    public List<RentalHouseDetail> data;

    public static class RentalHouseDetail implements Serializable {
        public String floor;
        public String toilet;
        public String amounts;
        public String realImg;
        public String hall;
        public String title;
        public String floorsum;
        /**
         * houseId is an int while the other fields are strings, so a missing value stays 0 rather
         * than null.
         */
        public int houseId;
        public String area;
        public String privilege;
        public String position;
        public String room;
        public String sellingPoint;

        public List<Tags> tags;
    }

    public static class Tags implements Serializable {
        public String tagName;
    }
}
