/*
 * Holds one layout's tags, diagram, room, hall and toilet counts, floor space, average price and a
 * mainPush value, all as strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class NewApaterDetail implements Serializable{

    public List<Tag> tags;
    public String layoutDiagram;
    public String room;
    public String hall;
    public String toilet;
    public String floorSpace;
    public String averagePrice;
    public String mainPush;
}
