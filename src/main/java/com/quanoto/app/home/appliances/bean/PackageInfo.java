/*
 * One bundle offer as listed in GoodsDetailsData.groupProductzs: its activity, int activity and
 * saved prices, an expand flag defaulting to false, and the bundled goods.
 */
package com.quanoto.app.home.appliances.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 组套实体类
 */

public class PackageInfo implements Serializable {

    public String activityId;

    public int activityPrice;

    public int savePrice;

    public boolean isExpand = false;
    /**
     * 节约和之后需要展示的
     */

    public List<PackageGoodsInfo> goodsList;

    /**
     * Inner class, so each instance belongs to an enclosing PackageInfo.
     */
    public class PackageGoodsInfo {

        public String skuId;

        public String skuName;

        public String bizId;

        public String bizName;

        public String brandName;

        public String picUrl;
    }
}
