/*
 * Shows a full-screen popup where the user picks an address one level at a time: province, then
 * city, area and town. The caller supplies the province list, and each lower list is fetched over
 * HTTP using the id of the item picked one level up. mLevel records which level the single shared
 * RecyclerView is showing. Adapter taps go to one of four handlers by level, and each handler
 * swaps the adapter's names, updates the tab row and advances mLevel. The result goes out through
 * OnAddressCListener when a town is tapped or when a fetched child list comes back empty.
 * setProvinceCityDistrictList must be called before showAtLocation, which builds the province
 * names from that list.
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

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingEditAddressPopupAdapter;
import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick method serves the close button, the backdrop and
 * the province, city and area tabs.
 */
public class ChangeAddressPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private ImageButton btn_cancel;
    private Activity mContext;
    private RadioButton tv_province;
    private RadioButton tv_city;
    private RadioButton tv_area;
    private RadioButton tv_town;
    /**
     * Set to true when a province, city or area item is tapped and cleared when its request fails
     * or finishes; while it is true, list taps and the city and area tabs do nothing, so a second
     * tap cannot start a second request.
     */
    private boolean isclick = false;
    /**
     * Ranges from 1 to 4 (province, city, area, town); it rises by one after each successful fetch
     * and is set back by the tab clicks in onClick.
     */
    private int mLevel = 1;//当前的联动层级
    private OnAddressCListener onAddressCListener;//联动ClickListener
    /**
     * 省
     */
    private int mProvinceListPosition = -1;
    /**
     * 市
     */
    private int mCityListPosition = -1;
    /**
     * 县
     */
    private int mAreaListPosition = -1;
    /**
     * 镇
     */
    private int mTownListPosition = -1;
    /**
     * Province data set by the caller. The four position fields index into this list and into
     * mCityList, mAreaList and mTownList, with -1 meaning nothing is chosen yet at that level.
     */
    private List<ProvinceCityDistrict> mProvinceCityDistrictList;
    private RecyclerView rv_address;
    private HomefurnishingEditAddressPopupAdapter homefurnishingEditAddressPopupAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * These lists are replaced by each successful fetch; picking a different parent sets the lower
     * lists to null, so the matching tab ignores taps until new data arrives.
     */
    private List<ProvinceCityDistrict.City> mCityList;
    private List<ProvinceCityDistrict.Area> mAreaList;
    private List<ProvinceCityDistrict.Town> mTownList;
    /**
     * Created the first time a fetch starts and reused for every later request.
     */
    CustomProgressDialog customProgressDialog;
    /**
     * Holds the inflated layout as its only child and serves as the popup's content view.
     */
    private ViewFlipper viewFlipper;
    /**
     * The area outside the panel; a tap on it closes the popup, the same as the close button.
     */
    private View cEmpty;

    public ChangeAddressPopupWindow(final Activity context) {
        super(context);
        this.mContext = context;
        //导入布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the flipper's wrap_content params set below size it.
        mMenuView = inflater.inflate(R.layout.popup_window_myinfo_changeaddress, null);

        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_cancel = (ImageButton) mMenuView.findViewById(R.id.ib_close);
        tv_province = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_province);
        tv_province.setOnClickListener(this);
        tv_city = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_city);
        tv_city.setOnClickListener(this);
        tv_area = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_area);
        tv_area.setOnClickListener(this);
        // The town tab gets no click listener, and onClick has no case for it.
        tv_town = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_town);
        rv_address = (RecyclerView) mMenuView.findViewById(R.id.list_address_address);
        // Tells RecyclerView that swapping the adapter's names never changes the view's own size.
        rv_address.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_address.setLayoutManager(mLinearLayoutManager);
        cEmpty = mMenuView.findViewById(R.id.popup_window_myinfo_chaneaddress_empty);
        cEmpty.setOnClickListener(this);
        homefurnishingEditAddressPopupAdapter = new HomefurnishingEditAddressPopupAdapter(mContext);
        homefurnishingEditAddressPopupAdapter.setRecyclerViewClickItemListener(new HomefurnishingEditAddressPopupAdapter.RecyclerViewClickItemListener() {
            @Override
            public void onRecyclerViewClickItemListener(int position) {
                // Routes an item tap to the handler for the level on screen. Province, city and
                // area taps are dropped while isclick is set; townClick never sets it.
                switch (mLevel) {
                    case 1:
                        if (!isclick) provinceClick(position);
                        break;
                    case 2:
                        if (!isclick) cityClick(position);
                        break;
                    case 3:
                        if (!isclick) contryClick(position);
                        break;
                    case 4:
                        if (!isclick) townClick(position);
                        break;
                }
            }
        });
        rv_address.setAdapter(homefurnishingEditAddressPopupAdapter);

//取消按钮
        btn_cancel.setOnClickListener(this);

        // Hides the lower tabs and resets every position. It runs again on each showAtLocation, so
        // a reopened popup always starts at the province level.
        init();

        viewFlipper.addView(mMenuView);
        // 100 * 60 * 1000 = 6,000,000 ms, so the flipper waits 100 minutes between flips.
        viewFlipper.setFlipInterval(100 * 60 * 1000);

        setContentView(viewFlipper);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        int color = 0xb0000000;
        ColorDrawable dw = new ColorDrawable(color);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Applies the size, focus and background settings to the window.
        this.update();
    }

    /**
     * Final step: it reports all four ids and names, using the positions saved at each earlier
     * level. It sends no request and does not close the popup; the listener decides what happens
     * next.
     */
    private void townClick(int position) {
        mTownListPosition = position;
        if (onAddressCListener != null) {
            int provId = mProvinceCityDistrictList.get(mProvinceListPosition).id;
            int mcityId = mCityList.get(mCityListPosition).id;
            int areaId = mAreaList.get(mAreaListPosition).id;
            int townId = mTownList.get(mTownListPosition).id;
            String province = mProvinceCityDistrictList.get(mProvinceListPosition).name;
            String city = mCityList.get(mCityListPosition).name;
            String area = mAreaList.get(mAreaListPosition).name;
            String town = mTownList.get(mTownListPosition).name;
            onAddressCListener.onClick(provId, mcityId, areaId, townId, province, city, area, town);
        }
    }

    /**
     * Handles an area pick. If the same area is picked again, the saved town position is kept, so
     * the previous town can be highlighted again. The town list is requested with the area id
     * appended to TOWN_LIST_URL.
     */
    private void contryClick(int position) {
        isclick = true;
        if (mAreaListPosition != position) {
            mTownListPosition = -1;
            mAreaListPosition = position;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(mContext, "获取中...");
        }
        customProgressDialog.show();
        // For an area with id 42, the request goes to TOWN_LIST_URL followed by "42".
        String url = InterfaceMethod.TOWN_LIST_URL + mAreaList.get(mAreaListPosition).id;
        HttpUtil.get(url, new TextHttpResponseHandler() {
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
                    mTownList = (List<ProvinceCityDistrict.Town>) ParserUtils.parseArray(responseString, ProvinceCityDistrict.Town.class);
                    // An area with no towns ends the pick here: the town id is 0 and the town name
                    // is null. mLevel stays at 3, so the area list remains on screen.
                    if (mTownList == null || mTownList.isEmpty()) {
                        int id = mAreaList.get(mAreaListPosition).id;
                        String province = mProvinceCityDistrictList.get(mProvinceListPosition).name;
                        String city = mCityList.get(mCityListPosition).name;
                        String area = mAreaList.get(mAreaListPosition).name;
                        onAddressCListener.onClick(mProvinceCityDistrictList.get(mProvinceListPosition).id, mCityList.get(mCityListPosition).id, id, 0, province, city, area, null);
                        isclick = false;
                //直接返回
                        return;
                    }
                    // The area tab shows its name only after the towns load, unlike cityClick and
                    // provinceClick, which set their tab text before the request.
                    tv_area.setText(mAreaList.get(mAreaListPosition).name);
                    tv_area.setTextColor(mContext.getResources().getColor(R.color.black));
                    tv_town.setVisibility(View.VISIBLE);
                    tv_town.setChecked(true);
                    // A saved town position means the same area was picked again, so the old town
                    // is highlighted and scrolled to the top of the list.
                    if (mTownListPosition != -1) {
                        tv_town.setText(mTownList.get(mTownListPosition).name);
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(mTownListPosition);
                    } else {

                        tv_town.setText(mContext.getText(R.string.select_address));
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(-1);
                    }
                    homefurnishingEditAddressPopupAdapter.setNameList(getTownList(mTownList));
                    homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                    if (mTownListPosition != -1)
                        mLinearLayoutManager.scrollToPositionWithOffset(mTownListPosition, 0);
                    else rv_address.scrollToPosition(0);
                    // Moves from 3 to 4, so the next list tap goes to townClick.
                    mLevel++;

                    isclick = false;
                } catch (Exception e) {
                    isclick = false;
                }
            }
        });
    }

    /**
     * Handles a city pick. A different city clears the area and town positions and drops
     * mAreaList, so the area tab ignores taps until the new areas arrive.
     */
    private void cityClick(int position) {
        isclick = true;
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
        // Stored as a final local so the callback reports the id of the city the request was made
        // for.
        final int cityId = mCityList.get(mCityListPosition).id;
        // The tab text and the area tab change before the request, so after a failure the tabs
        // show the new city while the list still shows cities.
        tv_city.setText(mCityList.get(mCityListPosition).name);
        tv_city.setTextColor(mContext.getResources().getColor(R.color.black));
        tv_area.setVisibility(View.VISIBLE);
        tv_area.setChecked(true);
        final String areaUrl = InterfaceMethod.GET_AREAS + mCityList.get(mCityListPosition).id;
        HttpUtil.get(areaUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                customProgressDialog.dismiss();
                Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                isclick = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                customProgressDialog.dismiss();
                try {
                    mAreaList = (List<ProvinceCityDistrict.Area>) ParserUtils.parseArray(responseString, ProvinceCityDistrict.Area.class);

                    // With no areas, the listener gets the area and town ids as 0 and their names
                    // as null; the code then goes on to show the empty list and advance the level.
                    if (mAreaList == null || mAreaList.isEmpty()) {
                        if (onAddressCListener != null) {
                            onAddressCListener.onClick(mProvinceCityDistrictList.get(mProvinceListPosition).id, cityId, 0, 0, mProvinceCityDistrictList.get(mProvinceListPosition).name, mCityList.get(mCityListPosition).name, null, null);
                        }
                    }

                    // A saved area position survives only when the same city was picked again.
                    if (mAreaListPosition != -1) {
                        tv_area.setText(mAreaList.get(
                                mAreaListPosition).name);
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(mAreaListPosition);
                    } else {
                        tv_area.setText(mContext.getText(R.string.select_address));
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(-1);
                    }
                    homefurnishingEditAddressPopupAdapter.setNameList(getAreaList(mAreaList));
                    homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                    // A chosen item is scrolled to the top with offset 0; otherwise the list
                    // returns to its first row.
                    if (mAreaListPosition != -1)
                        mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                    else rv_address.scrollToPosition(0);
                    mLevel++;
                    isclick = false;
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    isclick = false;
                }
            }
        });
    }

    /**
     * Handles a province pick. A different province resets the city, area and town positions and
     * drops the city and area lists; mTownList is not cleared here.
     */
    private void provinceClick(final int position) {
        isclick = true;
        if (mProvinceListPosition != position) {
            mCityListPosition = -1;
            mAreaListPosition = -1;
            mTownListPosition = -1;
            mProvinceListPosition = position;
            mCityList = null;
            mAreaList = null;
        }

        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(mContext, "获取中...");
        }
        customProgressDialog.show();

        tv_province.setText((mProvinceCityDistrictList.get(mProvinceListPosition).name));
        tv_province.setTextColor(mContext.getResources().getColor(R.color.black));
        tv_city.setVisibility(View.VISIBLE);
        tv_city.setChecked(true);
        // The city list is requested with the province id appended to GET_CITYS.
        String cityUrl = InterfaceMethod.GET_CITYS + mProvinceCityDistrictList.get(mProvinceListPosition).id;
        HttpUtil.get(cityUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                customProgressDialog.dismiss();
                Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                isclick = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                customProgressDialog.dismiss();
                try {
                    mCityList = (List<ProvinceCityDistrict.City>) ParserUtils.parseArray(responseString, ProvinceCityDistrict.City.class);

                    // With no cities, only the province id and name are reported; the other ids
                    // are 0 and the other names null.
                    if (mCityList == null || mCityList.isEmpty()) {
                        if (onAddressCListener != null) {
                            onAddressCListener.onClick(mProvinceCityDistrictList.get(mProvinceListPosition).id, 0, 0, 0, mProvinceCityDistrictList.get(mProvinceListPosition).name, null, null, null);
                        }
                    }
                    // Restores the highlight when the same province was picked again and its saved
                    // city still applies.
                    if (mCityListPosition != -1) {
                        tv_city.setText(mCityList.get(mCityListPosition).name);
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(mCityListPosition);
                    } else {
                        tv_city.setText(mContext.getText(R.string.select_address));
                        homefurnishingEditAddressPopupAdapter.setSelectPosition(-1);
                    }
                    homefurnishingEditAddressPopupAdapter.setNameList(getCityList(mCityList));
                    homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();

                    // Cleared before scrolling, which is the reverse of the order used in
                    // cityClick.
                    isclick = false;
                    if (mCityListPosition != -1)
                        mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);
                    else rv_address.scrollToPosition(0);
                    // Moves from 1 to 2, so the next list tap goes to cityClick.
                    mLevel++;
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    isclick = false;
                }
            }
        });

    }

    /**
     * Maps towns to their names in the same order, so an adapter position is also an index into
     * mTownList; a null list gives an empty list.
     */
    private List<String> getTownList(List<ProvinceCityDistrict.Town> mTownList) {

        List<String> list = new ArrayList<>();
        if (mTownList != null) {
            for (int i = 0; i < mTownList.size(); i++) {
                list.add(mTownList.get(i).name);
            }
        }
        return list;
    }

    /**
     * Same mapping for areas, keeping adapter positions equal to mAreaList indices.
     */
    private List<String> getAreaList(List<ProvinceCityDistrict.Area> mAreaList) {

        List<String> list = new ArrayList<>();
        if (mAreaList != null) {
            for (int i = 0; i < mAreaList.size(); i++) {
                list.add(mAreaList.get(i).name);
            }
        }
        return list;
    }

    /**
     * Same mapping for cities, keeping adapter positions equal to mCityList indices.
     */
    private List<String> getCityList(List<ProvinceCityDistrict.City> mCityList) {

        List<String> list = new ArrayList<>();
        if (mCityList != null) {
            for (int i = 0; i < mCityList.size(); i++) {
                list.add(mCityList.get(i).name);
            }
        }
        return list;
    }


    /**
     * Puts the tab row back to its first state: only the province tab is visible and checked, each
     * tab shows the placeholder text, and each position is -1. It does not clear the loaded lists.
     */
    private void init() {
        mLevel = 1;
        tv_city.setVisibility(View.GONE);
        tv_area.setVisibility(View.GONE);
        tv_town.setVisibility(View.GONE);
        tv_province.setText(mContext.getText(R.string.select_address));
        tv_city.setText(mContext.getText(R.string.select_address));
        tv_area.setText(mContext.getText(R.string.select_address));
        tv_town.setText(mContext.getText(R.string.select_address));
        tv_province.setChecked(true);
        mProvinceListPosition = -1;
        mCityListPosition = -1;
        mAreaListPosition = -1;
        mTownListPosition = -1;
    }

    /**
     * Calls the superclass first so the window is showing, then resets the tabs and loads the
     * province names with no highlight. A null province list makes the for-each in getProvinceList
     * throw a NullPointerException.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        init();
        homefurnishingEditAddressPopupAdapter.setNameList(getProvinceList());
        homefurnishingEditAddressPopupAdapter.setSelectPosition(-1);
        homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
        rv_address.scrollToPosition(0);
        // The flipper has a single child and a 100-minute interval.
        viewFlipper.startFlipping();
    }

    /**
     * A tab click returns to that level using data already loaded, with no new request. A click on
     * the tab for the current level only scrolls back to the saved item.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_window_myinfo_chaneaddress_empty:
            case R.id.ib_close:
                this.dismiss();
                break;
            // The province tab does not check isclick, because the province list is always in
            // memory.
            case R.id.tv_wv_address_select_province: {
                if (mLevel == 1) {
                    if (mProvinceListPosition != -1)
                        mLinearLayoutManager.scrollToPositionWithOffset(mProvinceListPosition, 0);
                    else rv_address.scrollToPosition(0);
                    break;
                }
                // Hides every lower tab, but keeps the lower positions and lists until a different
                // province is picked.
                mLevel = 1;
                tv_city.setVisibility(View.GONE);
                tv_area.setVisibility(View.GONE);
                tv_town.setVisibility(View.GONE);
                tv_province.setChecked(true);
                homefurnishingEditAddressPopupAdapter.setNameList(getProvinceList());
                homefurnishingEditAddressPopupAdapter.setSelectPosition(mProvinceListPosition);
                homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                mLinearLayoutManager.scrollToPositionWithOffset(mProvinceListPosition, 0);
            }
            break;
            case R.id.tv_wv_address_select_city: {
                if (mLevel == 2) {
                    if (mCityListPosition != -1)
                        mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);
                    else rv_address.scrollToPosition(0);
                    break;
                }
                // The tab is ignored while a fetch is running or when no city list has loaded.
                if (isclick || mCityList == null) break;
                mLevel = 2;
                tv_area.setVisibility(View.GONE);
                tv_town.setVisibility(View.GONE);
                tv_city.setChecked(true);
                homefurnishingEditAddressPopupAdapter.setNameList(getCityList(mCityList));
                homefurnishingEditAddressPopupAdapter.setSelectPosition(mCityListPosition);
                homefurnishingEditAddressPopupAdapter.notifyDataSetChanged();
                mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);

            }
            break;
            case R.id.tv_wv_address_select_area: {
                if (mLevel == 3) {
                    if (mAreaListPosition != -1)
                        mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                    else rv_address.scrollToPosition(0);
                    break;
                }
                // Same guard for areas: nothing happens during a fetch or before any area list
                // exists.
                if (isclick || mAreaList == null) break;
                mLevel = 3;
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
     * Without a listener, townClick and the empty-list cases in cityClick and provinceClick report
     * nothing; contryClick calls the listener without checking for null.
     */
    public void setOnAddressCListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * Builds a new list of names in province order, so adapter positions match
     * mProvinceCityDistrictList indices.
     */
    public List<String> getProvinceList() {
        List<String> provinceList = new ArrayList<>();
        for (ProvinceCityDistrict provinceCityDistrict : mProvinceCityDistrictList) {
            provinceList.add(provinceCityDistrict.name);
        }
        return provinceList;
    }

    /**
     * Stores the reference only; the list on screen changes at the next showAtLocation.
     */
    public void setProvinceCityDistrictList(List<ProvinceCityDistrict> provinceCityDistrictList) {
        this.mProvinceCityDistrictList = provinceCityDistrictList;
    }


    /**
     * Levels below the last one picked are reported with id 0 and a null name, for example
     * (provinceId, cityId, 0, 0, provinceName, cityName, null, null) when a city has no areas.
     */
    public interface OnAddressCListener {
        /**
         * 返回地址Id和名称
         *
         * @param provinceId   省
         * @param city         市
         * @param county       县
         * @param town         镇
         * @param provinceName 省名
         * @param cityName     市名
         * @param countyName   县名
         * @param townName     镇名
         */
        public void onClick(int provinceId, int city, int county, int town, String provinceName, String cityName, String countyName, String townName);
    }
}
