/*
 * Shows a list of detail rows for one listing, taken from the launch Intent, with call and chat
 * buttons. initViewsAndEvents reads an int type, a title and a Serializable object from the
 * extras. Types 0 and 4 hand a DetailsHouseInfo result to the adapter's setNewKVList. Types 1, 2
 * and 3 fill buildingDetailsList with one string per field, using the waiting_confirm text for
 * empty ones, and pass that list to the adapter. Button visibility and clicks read static fields
 * of HouseDetailsFragment and ProductDetailsActivity rather than the extras.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.adapter.BuildingInfoAdapter;
import com.quanoto.app.home.homefurnishing.bean.DetailsDisticInfo;
import com.quanoto.app.home.homefurnishing.bean.DetailsHouseInfo;
import com.quanoto.app.home.homefurnishing.bean.DetailsRentHouseInfo;
import com.quanoto.app.home.homefurnishing.fragment.HouseDetailsFragment;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情信息
 */
public class HomefurnishingDetailsInfoActivity extends BaseActivity {
    /**
     * These four views are assigned by the generated ViewBinder and used without null checks in
     * initViewsAndEvents, so binding must happen before that method runs.
     */
    @Bind(R.id.chat)
    TextView mChat;
    @Bind(R.id.call)
    TextView mCall;
    @Bind(R.id.titleView)
    SimpleCommomTitleView mTitleView;
    @Bind(R.id.listView)
    ListView mListView;


    /**
     * Created only when the Intent has extras; it stays null otherwise, and the list then gets no
     * adapter.
     */
    private BuildingInfoAdapter mBuidInfoAdapter;
    private DetailsHouseInfo mNewInfo; // 楼盘详情接口 查询楼盘信息
    /**
     * Shared by types 1 and 2, which read different fields of the same DetailsRentHouseInfo.
     */
    private DetailsRentHouseInfo rentHouseInfo;
    private DetailsDisticInfo detailsDisticInfo;

    /**
     * Selects which setter fills the rows, and is also handed to the adapter through setHouseType.
     */
    int type = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_details_info;
    }

    String title;

    @Override
    protected void initViewsAndEvents() {
        mTitleView.setLineVisible(View.VISIBLE);
        mCall.setOnClickListener(mClickListener);
        mChat.setOnClickListener(mClickListener);
        // With no extras nothing is read and no adapter is set, so only the button visibility
        // below is applied.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without a type take the type 0
            // path.
            type = bundle.getInt(Constants.Tag.Int_Tag);
            title = bundle.getString(Constants.Tag.String_Tag);
            mTitleView.setTitle(title);
            mBuidInfoAdapter = new BuildingInfoAdapter(mContext);
            mBuidInfoAdapter.setHouseType(type);
            // Types 0 and 4 run the same code, and each cast assumes the Object extra has the
            // class that matches its type.
            if (type == 0) {
                mNewInfo = (DetailsHouseInfo) bundle.getSerializable(Constants.Tag.Object);
                setNewHouseData(mContext, mNewInfo);
            } else if (type == 1) {
                rentHouseInfo = (DetailsRentHouseInfo) bundle.getSerializable(Constants.Tag.Object);
                setUsedHouseData(mContext);
            } else if (type == 2) {
                rentHouseInfo = (DetailsRentHouseInfo) bundle.getSerializable(Constants.Tag.Object);
                setRentHouseData(mContext);
            } else if (type == 3) {
                detailsDisticInfo = (DetailsDisticInfo) bundle.getSerializable(Constants.Tag.Object);
                setDisticData(mContext);
            } else if (type == 4) {
                mNewInfo = (DetailsHouseInfo) bundle.getSerializable(Constants.Tag.Object);
                setNewHouseData(mContext, mNewInfo);
            }

            // Types 0 and 4 feed the adapter through setNewKVList instead; a type outside 0 to 4
            // still reaches this line and gets the empty list.
            if (type != 0 && type != 4) {
                mBuidInfoAdapter.setDataList(buildingDetailsList);
            }

            mListView.setAdapter(mBuidInfoAdapter);
        }
        // When HouseDetailsFragment.dmb is not set, only call shows. Chat alone shows when
        // isSouFang is "1", or when isSouFang is null and bizCode is "xf"; otherwise call shows,
        // plus chat for "xf".
        if ((HouseDetailsFragment.dmb != null && "1".equalsIgnoreCase(HouseDetailsFragment.dmb.isSouFang)) ||
                (HouseDetailsFragment.dmb != null && HouseDetailsFragment.dmb.isSouFang == null && "xf".equalsIgnoreCase(HouseDetailsFragment.dmb.bizCode))) {
            mCall.setVisibility(View.GONE);
            mChat.setVisibility(View.VISIBLE);
        } else {
            mCall.setVisibility(View.VISIBLE);
            // Chat is not changed in this branch, so for any bizCode other than "xf" it keeps the
            // visibility given by the layout.
            if (HouseDetailsFragment.dmb != null && "xf".equalsIgnoreCase(HouseDetailsFragment.dmb.bizCode)) {
                mChat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing to load; every row comes from the extras read in initViewsAndEvents.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Rows are positional: each setter adds one entry per field, empty fields included, in a fixed
     * order, so an entry's meaning depends only on its index. The facilities row in
     * setUsedHouseData is the one exception. Initialized at construction, so it exists before
     * initViewsAndEvents runs.
     */
    private List<String> buildingDetailsList = new ArrayList<String>();

    /**
     * Adds four rows (district name, building age, building type, property type) when
     * detailsDisticInfo is set, and none when it is null. A null district and an empty district
     * name both give the waiting_confirm text.
     */
    private void setDisticData(Context context) {
        if (detailsDisticInfo != null) {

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
    }


    /**
     * No rows are built here: result goes to the adapter unchanged, and a null result leaves the
     * adapter with no data from this path. The parameter shadows the field of the same name.
     */
    private void setNewHouseData(Context context, DetailsHouseInfo mNewInfo) {
        if (mNewInfo.result != null) {
            mBuidInfoAdapter.setNewKVList(mNewInfo.result);
        }
    }

    /**
     * Adds nine rows in this order: rental mode, move-in time, layout, area, floor, orientation,
     * renovation, property type and introduction.
     */
    private void setRentHouseData(Context context) {

        if (!TextUtils.isEmpty(rentHouseInfo.rentalMode.name)) {
            buildingDetailsList.add(rentHouseInfo.rentalMode.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        //入住时间
        if (!TextUtils.isEmpty(rentHouseInfo.time)) {
            buildingDetailsList.add(rentHouseInfo.time);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.room)) {
            // Whether this row is shown depends on room alone, while hall passes through
            // checkString. For example, room "3", hall null and toilet "1" give "3 室厅1卫".
            buildingDetailsList.add(checkString(rentHouseInfo.room) + " 室" + checkString(rentHouseInfo.hall) + "厅" + rentHouseInfo.toilet + "卫");
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.area)) {
            // Example: area "89" gives "89 ㎡".
            buildingDetailsList.add(rentHouseInfo.area + " ㎡");
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.floorSum)) {
            // The row is chosen by floorSum only; floor "5" and floorSum "18" give "5/18".
            buildingDetailsList.add(checkString(rentHouseInfo.floor + "/" + rentHouseInfo.floorSum));
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.orientation.name)) {
            buildingDetailsList.add(rentHouseInfo.orientation.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.renovation.name)) {
            buildingDetailsList.add(rentHouseInfo.renovation.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.propertyType.name)) {
            buildingDetailsList.add(rentHouseInfo.propertyType.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.houseIntro)) {
            buildingDetailsList.add(rentHouseInfo.houseIntro);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }
    }

    /**
     * Adds rows in this order: layout, floor space, usable area, floor, orientation, renovation,
     * structure, property nature, certificate, loan, showing time, facilities and description.
     * That is twelve rows, or thirteen when facilities is non-null.
     */
    private void setUsedHouseData(Context context) {
        //房型
        if (!TextUtils.isEmpty(rentHouseInfo.room)) {
            buildingDetailsList.add(checkString(rentHouseInfo.room) + " 室" + checkString(rentHouseInfo.hall) + "厅" + rentHouseInfo.toilet + "卫");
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
            buildingDetailsList.add(checkString(rentHouseInfo.floor + "/" + rentHouseInfo.floorSum));
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }


        if (!TextUtils.isEmpty(rentHouseInfo.orientation.name)) {
            buildingDetailsList.add(rentHouseInfo.orientation.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }


        if (!TextUtils.isEmpty(rentHouseInfo.renovation.name)) {
            buildingDetailsList.add(rentHouseInfo.renovation.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.buildingStructure.name)) {
            buildingDetailsList.add(rentHouseInfo.buildingStructure.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.propertyNature.name)) {
            buildingDetailsList.add(rentHouseInfo.propertyNature.name);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.certificateVerify)) {
            // Only the exact string "0" maps to "无"; any other non-empty value, such as "1", maps
            // to "有".
            if (rentHouseInfo.certificateVerify.equals("0")) {
                buildingDetailsList.add("无");
            } else {
                buildingDetailsList.add("有");
            }
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        if (!TextUtils.isEmpty(rentHouseInfo.loan)) {
            if (rentHouseInfo.loan != null) {
                if (rentHouseInfo.loan.equals("0")) {
                    buildingDetailsList.add("无");
                } else {
                    buildingDetailsList.add("有");
                }
            } else {
                buildingDetailsList.add(context.getString(R.string.waiting_confirm));
            }
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }
        //看房时间
        if (!TextUtils.isEmpty(rentHouseInfo.showingTime)) {
            buildingDetailsList.add(rentHouseInfo.showingTime);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }

        // Non-empty names are joined with "、", so "A" and "B" give "A、B". An empty list adds an
        // empty row, while a null list adds no row, so the description row moves up one position.
        if (rentHouseInfo.facilities != null) {
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < rentHouseInfo.facilities.size(); i++) {

                if (!TextUtils.isEmpty(rentHouseInfo.facilities.get(i).name)) {
                    if (i == 0) {
                        buffer.append(rentHouseInfo.facilities.get(i).name);
                    } else {
                        buffer.append("、" + rentHouseInfo.facilities.get(i).name);
                    }
                }
            }

            buildingDetailsList.add(buffer.toString());
        }

        if (!TextUtils.isEmpty(rentHouseInfo.desc)) {
            buildingDetailsList.add(rentHouseInfo.desc);
        } else {
            buildingDetailsList.add(context.getString(R.string.waiting_confirm));
        }
    }

    /**
     * Maps null or empty to "", so the concatenated layout row never prints "null" for room or
     * hall.
     */
    private String checkString(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Both buttons do nothing while ProductDetailsActivity.mShareInfo is null, including the call
     * path that later reads ProductDetailsActivity.info instead.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ProductDetailsActivity.mShareInfo != null) {
                switch (v.getId()) {
                    case R.id.chat:
                        jumpH5();
                        break;
                    case R.id.call:
                        callManager();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void jumpH5() {
        // Opens nothing directly; it only posts an EventBusCenter carrying 71 on the default bus.
        EventBus.getDefault().post(new EventBusCenter<>(71));
    }

    private void callManager() {
        // Each branch also logs its own tracking event. A null dmb or bizCode does nothing and
        // logs nothing.
        if (HouseDetailsFragment.dmb != null && HouseDetailsFragment.dmb.bizCode != null) {
            // Matching here is exact and case-sensitive, so any bizCode other than "xf" or "esf",
            // including "XF", takes the last branch.
            if (HouseDetailsFragment.dmb.bizCode.equals("xf")) {
                getGoldenManager();
                //新房埋点
                UmsAgent.onEvent(mContext,"A_XF_XQ_AN_5_0017");
            } else if (HouseDetailsFragment.dmb.bizCode.equals("esf")) {
                getManager();
                //二手房埋点
                UmsAgent.onEvent(mContext,"A_ESF_XQ_AN_11_0017");
            } else {
                getManager();
                //租房埋点
                UmsAgent.onEvent(mContext,"A_CZF_XQ_AN_10_0014");
            }
        }
    }

    /**
     * Builds the lookup key in priority order: a non-empty bizId with "BU", else a non-empty
     * cityId with "CY", else the located city id with "CY". For example, bizId "12" gives "BU12".
     * Returns without a lookup when mShareInfo or cityBiz is null.
     */
    private void getGoldenManager() {
        if (ProductDetailsActivity.mShareInfo == null || ProductDetailsActivity.mShareInfo.cityBiz == null) {
            return;
        }
        if (!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.bizId)) {
            String bizId = ProductDetailsActivity.mShareInfo.cityBiz.bizId;
            GoldenManagerHelper helper = new GoldenManagerHelper();
            helper.getProductGoldenManager(mContext, "BU" + bizId);
        } else if (!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.cityId)) {

            String bizId = ProductDetailsActivity.mShareInfo.cityBiz.cityId;
            GoldenManagerHelper helper = new GoldenManagerHelper();
            helper.getProductGoldenManager(mContext, "CY" + bizId);
        } else {
            String bizId = AppContext.getInstance().getLocationInfo().getCityId();
            GoldenManagerHelper helper = new GoldenManagerHelper();
            helper.getProductGoldenManager(mContext, "CY" + bizId);
        }

    }

    /**
     * Does nothing when ProductDetailsActivity.info is null. Otherwise it passes info's houseId,
     * plus "second" when info's bizCode is "esf" and the "rent " string for anything else. The
     * choice follows info.bizCode, not the dmb.bizCode that selected this method.
     */
    private void getManager() {
        if (ProductDetailsActivity.info == null) {
            return;
        }
        GoldenManagerHelper helper = new GoldenManagerHelper();
        helper.getRenalOrUsedManager(this, ProductDetailsActivity.info.houseId, ProductDetailsActivity.info.bizCode.equals("esf") ? "second" : "rent ");
    }

}
