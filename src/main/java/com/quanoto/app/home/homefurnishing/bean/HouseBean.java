/*
 * Extends BaseBean to mirror a nested JSON reply: responseBody holds data, and data holds a list
 * of HouseDetail entries.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HouseBean extends BaseBean {

    public ResponseBody responseBody;

    /**
     * Each level is a static nested Serializable class, so it can be created without an enclosing
     * instance.
     */
    public static class ResponseBody implements Serializable {
        public Result data;

        public static class Result implements Serializable {
            public List<HouseDetail> list;

            public static class HouseDetail implements Serializable {
                public String buildingId;
                public String title;
                public String averagePrice;
                public String addressDetail;
                public String area;
                public String businessDistrict;
                public String county;
                public String locationMap;
                public String favourables_key;
                public String team_buyings_key;
                public String introduction;
                /**
                 * The key is spelled apatrments, matching this field's name.
                 */
                public List<ApartMent> apatrments;
                public List<Tag> tags;

            }
        }
    }
}
