/*
 * Runs a one-shot device location through BmapLocationClient and keeps the last good result in a
 * process-wide singleton, apart from the city the user picks. startLocation stops any earlier
 * client and builds a new one. Its listener fills a LocationInfo from the BDLocation, maps the
 * city name to an id through AppContext.selectCityId, and stops the client after the first
 * callback, whether it is a success or an error. getLocationInfo stays null until a fix with a
 * city arrives, and it keeps the previous result when a later attempt fails or has no city.
 */
package com.quanoto.app.home.service;

import com.baidu.location.BDLocation;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.bean.LocationInfo;
import com.quanoto.app.home.homefurnishing.map.BmapLocationClient;
import com.quanoto.app.home.homefurnishing.map.LocationLinstener;
import com.quanoto.app.home.utils.LogUtils;

/**
 * 启动时定位，保存定位到的城市（与用户选择的城市分开）
 */
public class LocationManager {

    private static LocationManager instance;
    /**
     * 定位到的位置，定位成功前为null
     */
    private LocationInfo locationInfo;
    private BmapLocationClient client;

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    /**
     * 开始定位，结果到达后停止
     */
    public void startLocation() {
        final AppContext appContext = AppContext.getInstance();
        if (client != null) {
            client.stopLocation();
        }
        client = new BmapLocationClient(appContext, new LocationLinstener() {
            @Override
            public void locationSuccess(BDLocation location) {
                if (location != null && location.getCity() != null) {
                    LocationInfo info = new LocationInfo();
                    info.setCityId(appContext.selectCityId(location.getCity()));
                    info.setProvince(location.getProvince());
                    info.setCity(location.getCity());
                    info.setDistrict(location.getDistrict());
                    info.setAddress(location.getAddrStr());
                    info.setLatitude(location.getLatitude());
                    info.setLongitude(location.getLongitude());
                    locationInfo = info;
                }
                client.stopLocation();
            }

            @Override
            public void locationError() {
                LogUtils.e("LocationManager--locationError");
                client.stopLocation();
            }
        });
        client.startLocation(appContext);
    }
}
