/*
 * Shows a city picker: cities grouped by initial letter under sticky headers, a letter side bar
 * that jumps the list, and a first row pinned for the device's located city. onStart fills the
 * list from the local city store, or from the city-list endpoint when the store is empty, and then
 * starts a location request. The location callbacks rewrite that first row in place. Tapping a
 * selectable row stores the city in the shared location info and in preferences, posts a
 * change-city event and closes the activity.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.MySideBar;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.PinyinComparator;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortAdapter;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortModel;
import com.quanoto.app.home.homefurnishing.activity.pinyin.stickylistheaders.StickyListHeadersListView;
import com.quanoto.app.home.homefurnishing.bean.City;
import com.quanoto.app.home.homefurnishing.bean.LocationInfo;
import com.quanoto.app.home.homefurnishing.map.BmapLocationClient;
import com.quanoto.app.home.homefurnishing.map.LocationLinstener;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PreferencesUtils;
import com.quanoto.app.home.utils.dbtool.service.CityService;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 汉语拼音实例
 */
public class ContactsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * 显示的ListView
     */
    private StickyListHeadersListView stickyList;
    private boolean fadeHeader = true;
    private MySideBar sideBar;
    private TextView dialog;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    private TitleView titleView;
    private AppContext appContext;

    private BmapLocationClient bmapLocationClient;
    private CustomProgressDialog customProgressDialog;


    /**
     * Row placed at index 0 of SourceDateList by initCity. onStart gives it the default city with
     * status "0", and onItemClick ignores that status until a location callback changes it.
     */
    private SortModel dingwei = new SortModel();

    /**
     * Backing list shared with the adapter. After initCity, index 0 is dingwei and the rest are
     * cities sorted by pinyinComparator; the location callbacks edit index 0 in place and then
     * notify the adapter.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();

    /**
     * Distinct sort letters in the order they are first met while rows are built, handed to the
     * side bar as its letter set.
     */
    private ArrayList<String> chars = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        initViews(view);
        return view;
    }

    /**
     * 初始化布局
     */
    private void initViews(View view) {
        appContext = (AppContext) getActivity().getApplication();
        pinyinComparator = new PinyinComparator();
        sideBar = (MySideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setAlpha(0.8f);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new MySideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // An empty letter scrolls to the top, where the located-city row sits.
                    // Otherwise the first row for that letter is looked up, and a result of -1
                    // leaves the list where it is. The catch also covers touches before the city
                    // list has loaded, while adapter is still null.
                    if (!TextUtils.isEmpty(s)) {
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            stickyList.setSelection(position);
                        }
                    } else {
                        stickyList.setSelection(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        stickyList = (StickyListHeadersListView) view.findViewById(R.id.country_lvcountry);
        stickyList.setOnItemClickListener(this);
        titleView = (TitleView) view.findViewById(R.id.title_view);
        titleView.showBack();
        titleView.setTitle("选择城市");
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


    }

    private void initLocation() {
        // The dialog is dismissed only in the two callbacks below.
        customProgressDialog = new CustomProgressDialog(getActivity(), "定位中");
        customProgressDialog.show();
        bmapLocationClient = new BmapLocationClient(getActivity(), new LocationLinstener() {
            @Override
            public void locationSuccess(BDLocation location) {
                // A fix without a city name is handled like a failure: the app falls back to its
                // default city, and the first row shows the default name.
                if (location != null && location.getCity() != null) {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setCityId(appContext.selectCityId(location.getCity()));
                    locationInfo.setProvince(location.getProvince());
                    locationInfo.setCity(location.getCity());
                    locationInfo.setDistrict(location.getDistrict());
                    locationInfo.setAddress(location.getAddrStr());
                    locationInfo.setLatitude(location.getLatitude());
                    locationInfo.setLongitude(location.getLongitude());
                    // The list is filled only by initCity, which also sets the adapter. While it
                    // is still empty, for example while the network load is pending, the located
                    // city is not shown.
                    if (SourceDateList != null && SourceDateList.size() > 0) {
                        SourceDateList.get(0).setCityId(locationInfo.getCityId());
                        SourceDateList.get(0).setName(locationInfo.city);
                        // Example: if the located city has no row of the same name, status becomes
                        // "1", so the first row shows the name but cannot be tapped. A matching
                        // name sets "" and makes the row selectable.
                        if (!IsIncludeCity(locationInfo.city)) {
                            SourceDateList.get(0).setStatus("1");
                        } else {
                            SourceDateList.get(0).setStatus("");
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    appContext.setDefultCityInfo();
                    if (SourceDateList != null && SourceDateList.size() > 0) {
                        SourceDateList.get(0).setCityId(Constants.DEFAULT_CITYID);
                        SourceDateList.get(0).setName("北京市");
                        SourceDateList.get(0).setStatus("");
                    }
                    // The adapter is only assigned inside initCity, once the city list has loaded.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                LogUtils.e("locationSuccess--city-" + (location != null ? location.getCity() : null));
                customProgressDialog.dismiss();
            }

            @Override
            public void locationError() {
                // Same fallback as a fix without a city: default id and name, with status "" so
                // the row can be picked.
                appContext.setDefultCityInfo();
                LogUtils.e("locationError--city-");
                customProgressDialog.dismiss();
                if (SourceDateList != null && SourceDateList.size() > 0) {
                    SourceDateList.get(0).setCityId(Constants.DEFAULT_CITYID);
                    SourceDateList.get(0).setName("北京市");
                    SourceDateList.get(0).setStatus("");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        bmapLocationClient.startLocation(getActivity());
    }


    /**
     * Matches by exact name, so the located city name must be spelled the same as in the list.
     * Index 0 is skipped, since by this point it already holds the located name.
     */
    private boolean IsIncludeCity(String city) {
        boolean bool = false;
        // subList needs a size of at least 1; the only caller checks size > 0 first.
        for (SortModel sortModel : SourceDateList.subList(1, SourceDateList.size())) {
            if (city.equals(sortModel.getName())) {
                bool = true;
                break;
            }
        }
        return bool;
    }


    @Override
    public void onStart() {
        super.onStart();
        // These setters run on every onStart, and dingwei is the same object as row 0. On a repeat
        // start the row goes back to the default name and status "0" before the early return
        // below, with no new location request and no adapter refresh.
        dingwei.setSortLetters("定位城市");
        dingwei.setName("北京市");
        dingwei.setCityId(Constants.DEFAULT_CITYID);
        dingwei.setStatus("0");
        try {
            // Cities load once per view. Once the adapter is set, neither the list nor the
            // location request is rebuilt.
            if (adapter != null) {
                return;
            }
            // The local city store is tried first. A null or empty result falls through to the
            // network, and a SQLException skips straight to the location request.
            List<City> cityList = CityService.getInstance(getActivity()).getAllCities();
            if (cityList != null && cityList.size() > 0) {
                initCity(cityList);
            } else {
                HttpUtil.get(InterfaceMethod.CITY_LIST_URL, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On failure the response is only logged, so the list stays empty and the
                        // located-city row is not shown.
                        LogUtils.e(responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            List<City> cityBean = new ArrayList<City>();
                            // The body is an object keyed by initial letter, each value an array
                            // of cities. LinkedHashMap keeps the key order, and each value is
                            // re-serialized with toString and parsed into City objects.
                            LinkedHashMap<String, List<City>> data = JSON.parseObject(responseString, LinkedHashMap.class);
                            if (data != null && data.size() > 0) {
                                for (Map.Entry<String, List<City>> entry : data.entrySet()) {
                                    List<City> subList = ParserUtils.parseArray(entry.getValue().toString(), City.class);
                                    for (City city : subList) {
                                        // The map key becomes each city's shortPy, which initCity
                                        // then uses for the sort letter.
                                        city.setShortPy(entry.getKey());
                                    }
                                    cityBean.addAll(subList);
                                }
                                if (cityBean != null && !cityBean.isEmpty()) {
                                    initCity(cityBean);
                                }
                            }
                        } catch (Exception e) {
                            // A parse error is logged and leaves the list empty.
                            e.printStackTrace();
                            LogUtils.e(e.getMessage());
                        }
                    }
                });
            }
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
        }
        // Location starts whether the cities came from the store, are still loading over the
        // network, or hit a database error.
        initLocation();
    }

    private void initCity(List<City> cityList) {
        for (City city : cityList) {
            SortModel sortModel = new SortModel();
            String cityName = city.getName();
            String cityId = city.getId() + "";
            sortModel.setName(cityName);
            sortModel.setCityId(cityId);

            String pinyin = null;
            // Only the first character of shortPy counts. "b" or "beijing" gives "B"; a null or
            // empty value, or a first character outside A–Z such as a digit, gives "#".
            if (city.getShortPy() != null && !"".equals(city.getShortPy())) {
                pinyin = city.getShortPy();
            }

            String sortString = pinyin != null ? pinyin.substring(0, 1).toUpperCase(Locale.getDefault()) : "#";
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
            } else {
                sortModel.setSortLetters("#");
            }

            // chars is filled before sorting, so the letters keep the order in which the source
            // lists them.
            if (!chars.contains(sortModel.getSortLetters())) {
                chars.add(sortModel.getSortLetters());
            }
            SourceDateList.add(sortModel);
        }
        // Sorting happens before dingwei is inserted, so the located-city row stays first whatever
        // the comparator does.
        Collections.sort(SourceDateList, pinyinComparator);
        SourceDateList.add(0, dingwei);
        //设置适配器
        adapter = new SortAdapter(getActivity(), SourceDateList);
        stickyList.setAdapter(adapter);
        sideBar.setChars(chars);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Status "0" (location not yet resolved) and "1" (located city absent from the list) make
        // a row inert. City rows never get a status, so they pass, as does a located row whose
        // status is "".
        if ("1".equals(SourceDateList.get(position).getStatus()) || "0".equals(SourceDateList.get(position).getStatus())) {
        } else {
            // If there is no location info object, only the event is posted, and the preferences
            // are left untouched.
            if (AppContext.getInstance().getLocationInfo() != null) {
                AppContext.getInstance().getLocationInfo().setCityId(SourceDateList.get(position).getCityId());
                AppContext.getInstance().getLocationInfo().setCity(SourceDateList.get(position).getName());
                PreferencesUtils.putString(Constants.SELECTED_CITY_ID, SourceDateList.get(position).getCityId());
                PreferencesUtils.putString(Constants.SELECTED_CITY_NAME, SourceDateList.get(position).getName());
                // District and address belonged to the previous location, so they are cleared.
                // Integer.valueOf needs a numeric city id, or it throws NumberFormatException.
                AppContext.getInstance().getLocationInfo().setDistrict("");
                AppContext.getInstance().getLocationInfo().setAddress("");
                AppContext.getInstance().resetCityPosition(Integer.valueOf(SourceDateList.get(position).getCityId()));
            }
            // Listeners of Change_City receive the chosen SortModel, and then the activity hosting
            // the picker closes.
            EventBus.getDefault().post(new EventBusCenter(Constants.Tag.Change_City, SourceDateList.get(position)));
            getActivity().finish();
        }
    }
}
