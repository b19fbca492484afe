/*
 * Delivers a Baidu PoiResult along with the string key tied to that search.
 */
package com.quanoto.app.home.homefurnishing.map;

import com.baidu.mapapi.search.poi.PoiResult;

public interface PoiSearchResultListener {
    void pointResult(PoiResult poiResult, String key);
}
