/*
 * Plain string record of one entrust request: contacts, phones, community, type, time, creator,
 * and golden id and name.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class EntrustInfo {
    public String id;
    public String goldenId;
    public String goldenName;
    public String mobilePhone;
    public String type;
    public String time;
    public String serviceTel;
    public String communityName;
    public String goldenMobile;
    public String contacter;
    public String createMan;
}
