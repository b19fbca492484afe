/*
 * Models a home page as named groups. Each group has a column count, block and name, plus a list
 * of GroupAttr items carrying image, title, description and redirect data. Seven nested group
 * classes share that identical shape, and houseIntr, secondHouse and CZHouse all reuse HouseIntr.
 * Judy is the exception: its groupAttrList is a single String, not a list.
 */
package com.quanoto.app.home.index.bean;

import java.io.Serializable;
import java.util.List;

public class HomeIndexBean implements Serializable {
    public Banner banner;
    /**
     * Holds a single Tab group object, not a list of tabs.
     */
    public Tab tabList;
    public HouseIntr houseIntr;
    public HouseHeeping houseHeeping;
    public HouseFurniture houseFurniture;
    public HouseMagic houseMagic;
    public HouseElectrical houseElectrical;
    /**
     * Shares the HouseIntr type with houseIntr and CZHouse, so any change to HouseIntr affects all
     * three fields.
     */
    public HouseIntr secondHouse;
    public HouseIntr CZHouse;
    public Judy judy;


    public static class Banner implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        public List<GroupAttr> groupAttrList;
    }

    public static class Tab implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        public List<GroupAttr> groupAttrList;
    }

    /**
     * Shared item type for every list-based group; id, type and redirectType are ints, so absent
     * values read as 0.
     */
    public static class GroupAttr implements Serializable {
        public String desc;
        public int id;
        public String imgPath;
        public int redirectType;
        public String redirectPath;
        public String title;
        public int type;
        public String name;
    }

    public static class HouseIntr implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        public List<GroupAttr> groupAttrList;
    }

    public static class HouseHeeping implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        public List<GroupAttr> groupAttrList;
    }

    public static class HouseFurniture implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        public List<GroupAttr> groupAttrList;
    }

    public static class HouseElectrical implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        public List<GroupAttr> groupAttrList;
    }

    public static class HouseMagic implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        public List<GroupAttr> groupAttrList;
    }

    public static class Judy implements Serializable {
        public int columNum;
        public String groupBlock;
        public String groupName;
        /**
         * A String here instead of List<GroupAttr>, so code that handles groups uniformly must
         * treat Judy separately.
         */
        public String groupAttrList;
    }
}
