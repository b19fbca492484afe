/*
 * Describes one home page group with its own id and a list of items; GroupAttr here is a separate
 * non-static inner class with no name field.
 */
package com.quanoto.app.home.index.bean;

import java.util.List;

public class HomeMainItemBean {

    public String groupName;
    public String groupBlock;
    public int columNum;
    public int id;
    public List<GroupAttr> groupAttrList;

    public class GroupAttr {
        public int type;
        public String imgPath;
        public int redirectType;
        public String redirectPath;
        public String title;
        public String desc;
        public int id;
    }
}
