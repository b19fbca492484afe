package com.quanoto.app.home.homefurnishing.bean;

/**
 * 上架下架
 */

public class MyHouseListChangeShelves {

    /**
     * houseId : string
     * transMode : string
     * flag : 0
     */

    public String houseId;
    /**
     * flag is kept as a string, though the sample below shows 0.
     */
    public String transMode;
    public String flag;

}
