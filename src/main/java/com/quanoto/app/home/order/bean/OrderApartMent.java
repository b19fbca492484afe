/*
 * Apartment data built on BaseBean. Room, hall and toilet counts, area, amounts and floor space
 * are all strings, along with key/value feature tags, a layout diagram, an id and an image.
 */
package com.quanoto.app.home.order.bean;

import com.quanoto.app.home.app.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderApartMent extends BaseBean {
    public String room;
    public String hall;
    public String toilet;
    public String area;
    public String amounts;

    public String floorSpace;

    public List<Tag> feature;

    public String layoutDiagram;
    public String apartmentID;
    public String apartmentImg;

    public static class Tag implements Serializable {
        public String key;
        public String value;
    }
}
