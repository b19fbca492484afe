/*
 * Describes a tab with name, colour, images, target, url and business-line fields. Its children
 * use ChildrenBean, which repeats the same fields but has no children list of its own, so nesting
 * stops at two levels.
 */
package com.quanoto.app.home.index.bean;

import java.util.List;

public class TabBean {

    public String color;
    public String normalImage;
    /**
     * _sortNum and _id are ints and read 0 when unset; isuse, like most other fields, is a String.
     */
    public int _sortNum;
    public int _id;
    public String target;
    public String businessLine;
    public String parentId;
    public String isuse;
    public String businessLineId;
    public String name;
    public String date;
    public String label;
    public String image;
    public String url;
    public List<ChildrenBean> children;

    public static class ChildrenBean {
        public String color;
        public String normalImage;
        public int _sortNum;
        public int _id;
        public String target;
        public String businessLine;
        public String parentId;
        public String isuse;
        public String businessLineId;
        public String name;
        public String date;
        public String label;
        public String image;
        public String url;
    }
}
