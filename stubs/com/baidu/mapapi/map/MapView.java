// Stand-in for the Baidu map SDK: the map view (renders nothing); holds its BaiduMap, and a click on it is a click on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        mMap.performMapClick();
        return handled;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }
}
