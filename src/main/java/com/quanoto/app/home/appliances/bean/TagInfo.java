/*
 * A filter tag; childList defaults to an empty string and checked to false rather than null.
 */
package com.quanoto.app.home.appliances.bean;

public class TagInfo {
    public String optionId;

    public String id;

    public String value;

    public String optionName;

    public String redirectParam;    //是否能显示红点

    public String childList = "";

    public Boolean checked = false;

}
