/*
 * Wraps a Baidu LocationClient built on the application context, with one listener registered at
 * construction. Each startLocation begins a request, and the first result stops the client and
 * goes to the callback. destroyClient unregisters the listener and drops the callback, so later
 * results are ignored.
 */
package com.quanoto.app.home.homefurnishing.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位：每次 startLocation 定位一次，得到城市时回调 locationSuccess，否则回调 locationError
 */
public class BmapLocationClient {
    private LocationClient mLocationClient;
    private LocationLinstener mLinstener;

    private BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopped on every result, so one start yields one callback; a new fix needs another
            // startLocation.
            mLocationClient.stop();
            if (mLinstener == null) {
                return;
            }
            // A result without a city counts as a failure even if it carries coordinates.
            if (location != null && location.getCity() != null) {
                mLinstener.locationSuccess(location);
            } else {
                mLinstener.locationError();
            }
        }
    };

    public BmapLocationClient(Context context, LocationLinstener linstener) {
        mLinstener = linstener;
        // Using the application context keeps the client from holding the Activity passed in.
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(mBDLocationListener);
    }

    /**
     * 开始定位，结果通过构造时传入的 LocationLinstener 回调
     */
    public void startLocation(Context context) {
        mLocationClient.start();
    }

    public void stopLocation() {
        mLocationClient.stop();
    }

    /**
     * 停止定位并不再回调
     */
    public void destroyClient() {
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mBDLocationListener);
        mLinstener = null;
    }
}
