/*
 * Serializable filter options for second-hand listings: a price table and a tag table, each with a
 * table name, update time, update flag and data list; price rows hold a label with start and end
 * amounts.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class SecondHandHouseConditionBean implements Serializable {
    public Prices prices;
    /**
     * Tag here resolves to the nested class below, not the package-level Tag bean.
     */
    public Tag tags;


    public  static class Tag implements  Serializable{
        public String tableName;
        public String updateTime;
        public String isUpdate;
        public List<Data> data;

        public static class Data implements Serializable{
            public String name;
            public String code;
        }
    }

    public static class Prices  implements  Serializable{
        public String tableName;
        public String updateTime;
        public String isUpdate;
        public List<Data> data;
        public static class Data implements Serializable{
            public String text;
            public String startAmounts;
            public String endAmounts;
        }
    }
}
