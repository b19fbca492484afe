// Stand-in for the Baidu map SDK: a marker kept on its map with the options it was added with.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final BaiduMap mMap;
    private final MarkerOptions mOptions;

    Marker(BaiduMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public Bundle getExtraInfo() {
        return mOptions.extraInfo;
    }

    public void remove() {
        mMap.removeMarker(this);
    }

    @Override
    public String toString() {
        return "Marker[" + mOptions.title + " " + mOptions.position + "]";
    }
}
