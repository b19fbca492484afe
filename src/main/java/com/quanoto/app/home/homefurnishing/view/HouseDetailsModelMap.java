/*
 * Builds a house-details section that shows a Baidu map centred on the property, with a labelled
 * marker and an expandable text about the surroundings. The String constructor stores the JSON
 * before init inflates the layout, binds views, parses the JSON into DetailsMapBean and passes it
 * to initMapView. initMapView hides the zoom buttons, resumes the map, picks the marker label and
 * fills the text. showMapOverLay then centres and zooms the map, places the marker, and makes
 * marker and map taps open HomefurnishingLocationAroundsActivity with the coordinates and label.
 * mapPause and mapResume forward to the map view, and mapRecycle destroys it.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingLocationAroundsActivity;
import com.quanoto.app.home.homefurnishing.bean.DetailsMapBean;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.ExpandableTextView;

/**
 * 楼盘详情--页面
 */
public class HouseDetailsModelMap extends BaseModel {
    /**
     * Set only by the String constructor; showMapOverLay inflates the label and starts activities
     * with it.
     */
    private Context mContext;
    @Bind(R.id.bmapView) TextureMapView mMapView;
    @Bind(R.id.expand_text_view) ExpandableTextView expand_text_view;
    private BaiduMap mBaiduMap;
    /**
     * Bitmap drawn from the label view; kept so mapRecycle can recycle it.
     */
    private BitmapDescriptor markerIcon;
    private String mJson;
    DetailsMapBean detailsMapBean;

    public HouseDetailsModelMap(Context context, String mJson){
        super(context);
        // Must be assigned before init runs, because init parses it.
        this.mJson=mJson;
        this.mContext=context;
        init(context);
    }

    public HouseDetailsModelMap(Context context, AttributeSet atts) {
        super(context, atts);
        init(context);
    }

    private void init(Context context){
        // Inflated without a parent and attached at the end with addView, so the section is added
        // even when parsing or map setup throws.
        View v = LayoutInflater.from(context).inflate(R.layout.homefurnishing_details_map, null);
        ButterKnife.bind(this,v);
        // Any exception is swallowed, for example a coordinate list with fewer than two entries or
        // non-numeric coordinate text; the map and text then stay as the layout left them.
        try {
            detailsMapBean= ParserUtils.parser(mJson,DetailsMapBean.class);
            initMapView(detailsMapBean);
        } catch (Exception e) {
        }
        addView(v);

    }

    private void initMapView(DetailsMapBean detailsMapBean) throws Exception {
        mBaiduMap = mMapView.getMap();
        View child = null;
        int childCount = mMapView.getChildCount();
        // Looks for the first ZoomControls child of the map view and hides it, which removes the
        // built-in zoom buttons.
        for (int i = 0; i < childCount; i++) {
            View childAt = mMapView.getChildAt(i);
            if (childAt instanceof ZoomControls) {
                child = childAt;
                break;
            }
        }
        if (child != null) child.setVisibility(View.GONE);
        // Resumes the map view before the overlay is drawn onto it.
        mapResume();
        // districtName is the preferred label and houseName the fallback. Index 1 of
        // coordinatePoints is passed as latitude and index 0 as longitude, so ["121.47","31.23"]
        // becomes LatLng(31.23, 121.47).
        if(!TextUtils.isEmpty(detailsMapBean.districtName)) {
            showMapOverLay(detailsMapBean.districtName, detailsMapBean.coordinatePoints.get(1), detailsMapBean.coordinatePoints.get(0));
        }else {
            showMapOverLay(detailsMapBean.houseName, detailsMapBean.coordinatePoints.get(1), detailsMapBean.coordinatePoints.get(0));
        }

        // With no aroundIntro the expandable text is hidden instead of left empty.
        if(!TextUtils.isEmpty(detailsMapBean.aroundIntro)){
            expand_text_view.setText(detailsMapBean.aroundIntro);
            expand_text_view.setVisibility(VISIBLE);
        }else {
            expand_text_view.setVisibility(GONE);
        }
    }


    /**
     * Returns without a marker or listeners if the label or either coordinate is empty;
     * parseDouble throws on non-numeric text, and that exception reaches the catch in init.
     */
    private void showMapOverLay(final String info, final String lati, final String lngi) {
        if(TextUtils.isEmpty(info) || TextUtils.isEmpty(lati) || TextUtils.isEmpty(lngi)){
            return ;
        }
        final Double lat = Double.parseDouble(lati);
        final Double lng = Double.parseDouble(lngi);

        final View popView = LayoutInflater.from(mContext).inflate(R.layout.homefurnishing_house_overlay_pop_layout, null);
        TextView textView = (TextView) popView.findViewById(R.id.overlay_info);
        textView.setText(info);
        // The label layout is rendered into a bitmap and used as the marker icon.
        markerIcon = BitmapDescriptorFactory.fromView(popView);
        LatLng position = new LatLng(lat, lng);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(position);
        // The centre is set at once; after that only the zoom animates, to level 18.
        mBaiduMap.setMapStatus(u);
        MapStatus ms = new MapStatus.Builder().zoom(18).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

        // The marker sits at z-index 5 and cannot be dragged.
        OverlayOptions ooB = new MarkerOptions()
                .position(position)
                .icon(markerIcon)
                .zIndex(5).draggable(false);
        mBaiduMap.addOverlay(ooB);

        // 点击事件监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            // Returning true marks the marker tap as handled.
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag,lati);
                bundle.putString(Constants.Tag.String_Tag_Another,lngi);
                bundle.putString(Constants.Tag.String_Tag_Three,info);
                Intent intent = (new Intent(new Intent(mContext, HomefurnishingLocationAroundsActivity.class)));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                return true;
            }
        });

        // A tap anywhere on the map opens the same screen with the same extras as a marker tap.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag,lati);
                bundle.putString(Constants.Tag.String_Tag_Another,lngi);
                bundle.putString(Constants.Tag.String_Tag_Three,info);
                Intent intent = (new Intent(new Intent(mContext, HomefurnishingLocationAroundsActivity.class)));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Does nothing; the content is built once from the constructor JSON.
     */
    @Override
    public void refreshUi(String json) {

    }

    public void mapPause() {
        mMapView.onPause();
    }

    public void mapResume() {
        mMapView.onResume();
    }

    /**
     * The null check means a repeated call skips onDestroy. mapPause and mapResume dereference
     * mMapView, so they must not be called after this.
     */
    public void mapRecycle() {
        if (null != mMapView) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (markerIcon != null) {
            markerIcon.recycle();
        }
    }
}
