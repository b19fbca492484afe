/*
 * Summarises one building: id, title, average price, county, business district, map location,
 * tags, and apartments read under the spelling apatrments.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class House implements Serializable {

    public List<ApartMent> apatrments;
    public String locationMap;
    public String favourables_key;
    public String team_buyings_key;
    public String title;
    public String averagePrice;
    public String businessDistrict;
    public String county;
    public List<Tag> tags;
    public String buildingId;
}
