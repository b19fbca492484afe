/*
 * Holds two tables of filter options, price ranges and tags, each with a table name, update flag,
 * update time and rows.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class HouseConditionBean implements Serializable {
    public Prices prices;
    /**
     * Refers to the nested Tag class declared below, which shadows any top-level Tag in the
     * package.
     */
    public Tag tags;

    public static class Tag implements Serializable {
        public String tableName;
        public String isUpdate;
        public String updateTime;
        public List<Data> data;

        public static class Data implements Serializable {
            public String code;
            public String name;
        }
    }

    public static class Prices implements Serializable {
        public String tableName;
        public String isUpdate;
        public String updateTime;
        public List<Data> data;

        public static class Data implements Serializable {
            /**
             * Range bounds and the label are strings, so any numeric use needs parsing.
             */
            public String startAmounts;
            public String endAmounts;
            public String text;
        }
    }
}
