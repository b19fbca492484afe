// Stand-in for the Baidu map SDK: the map of a MapView; keeps its markers, status, location data and info window (nothing is rendered). Status changes reach the listener on the main thread, as after an animation.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** 初始为城市级别的缩放 */
    private static final float DEFAULT_ZOOM = 12;

    private final ViewGroup mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private MapStatus mStatus = new MapStatus(DEFAULT_ZOOM, null, null);
    private boolean mStatusChangePending;
    private InfoWindow mInfoWindow;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;

    BaiduMap(ViewGroup mapView) {
        mMapView = mapView;
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = options.newOverlay(this);
        mMarkers.add(marker);
        return marker;
    }

    void removeMarker(Marker marker) {
        mMarkers.remove(marker);
    }

    /** 地图上现有的标注(地图不绘制，供查看与点击) */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(mMarkers);
    }

    /** 点击一个标注：交给标注点击监听 */
    public boolean performMarkerClick(Marker marker) {
        return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
    }

    /** 点击地图：交给地图点击监听，点在地图中心 */
    void performMapClick() {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(mStatus.target);
        }
    }

    public void clear() {
        mMarkers.clear();
        hideInfoWindow();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    private void applyStatus(MapStatusUpdate update) {
        MapStatus status = update.status.mergeInto(mStatus);
        if (status.sameAs(mStatus)) {
            return;
        }
        mStatus = status;
        // Every status change made before the posted run is merged into one start, change and
        // finish call carrying the latest status, while Baidu's map calls onMapStatusChange
        // repeatedly as the map moves.
        if (mStatusChangePending) {
            return;
        }
        mStatusChangePending = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mStatusChangePending = false;
                if (mOnMapStatusChangeListener != null) {
                    mOnMapStatusChangeListener.onMapStatusChangeStart(mStatus);
                    mOnMapStatusChangeListener.onMapStatusChange(mStatus);
                    mOnMapStatusChangeListener.onMapStatusChangeFinish(mStatus);
                }
            }
        });
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        // The window's position and yOffset are never read here: the view is only added as a child
        // of the map view, while Baidu's map places it above its point.
        if (infoWindow.view.getParent() == null) {
            mMapView.addView(infoWindow.view);
        }
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow.view);
            mInfoWindow = null;
        }
    }

    /** 定位图层不绘制，以下三项不留下什么 */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    /** 没有手势识别，不会有双击 */
    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }
}
