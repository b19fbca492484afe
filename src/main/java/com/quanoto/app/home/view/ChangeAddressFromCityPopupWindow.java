/*
 * Shows a full-screen popup for picking a city, then a district, then optionally a town, and
 * reports the chosen ids and names through OnAddressCListener. City names come from CityService
 * when it returns rows, and otherwise from an HTTP request; district and town lists are fetched
 * over HTTP on each pick. One RecyclerView and one adapter serve all three levels: mLevel says
 * which list is on screen, the three position fields remember the picks, and each handler swaps
 * the adapter's name list. The isclick flag is raised while a city or district request runs, so
 * row taps are dropped until its callback clears it. showAtLocation resets the selection state
 * before each display.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingEditAddressPopupAdapter;
import com.quanoto.app.home.homefurnishing.bean.City;
import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.dbtool.service.CityService;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own close button, blank area and city and area tabs; row taps arrive separately
 * through the adapter's listener.
 */
public class ChangeAddressFromCityPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Set by cityClick and contryClick before their request and cleared on every success, failure
     * and exception path; townClick is gated only by the row listener's check.
     */
    private boolean isclick = false;//是否点击，（防止连续点击多次）
    private View mMenuView;//popupwindow的view
    private Activity mContext;//上下文
    private ViewFlipper viewFlipper;//视图切换器
    CustomProgressDialog customProgressDialog;//自定义进度条
    private RadioButton tv_city, tv_area, tv_town;// 选择城市，地区，街道
    private ImageButton btn_cancel;// 关闭（取消）
    private View cEmpty;//空白contentview
    private RecyclerView rv_address; //地址展示RecyclerView
    private LinearLayoutManager mLinearLayoutManager;//RecyclerView的布局管理器
    private HomefurnishingEditAddressPopupAdapter homefurnishingEditAddressPopupAdapter;//地址弹窗适配器

    //从数据库获取原json数据
    private CityService cityService;
    /**
     * Names for level 1; index i matches mCityList.get(i) because convertData appends to both in
     * one step. Stays null if the database lookup throws.
     */
    private List<String> cityList;
    //原始json解析出来的地址数据
    private List<ProvinceCityDistrict.City> mCityList;//市级数据
    /**
     * Null until a city's areas arrive; cityClick clears it again when a different city is picked.
     */
    private List<ProvinceCityDistrict.Area> mAreaList;//区级数据
    private List<ProvinceCityDistrict.Town> mTownList;//街道级数据

    private int mLevel = 1;//当前展示的地址等级（1市级，2区级，3街道级）
    /**
     * A value of -1 means nothing is picked at that level; otherwise it indexes mCityList,
     * mAreaList or mTownList.
     */
    private int mCityListPosition = -1;//当前市级地址选中位置
    private int mAreaListPosition = -1;//当前区级地址选中位置
    private int mTownListPosition = -1;//当前街道级地址选中位置

    /**
     * Kept so the empty-area callback in cityClick can report the city id.
     */
    private int cityId = 0;//当前选中的城市id

    public ChangeAddressFromCityPopupWindow(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_window_from_city_changeaddress, null);

        //初始化城市列表
        mCityList = new ArrayList<>();
        //获取原始json数据
        try {
            // If this throws SQLException, cityList stays null and mCityList empty.
            cityService = CityService.getInstance(context);
            // Fills mCityList in place and returns the matching names, possibly still empty when
            // it returns.
            cityList = changeSQLToList(mCityList);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        //初始化viewFliper
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //初始化控件
        btn_cancel = (ImageButton) mMenuView.findViewById(R.id.ib_close);
        tv_city = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_city);
        tv_city.setOnClickListener(this);
        tv_area = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_area);
        tv_area.setOnClickListener(this);
        // No click listener is set here, so tapping the town tab does nothing.
        tv_town = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_town);
        rv_address = (RecyclerView) mMenuView.findViewById(R.id.list_address_address);
        rv_address.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置线性效果的布局
        rv_address.setLayoutManager(mLinearLayoutManager);//设置布局管理器
        cEmpty = (View) mMenuView.findViewById(R.id.popup_window_myinfo_chaneaddress_empty);
        cEmpty.setOnClickListener(this);

        //地址弹窗适配器
        homefurnishingEditAddressPopupAdapter = new HomefurnishingEditAddressPopupAdapter(mContext);
        // Dispatches each row tap by mLevel: 1 goes to cityClick, 2 to contryClick, 3 to
        // townClick. Each is skipped while isclick is true, so taps during a pending request are
        // lost, not queued.
        homefurnishingEditAddressPopupAdapter.setRecyclerViewClickItemListener(new HomefurnishingEditAddressPopupAdapter.
                RecyclerViewClickItemListener() {
            @Override
            public void onRecyclerViewClickItemListener(int position) {
                switch (mLevel) {
                    case 1:
                        if (!isclick) {
                            cityClick(position);
                        }
                        break;
                    case 2:
                        if (!isclick) {
                            contryClick(position);
                        }
                        break;
                    case 3:
                        if (!isclick) {
                            townClick(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rv_address.setAdapter(homefurnishingEditAddressPopupAdapter);

        btn_cancel.setOnClickListener(this);

        // 设置弹出窗体的View
        viewFlipper.addView(mMenuView);
        // The interval is in milliseconds, and the flipper holds only mMenuView as its child.
        viewFlipper.setFlipInterval(6000000);

        setContentView(viewFlipper);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        update();
    }

    /**
     * 初始化PopWindow显示的数据以及显示数据
     */
    private void init() {
        // Resets the tabs and picks only; mAreaList and mTownList keep their last contents.
        mLevel = 1;
        tv_area.setVisibility(View.GONE);
        tv_town.setVisibility(View.GONE);
        tv_city.setText(mContext.getText(R.string.select_address));
        tv_area.setText(mContext.getText(R.string.select_address));
        tv_town.setText(mContext.getText(R.string.select_address));

        tv_city.setChecked(true);
        mCityListPosition = -1;
        mAreaListPosition = -1;
        mTownListPosition = -1;
    }

    /**
     * 显示popupWindow
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown first, then its state is reset and the city names reloaded with no
        // row highlighted.
        super.showAtLocation(parent, gravity, x, y);
        init();

        homefurnishingEditAddressPopupAdapter.setNameList(cityList);
        homefurnishingEditAddressPopupAdapter.setSelectPosition(-1);
        homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
        rv_address.scrollToPosition(0);

        viewFlipper.startFlipping();//开启切换器
    }

    //获取sql中的市级地址数据，存入到list中
    private List<String> changeSQLToList(final List<ProvinceCityDistrict.City> mCityList) throws SQLException {

        // When the database has at least one city, both lists are filled before returning;
        // otherwise a request is sent and the empty stringList is returned at once.
        List<City> cityList = cityService.getAllCities();
        final List<String> stringList = new ArrayList<>();
        if (cityList != null && cityList.size() >= 1) {
            LogUtils.e("cityList.size-->" + cityList.size());
            convertData(cityList, stringList, mCityList);
            LogUtils.e("mCityList.size-->" + mCityList.size());
        } else {
            // The constructor stores the returned stringList as cityList, so when onSuccess
            // appends to that same object the later showAtLocation calls see the fetched names.
            HttpUtil.get(InterfaceMethod.CITY_LIST_URL, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    List<City> cityBean = new ArrayList<>();
                    // Each key becomes the shortPy of every city in its array; for example, two
                    // cities under key "B" both get shortPy "B". Each value is turned back into
                    // text and parsed as a City list.
                    LinkedHashMap<String, List<City>> data = JSON.parseObject(responseString, LinkedHashMap.class);
                    if (data != null && data.size() > 0) {
                        for (Map.Entry<String, List<City>> entry : data.entrySet()) {
                            List<City> subList = ParserUtils.parseArray(entry.getValue().toString(), City.class);
                            for (City city : subList) {
                                city.setShortPy(entry.getKey());//加入简拼
                            }
                            cityBean.addAll(subList);
                        }
                        // Only a non-empty result reaches the adapter; an empty or failed response
                        // leaves the city list blank and only logs.
                        if (cityBean != null && !cityBean.isEmpty()) {
                            convertData(cityBean, stringList, mCityList);
                            homefurnishingEditAddressPopupAdapter.setNameList(stringList);
                            homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
        }
        return stringList;
    }

    /**
     * Appends to both output lists in lockstep and skips any city whose name equals 全国站, so
     * indexes stay aligned: input [全国站, A, B] gives names [A, B], and position 0 maps to A's id.
     */
    private void convertData(List<City> cityList, List<String> stringList, List<ProvinceCityDistrict.City> mCityList) {
        for (int i = 0; i < cityList.size(); i++) {

            if (!cityList.get(i).getName().equals("全国站")) {
                ProvinceCityDistrict.City city = new ProvinceCityDistrict.City();
                stringList.add(cityList.get(i).getName());
                city.name = cityList.get(i).getName();
                city.id = cityList.get(i).getId();
                mCityList.add(city);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The blank area and the close button both only dismiss; the selection state is reset on
        // the next showAtLocation.
        switch (v.getId()) {
            case R.id.popup_window_myinfo_chaneaddress_empty:
                dismiss();//关闭PopupWindow
                break;
            case R.id.ib_close:
                dismiss();//关闭
                break;
            case R.id.tv_wv_address_select_city:
                // Tapping the tab of the level already shown just scrolls to its picked row, or to
                // the top when nothing is picked.
                if (mLevel == 1) {
                    if (mCityListPosition != -1) {
                        mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);
                    } else {
                        rv_address.scrollToPosition(0);
                    }
                } else {
                    // Going back to cities hides the lower tabs but keeps the area and town picks,
                    // so returning to the same city can restore them.
                    mLevel = 1;
                    tv_area.setVisibility(View.GONE);
                    tv_town.setVisibility(View.GONE);
                    tv_city.setChecked(true);

                    homefurnishingEditAddressPopupAdapter.setNameList(cityList);
                    homefurnishingEditAddressPopupAdapter.setSelectPosition(mCityListPosition);
                    homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                    // Level 2 or 3 is reached only after a city pick, so mCityListPosition is at
                    // least 0 here.
                    mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);
                }

                break;
            case R.id.tv_wv_address_select_area:
                if (mLevel == 2) {
                    if (mAreaListPosition != -1) {
                        mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                    } else {
                        rv_address.scrollToPosition(0);
                    }
                } else if (!isclick && mAreaList != null) {
                    mLevel = 2;
                    tv_town.setVisibility(View.GONE);
                    tv_area.setChecked(true);
                    homefurnishingEditAddressPopupAdapter.setNameList(getAreaList(mAreaList));
                    homefurnishingEditAddressPopupAdapter.setSelectPosition(mAreaListPosition);
                    homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                    mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                }

                break;
        }
    }

    /**
     * 点击街道级地址
     */
    private void townClick(int position) {
        // The popup stays open after reporting; when no listener is set only the position is
        // stored.
        mTownListPosition = position;
        if (onAddressCListener != null) {
            // All three positions are set at this point, because level 3 is reached only after a
            // city and an area were picked.
            int mCityId = mCityList.get(mCityListPosition).id;
            int areaId = mAreaList.get(mAreaListPosition).id;
            int townId = mTownList.get(mTownListPosition).id;
            String city = mCityList.get(mCityListPosition).name;
            String area = mAreaList.get(mAreaListPosition).name;
            String town = mTownList.get(mTownListPosition).name;
            onAddressCListener.onClick(mCityId, areaId, townId, city, area, town);
        }

    }

    /**
     * 点击区县级地址
     */
    private void contryClick(int position) {
        // isclick blocks further row clicks until the town request ends; every ending clears it
        // again.
        isclick = true;
        // Re-picking the same area keeps the town pick so it is highlighted again; a different
        // area resets the town to -1.
        if (mAreaListPosition != position) {
            mTownListPosition = -1;
            mAreaListPosition = position;
        }
        // The progress dialog is created once and shared with cityClick.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(mContext, "获取中...");
        }
        customProgressDialog.show();
        // The area's id is appended straight onto the town endpoint.
        String url = InterfaceMethod.TOWN_LIST_URL + mAreaList.get(mAreaListPosition).id;

        HttpUtil.get(url, new TextHttpResponseHandler() {//再次获取街道级地址
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                customProgressDialog.dismiss();
                Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                isclick = false;

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    customProgressDialog.dismiss();
                    // A null or empty parse result means the area has no towns.
                    mTownList = ParserUtils.parseArray(responseString, ProvinceCityDistrict.Town.class);
                    if (mTownList != null && !mTownList.isEmpty()) {//街道级地址不为空，显示街道级地址
                        tv_area.setText(mAreaList.get(mAreaListPosition).name);
                        tv_area.setTextColor(mContext.getResources().getColor(R.color.black));

                        tv_town.setVisibility(View.VISIBLE);
                        tv_town.setChecked(true);
                        // A kept town pick is shown in the tab and highlighted; otherwise the tab
                        // shows the placeholder text.
                        if (mTownListPosition != -1) {
                            tv_town.setText(mTownList.get(mTownListPosition).name);
                            homefurnishingEditAddressPopupAdapter.setSelectPosition(mTownListPosition);
                        } else {
                            tv_town.setText(mContext.getText(R.string.select_address));
                            homefurnishingEditAddressPopupAdapter.setSelectPosition(-1);
                        }

                        homefurnishingEditAddressPopupAdapter.setNameList(getTownList(mTownList));
                        homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                        if (mTownListPosition != -1) {
                            mLinearLayoutManager.scrollToPositionWithOffset(mTownListPosition, 0);
                        } else {
                            rv_address.scrollToPosition(0);
                        }
                        // Moves from level 2 to 3, so later row taps go to townClick.
                        mLevel++;
                        isclick = false;
                    } else {//街道级地址为空，回调给activity当前地址
                        int id = mAreaList.get(mAreaListPosition).id;
                        String city = mCityList.get(mCityListPosition).name;
                        String area = mAreaList.get(mAreaListPosition).name;
                        isclick = false;
                        onAddressCListener.onClick(mCityList.get(mCityListPosition).id, id, 0, city, area, null);
                    }
                } catch (Exception e) {
                    isclick = false;
                }


            }
        });

    }

    /**
     * 点击市级地址
     */
    private void cityClick(int position) {
        // Raised before the request so further row taps are ignored until one of the callbacks
        // below clears it.
        isclick = true;
        // A different city clears the lower picks and mAreaList, so the area tab does nothing
        // until new areas arrive.
        if (mCityListPosition != position) {
            mAreaListPosition = -1;
            mTownListPosition = -1;
            mCityListPosition = position;
            mAreaList = null;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(mContext, "获取中...");
        }
        customProgressDialog.show();

        LogUtils.e("mCityListPosition-->" + mCityList.get(mCityListPosition).id);//测试点击了哪个城市
        cityId = mCityList.get(mCityListPosition).id;
        tv_city.setText(mCityList.get(mCityListPosition).name);
        tv_city.setTextColor(mContext.getResources().getColor(R.color.black));
        // The area tab is shown and checked before the request, and stays visible if the request
        // fails.
        tv_area.setVisibility(View.VISIBLE);
        tv_area.setChecked(true);
        // The city's id is appended straight onto the area endpoint.
        String areaUrl = InterfaceMethod.GET_AREAS + mCityList.get(mCityListPosition).id;


        HttpUtil.get(areaUrl, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                customProgressDialog.dismiss();
                Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                isclick = false;

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Dismissed before parsing so the dialog closes even when parsing throws.
                customProgressDialog.dismiss();
                try {
                    mAreaList = ParserUtils.parseArray(responseString, ProvinceCityDistrict.Area.class);
                    // With no areas the city alone is reported with areaId and townId 0. Execution
                    // then continues: with no earlier area pick the adapter gets an empty list and
                    // mLevel still becomes 2.
                    if (mAreaList == null || mAreaList.isEmpty()) {
                        if (onAddressCListener != null) {
                            onAddressCListener.onClick(cityId, 0, 0,
                                    mCityList.get(mCityListPosition).name, null, null);
                        }
                    }
                    // A kept area pick exists only when the same city was tapped again, so its tab
                    // text and highlight are restored.
                    if (mAreaListPosition != -1) {
                        tv_area.setText(mAreaList.get(mAreaListPosition).name);
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(mAreaListPosition);
                    } else {
                        tv_area.setText(mContext.getText(R.string.select_address));
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(-1);
                    }

                    homefurnishingEditAddressPopupAdapter.setNameList(getAreaList(mAreaList));
                    homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                    if (mAreaListPosition != -1) {
                        mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                    } else {
                        rv_address.scrollToPosition(0);
                    }

                    // Moves from level 1 to 2, so later row taps go to contryClick.
                    mLevel++;

                    isclick = false;
                } catch (Exception e) {
                    // Any parse or index error is only logged; the level and list stay unchanged,
                    // but isclick is cleared so the row can be tapped again.
                    LogUtils.e(e.getMessage());
                    isclick = false;
                }


            }
        });
    }

    /**
     * 获取街道级地址表，封装成集合
     */
    private List<String> getTownList(List<ProvinceCityDistrict.Town> mTownList) {
        // Keeps the town order so adapter positions equal indexes into mTownList; a null list
        // gives an empty list.
        List<String> list = new ArrayList<String>();
        if (mTownList != null) {
            for (int i = 0; i < mTownList.size(); i++) {
                list.add(mTownList.get(i).name);
            }
        }
        return list;
    }

    /**
     * 获取区县级地址表，封装成集合
     */
    private List<String> getAreaList(List<ProvinceCityDistrict.Area> mAreaList) {
        // Same mapping for areas; a null list gives an empty list, which cityClick relies on when
        // no areas came back.
        List<String> list = new ArrayList<String>();
        if (mAreaList != null) {
            for (int i = 0; i < mAreaList.size(); i++) {
                list.add(mAreaList.get(i).name);
            }
        }
        return list;
    }

    /**
     * 获取到地址参数实体
     */
    private OnAddressCListener onAddressCListener;

    public void setOnAddressCListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * Ids are 0 and names null for levels that were not reached: only a city gives (id, 0, 0,
     * name, null, null), and a city with an area gives townId 0 and a null town name.
     */
    public interface OnAddressCListener {
        public void onClick(int cityId, int areaId, int townId, String cityName, String areaName, String townName);
    }


}
