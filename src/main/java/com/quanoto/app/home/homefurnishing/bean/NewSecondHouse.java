/*
 * Serializable record for one house listing. It holds layout, floor, area, price and title
 * strings, an int house id that defaults to 0, and a list of nested Tag objects that carry tag
 * names.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class NewSecondHouse implements Serializable {
    public String floor;
    public String toilet;
    public String amounts;
    public String realImg;
    public String hall;
    public String title;
    public String floorsum;
    public int houseId;
    public String area;
    public String privilege;
    public String position;
    public String room;
    public String sellingPoint;

    public List<Tag> tags;

    public static class Tag implements Serializable {
        public String tagName;
    }
}
