// Stand-in for the Baidu search SDK: which POI a detail search asks about.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
