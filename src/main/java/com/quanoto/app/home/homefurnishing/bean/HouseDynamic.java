/*
 * Holds one page of building dynamic posts: page number, size and totals, plus a data list of
 * Dynamic posts. Each post carries its content, publisher, images, the users who praised it and
 * display flags.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘动态
 */
public class HouseDynamic {
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalCount;
    public List<Dynamic> data;

    /**
     * This nested Dynamic shadows the top-level Dynamic class within this file, so data holds
     * these richer entries.
     */
    public static class Dynamic implements Serializable {
        public String publisherName;
        public String createTime;
        public String dynamicContent;
        public String publisherHeaderURL;
        public String buildingDynamicId;
        public String buildingId;
        public String publisherRoleName;
        /**
         * images is a single string, not a list.
         */
        public String images;
        public String houseTitle;
        public String buildingName;
        public List<PraiseUsers> praises;
        /**
         * hasPraised and praised are separate fields; the accessors below read and write only
         * hasPraised.
         */
        public boolean hasPraised;
        public boolean praised;
        public boolean isExtend;

        public boolean isHasPraised() {
            return hasPraised;
        }

        public void setHasPraised(boolean value) {
            hasPraised = value;
        }

        public boolean isExtend() {
            return isExtend;
        }

        public void setIsExtend(boolean value) {
            isExtend = value;
        }
    }

    public static class PraiseUsers implements Serializable {
        /**
         * id : string
         * dynamicId : string
         * userId : string
         * userNick : string
         * userName : string
         */

        public String id;
        public String dynamicId;
        public String userId;
        public String userNick;
        public String userName;
    }
}
