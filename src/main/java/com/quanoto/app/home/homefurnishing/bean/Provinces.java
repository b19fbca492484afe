/*
 * Serializable province with an int id, a name and its list of City entries.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class Provinces implements Serializable{
    public int id;
    public String name;
    public List<City> cities;
}
