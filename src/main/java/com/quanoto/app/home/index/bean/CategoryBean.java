/*
 * Describes a three-level category tree: a top entry with id, name and logo holds child entries,
 * and each child can hold grandson entries. Only the lower two levels carry skipType, groupId and
 * skuId, bound by JSONField to keys of the same names.
 */
package com.quanoto.app.home.index.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CategoryBean {

    public int id;
    public String className;
    public String logo;
    public List<ChildListBean> childList;

    public static class ChildListBean {

        public int id;
        public String className;
        public String logo;
        /**
         * The grandson list sits under a field also named childList, so the same key holds
         * children at one level and grandsons at the next.
         */
        public List<GrandsonListBean> childList;
        @JSONField(name = "skipType")
        public String skipType;
        @JSONField(name = "groupId")
        public String groupId;
        @JSONField(name = "skuId")
        public String skuId;

        public static class GrandsonListBean {

            public int id;
            public String className;
            public String logo;
            @JSONField(name = "skipType")
            public String skipType;
            @JSONField(name = "groupId")
            public String groupId;
            @JSONField(name = "skuId")
            public String skuId;
        }
    }
}
