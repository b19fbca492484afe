// Stand-in for the Baidu search SDK: the answer of a POI detail search (only "not found" answers are made: no name, no location).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    public PoiDetailResult(ERRORNO error) {
        super(error);
    }

    public String getName() {
        return null;
    }

    public LatLng getLocation() {
        return null;
    }
}
