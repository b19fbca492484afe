/*
 * Draws one Baidu map marker per located POI search result and keeps the markers for click
 * handling and centering. setData stores the result, addToMap adds the markers, and zoomToSpan
 * then centers on them. Clicks reach onPoiClick only after this object is set as the map's
 * marker-click listener. The default onPoiClick returns false, so override it to handle clicks.
 */
package com.quanoto.app.home.homefurnishing.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一次 POI 搜索的结果画到地图上，每个结果一个标注；点击标注时回调 onPoiClick(结果序号)
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private BaiduMap mBaiduMap;
    private BitmapDescriptor mBitmap;
    private PoiResult mPoiResult;
    /**
     * Filled by addToMap; used to tell this overlay's markers from others on the map and to
     * compute the center.
     */
    private List<Marker> mMarkers = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap, BitmapDescriptor bitmap) {
        mBaiduMap = baiduMap;
        mBitmap = bitmap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /**
     * 为每个有坐标的结果添加标注，标注的 extraInfo 中 "index" 为结果序号
     */
    public void addToMap() {
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return;
        }
        List<PoiInfo> allPoi = mPoiResult.getAllPoi();
        for (int i = 0; i < allPoi.size(); i++) {
            if (allPoi.get(i).location == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            // The stored index is the position in getAllPoi, not in mMarkers, so it still matches
            // the result list when entries are skipped: if result 0 has no location, result 1's
            // marker carries index 1.
            bundle.putInt("index", i);
            mMarkers.add(mBaiduMap.addOverlay(new MarkerOptions().icon(mBitmap)
                    .extraInfo(bundle).position(allPoi.get(i).location)));
        }
    }

    /**
     * 把地图中心移到所有标注范围的中点
     */
    public void zoomToSpan() {
        if (mMarkers.isEmpty()) {
            return;
        }
        // Starting from the extremes lets the first marker set all four bounds. -Double.MAX_VALUE
        // is used because Double.MIN_VALUE is the smallest positive double, not the most negative.
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (Marker marker : mMarkers) {
            LatLng position = marker.getPosition();
            minLat = Math.min(minLat, position.latitude);
            maxLat = Math.max(maxLat, position.latitude);
            minLng = Math.min(minLng, position.longitude);
            maxLng = Math.max(maxLng, position.longitude);
        }
        // Only the center moves and the zoom level stays; markers at latitudes 30 and 32 and
        // longitudes 120 and 121 center on 31, 120.5.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
    }

    /**
     * 点击第 index 个结果的标注，返回 true 表示已处理
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers from elsewhere, or ones with no extra info, are not handled here and return
        // false.
        if (!mMarkers.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
