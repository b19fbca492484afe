// Stand-in for the Baidu search SDK: the answer of a district search (only "not found" answers are made: no centre).
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {

    public DistrictResult(ERRORNO error) {
        super(error);
    }

    public LatLng getCenterPt() {
        return null;
    }
}
