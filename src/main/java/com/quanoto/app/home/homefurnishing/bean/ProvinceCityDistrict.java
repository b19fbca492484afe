/*
 * Four-level serializable region tree. A province with an int id and a name holds cities, each
 * city holds areas, and each area holds towns.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ProvinceCityDistrict implements Serializable {

    public int id;
    public String name;

    public List<City> cities;

    public static class City implements Serializable {
        public int id;
        public String name;

        /**
         * Fastjson fills this list from the JSON key "countries", so renaming the field does not
         * change the parsed key.
         */
        @JSONField(name = "countries")
        public List<Area> areas;
    }

    public static class Area implements Serializable {
        public int id;
        public String name;
        public List<Town> towns;
    }

    public static class Town implements Serializable {
        public int id;
        public String name;
    }
}
