/*
 * Describes one item of a template module: display text, image, prices, tags, a jump rule with
 * target ids, and optional children. Every value except inside the children is a String, including
 * price, oldPrice and proportion, so callers convert them before doing arithmetic.
 */
package com.quanoto.app.home.index.bean;

import java.util.List;

public class SubModuleIfno {
    public String name;
    public String image;
    public String rule;
    public String RuleChildType;
    public String skuid;
    public String groupid;
    public String skuKey;
    public String date;
    public String originalprice;
    public String tagId;
    public String subtitle;
    public String magicType;
    public String tagone;
    public String tagtwo;
    public String proportion;
    public String price;
    public String IsShowSpace;//是否显示两栏之间的间距
    public String title;
    public String oldPrice;
    public String activityId;
    public String goodListId;
    public String color;
    public String URL;

    /**
     * 监控字段
     */
    public String monitorPoint;
    /**
     * 动态入口 URL跳转
     */
    public String appSign;
    public String androidDdUrl;
    public String pageView ;//跳转路径
    public String departureCity;//出发城市
    public String city;//目的地
    public String Sourcesofinfo;//图片来源
    public String Goodtype;
    //子元素集合
    public List<Children> children;

    public static class Children {
        public String businessLine;
        public String businessLineId;
        public String CubeID;
        /**
         * _id and _sortNum are ints, so entries without them read as 0.
         */
        public int _id;
        public int _sortNum;
        public String goodListId;
        public String groupid;
        public String image;
        public String label;
        public String name;
        public String parentId;
        public String rule;
        public String RuleChildType;
        public String skuid;
        public String skuKey;
        public String target;
        public String URL;
        public String tagId;
        public String price;
        /**
         * 监控字段
         */
        public String monitorPoint;
    }
}
