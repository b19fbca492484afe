/*
 * Shows one key-value block of a property details page (new-house, building-sales, used-house,
 * rental or community information), chosen by an integer type. The JSON constructor only stores
 * the string and context, so setTypeAndFill must follow; it sets type and runs init, which
 * inflates the layout, parses mJson into the bean for that type and hands the result to a
 * BuildingInfoAdapter. Types 0 and 4 give the adapter a key-value list from DetailsHouseInfo,
 * while types 1 to 3 build buildingDetailsList as display strings. The more button opens a detail
 * activity carrying the title, type and parsed bean.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingDetailsInfoActivity;
import com.quanoto.app.home.homefurnishing.adapter.BuildingInfoAdapter;
import com.quanoto.app.home.homefurnishing.bean.DetailsDisticInfo;
import com.quanoto.app.home.homefurnishing.bean.DetailsHouseInfo;
import com.quanoto.app.home.homefurnishing.bean.DetailsRentHouseInfo;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.AutoListView;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘、房源、小区信息
 */
public class HouseDetailsModelKeyValue extends BaseModel {
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.listView)
    AutoListView listView;
    @Bind(R.id.more)
    TextView mMore;

    private String mJson;
    private BuildingInfoAdapter mBuidInfoAdapter;

    /**
     * Display strings for types 1 to 3, in a fixed order: each field appends exactly one entry,
     * using the waiting_confirm string when the field is empty, so the rental and used-house lists
     * hold five entries and the community list four unless a parse step throws.
     */
    private List<String> buildingDetailsList = new ArrayList<>();
    private DetailsDisticInfo detailsDisticInfo;
    /**
     * Parsed bean shared by types 1 and 2 and handed to the detail activity on click.
     */
    DetailsRentHouseInfo rentHouseInfo;
    private DetailsHouseInfo mNewInfo;
    /**
     * Read by init and by the click listener; it stays 0 for the AttributeSet constructor, and
     * values outside 0 to 4 leave the title null and the list empty.
     */
    int type = 0;
    private Context mContext;
    private String title;

    public HouseDetailsModelKeyValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HouseDetailsModelKeyValue(Context context, String json) {
        super(context);
        this.mJson = json;
        mContext = context;
    }

    /**
     * Call this once per instance, because each call inflates and adds another child view and
     * appends again to buildingDetailsList.
     */
    public void setTypeAndFill(int type) {
        this.type = type;
        init(mContext);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .homefurnishing_details_building_info, null);
        ButterKnife.bind(this, view);
        try {
            // Any exception from here on, including one caused by a null parse result, is logged;
            // listView then keeps no adapter, but the more button listener and the inflated view
            // are still set up.
            mBuidInfoAdapter = new BuildingInfoAdapter(mContext);

            mBuidInfoAdapter.setHouseType(type);
            if (0 == type) { //新房基础信息
                title = "楼盘信息";
                setNewHouseData(title);
            } else if (1 == type) {//二手房基础信息
                setUsedHouseData(context);
            } else if (2 == type) {//出租房基础信息
                setRentHouseData(context);
            } else if (3 == type) {//小区信息
                setDisticData(context);
            } else if (4 == type) {//楼盘基础信息
                title = "售楼信息";
                setNewHouseData(title);
            }
            // Types 0 and 4 already passed their data through setNewKVList, so only the
            // string-list types hand over buildingDetailsList.
            if (type != 0 && type != 4) {
                mBuidInfoAdapter.setDataList(buildingDetailsList);
            }
            listView.setAdapter(mBuidInfoAdapter);
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        mMore.setOnClickListener(mClickListener);
        addView(view);
    }

    private void setNewHouseData(String title) throws Exception {
        mName.setText(title);
        // A null parse result or a null result list throws here and is caught in init.
        mNewInfo = ParserUtils.parser(mJson, DetailsHouseInfo.class);
        // Only the first five entries are shown here; all of them are shown when fewer than five
        // exist.
        mBuidInfoAdapter.setNewKVList(mNewInfo.result.subList(0, Math.min(5, mNewInfo.result
                .size())));
    }

    private void setRentHouseData(Context context) {
        title = "房源信息";
        mName.setText(title);
        rentHouseInfo = ParserUtils.parser(mJson, DetailsRentHouseInfo.class);
        if (!TextUtils.isEmpty(rentHouseInfo.rentalMode.name)) {
            buildingDetailsList.add(rentHouseInfo.rentalMode.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.time)) {
            buildingDetailsList.add(rentHouseInfo.time);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.room)) {
            // Room, hall and toilet counts are joined with their units, and an empty hall becomes
            // empty text, so room 3, hall 2 and toilet 1 give 3 室2厅1卫; an area such as 89 below
            // becomes 89 ㎡.
            buildingDetailsList.add(checkString(rentHouseInfo.room) + " 室" +
                    checkString(rentHouseInfo.hall) + "厅" + rentHouseInfo.toilet + "卫");
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.area)) {
            buildingDetailsList.add(rentHouseInfo.area + " ㎡");
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        // Only floorSum decides the branch; floor 5 of 18 gives 5/18.
        if (!TextUtils.isEmpty(rentHouseInfo.floorSum)) {
            buildingDetailsList.add(checkString(rentHouseInfo.floor + "/" + rentHouseInfo
                    .floorSum));
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }
    }

    private void setDisticData(Context context) {
        title = "小区信息";
        mName.setText(title);

        detailsDisticInfo = ParserUtils.parser(mJson, DetailsDisticInfo.class);
        // district is checked for null before its name is read, so a missing district object still
        // yields one placeholder entry and keeps later entries in their positions.
        if (detailsDisticInfo.district != null) {
            if (!TextUtils.isEmpty(detailsDisticInfo.district.districtName)) {
                buildingDetailsList.add(detailsDisticInfo.district.districtName);
            } else {
                buildingDetailsList.add(context.getString(R.string.waiting_confirm));
            }
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }




        if (!TextUtils.isEmpty(detailsDisticInfo.buildingAge)) {
            buildingDetailsList.add(detailsDisticInfo.buildingAge);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(detailsDisticInfo.buildingType.name)) {
            buildingDetailsList.add(detailsDisticInfo.buildingType.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }


        if (!TextUtils.isEmpty(detailsDisticInfo.propertyType.name)) {
            buildingDetailsList.add(detailsDisticInfo.propertyType.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }


    }

    private void setUsedHouseData(Context context) {
        title = "房源信息";
        mName.setText(title);
        rentHouseInfo = ParserUtils.parser(mJson, DetailsRentHouseInfo.class);

        // Same room-hall-toilet format as the rental list, but the used-house list starts with it
        // and shows floor space and usable area as two separate ㎡ entries.
        if (!TextUtils.isEmpty(rentHouseInfo.room)) {
            buildingDetailsList.add(checkString(rentHouseInfo.room) + " 室" + checkString
                    (rentHouseInfo.hall) + "厅" + rentHouseInfo.toilet + "卫");
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.floorSpace)) {
            buildingDetailsList.add(rentHouseInfo.floorSpace + " ㎡");
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }


        if (!TextUtils.isEmpty(rentHouseInfo.useArea)) {
            buildingDetailsList.add(rentHouseInfo.useArea + " ㎡");
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.floorSum)) {
            buildingDetailsList.add(checkString(rentHouseInfo.floor + "/" + rentHouseInfo
                    .floorSum));
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.orientation.name)) {
            buildingDetailsList.add(rentHouseInfo.orientation.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

    }

    /**
     * Maps null or empty to empty text, so concatenation shows nothing for that part.
     */
    private String checkString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Empty, so new JSON is ignored and the content comes only from init.
     */
    @Override
    public void refreshUi(String json) {
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bundle always carries the title and type; which bean is added depends on type,
            // and types outside 0 to 4 add none.
            Bundle b = new Bundle();
            b.putString(Constants.Tag.String_Tag, title);
            b.putInt(Constants.Tag.Int_Tag, type);
            if (type == 0 || type == 4) {
                UmsAgent.onEvent(mContext, "A_XF_XQ_AN_5_0012");
                b.putSerializable(Constants.Tag.Object, mNewInfo);
            } else if (type == 1) {
                UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_6_0013");
                b.putSerializable(Constants.Tag.Object, rentHouseInfo);
            } else if (type == 2) {
                UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_5_0008");
                b.putSerializable(Constants.Tag.Object, rentHouseInfo);
            } else if (type == 3) {
                // Type 3 reports two event ids before opening the activity.
                UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_7_0014");
                UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_6_0009");
                b.putSerializable(Constants.Tag.Object, detailsDisticInfo);
            }
            mContext.startActivity(new Intent(mContext, HomefurnishingDetailsInfoActivity.class)
                    .putExtras(b));
        }
    };


}
