/*
 * Serializable holder for one address record, with every field a public string: ids, contact
 * numbers, region ids and a token id.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{
    public String id;
    public String userId;
    public String areaInfo;
    public String trueName;
    public String mobile;
    public String zip;
    public String defaultVal;
    public String telephone;
    public String addTime;
    public String areaId;
    public String townId;
    public String tokenId;
}
