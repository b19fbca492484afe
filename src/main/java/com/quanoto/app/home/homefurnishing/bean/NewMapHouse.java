/*
 * One map house: title, area, position, price, image, privilege and cooperation as strings, with
 * an int houseId.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class NewMapHouse implements Serializable {

    public String area;

    public String position;
    public String privilege;


    public String averagePrice;
    public String realImg;

    public String ecCoorperate;


    public String title;

    public int houseId;
}
