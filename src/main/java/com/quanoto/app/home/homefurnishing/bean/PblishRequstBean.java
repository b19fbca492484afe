/*
 * Request fields: user id, community name, contact, phone and mobile code, a type, and id and name
 * pairs for city, province, country and town.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class PblishRequstBean {
    public String userId;
    public String communityName;
    public String mobilePhone;
    public String mobileCode;
    public String contacter;
    public String type;
    public String cityId;//城市id
    public String cityName;
    public String provinceId;
    public String provinceName;
    public String countryId;
    public String countryName;
    public String townId;
    public String townName;
}
