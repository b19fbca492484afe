/*
 * Describes one county in a city with its business districts; the capitalised Id field is also
 * reached through getId and setId.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;
import java.util.List;

public class DistrictInfo implements Serializable {

    public String Id;
    public String cityId;
    public String countryId;
    public String countryName;
    public List<CountryBusinessData> businessDistricts;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
