/*
 * Lets the user pick a service address and returns it to the caller as a SearchResultBean under
 * the result extra "location". Each edit of the input box runs getAddress, which either serves the
 * query from the map cache or asks the place-suggestion service, then refills searchResults for
 * the list. Tapping a row returns that row. Alongside this, initLocation starts BmapLocationClient
 * and builds currentBean from the fix. The current-location row becomes tappable at once, or, when
 * the "search_id" extra is true, only after getCityId's request succeeds; onDestroy stops the
 * client.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.decoration.adapter.DecorationOrderAreaHistoryAdapter;
import com.quanoto.app.home.decoration.bean.Location;
import com.quanoto.app.home.decoration.bean.SearchLocationBean;
import com.quanoto.app.home.decoration.bean.SearchResultBean;
import com.quanoto.app.home.homefurnishing.map.BmapLocationClient;
import com.quanoto.app.home.homefurnishing.map.LocationLinstener;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 居家装修——首页——预约
 * 选择家庭住址
 */
public class DecorationOrderSelectAreaActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @Bind(R.id.title_housekeeping_order_selectArea)
    SimpleCommomTitleView title;
    @Bind(R.id.history_order_areas)
    ListView areaList;
    @Bind(R.id.order_area_input)
    EditText areaInputEt;
    @Bind(R.id.order_area_current)
    TextView currentLocationTv;

    DecorationOrderAreaHistoryAdapter adapterAreaHistory;
    BmapLocationClient client;
    /**
     * Rows the list shows and the item-click handler indexes by position; getAddress empties and
     * refills this same list instead of replacing it.
     */
    List<SearchResultBean> searchResults = new ArrayList<>();
    /**
     * Cache of suggestion results keyed by the exact query text. Only lists with at least one
     * entry are stored, so a query that gave nothing is asked again next time.
     */
    Map<String, List<SearchResultBean>> map = new HashMap<>();
    /**
     * Built from the latest location fix and returned when the current-location row is tapped;
     * null until locationSuccess gets a non-null fix.
     */
    SearchResultBean currentBean;
    LocationLinstener listener;
    // 是否查询cityId
    boolean isSearchId = false;
    // 地点联想服务地址：取 Java 系统属性 quanoto.place_host，默认为代码中的地址
    String placeHost = System.getProperty("quanoto.place_host", "http://api.map.baidu.com");

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.housekeeping_order_select_area;
    }

    @Override
    protected void initViewsAndEvents() {

        isSearchId = getIntent().getBooleanExtra("search_id", false);
        title.setTitle("服务区域");
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });

        //历史搜索地址
        adapterAreaHistory = new DecorationOrderAreaHistoryAdapter(this);
        adapterAreaHistory.setData(searchResults);
        areaList.setAdapter(adapterAreaHistory);
        // From here on every change to the box, including setText calls, reaches afterTextChanged
        // and so getAddress.
        areaInputEt.addTextChangedListener(this);

        //初始化当前位置
        initLocation();

        //搜索地址点击回调listener
        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // position indexes searchResults, so the row returned is the one at the same place
                // in the list the adapter was given.
                i.putExtra("location", searchResults.get(position));
                setResult(RESULT_OK, i);
                // This setText also goes through afterTextChanged, so it starts one more
                // getAddress for the chosen name just before finish.
                areaInputEt.setText(searchResults.get(position).name);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 获取当前位置
     */
    private void initLocation() {

        // 初始化定位成功listeners
        listener = new LocationLinstener() {
            @Override
            public void locationSuccess(BDLocation location) {
                // A null fix is handled like locationError: the row shows the failure text and
                // gets no click listener.
                if (null != location) {
                    String address = location.getAddrStr();
                    String city = location.getCity();
                    currentBean = new SearchResultBean();
                    currentBean.name = address;
                    currentBean.city = city;
                    currentBean.district = location.getDistrict();
                    currentBean.location = new Location();
                    // Coordinates are kept as the double's decimal String form, for example 31.23
                    // becomes "31.23".
                    currentBean.location.lat = location.getLatitude() + "";
                    currentBean.location.lng = location.getLongitude() + "";
                    // With isSearchId set, the row text and click handler wait for getCityId's
                    // success callback; if that request fails the row only shows the failure text
                    // and is never made tappable.
                    if (isSearchId) {
                        getCityId(city);
                    } else {
                        currentLocationTv.setText("当前位置：" + address);
                        currentLocationTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent();
                                i.putExtra("location", currentBean);
                                setResult(RESULT_OK, i);
                                finish();
                            }
                        });
                    }
                } else {
                    currentLocationTv.setText("定位当前位失败");
                }
            }

            @Override
            public void locationError() {
                currentLocationTv.setText("定位当前位失败");
            }
        };
        // startLocation runs right after construction, and fixes arrive later through listener.
        client = new BmapLocationClient(this, this.listener);
        client.startLocation(this);
    }

    private void getCityId(String name) {
        // The response body is not read. Any successful reply shows the current address and makes
        // the row return currentBean.
        HttpUtil.get("http://203.0.113.10/common-city/v1/city/queryCityByName?name=" + name, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The reply can arrive after the screen has started closing, so isFinishing keeps
                // late callbacks from touching its views.
                if (!isFinishing()) {
                    currentLocationTv.setText("定位当前位失败");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isFinishing()) {
                    currentLocationTv.setText("当前位置：" + currentBean.name);
                    currentLocationTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent();
                            i.putExtra("location", currentBean);
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client that initLocation started, so it no longer calls listener once
        // the screen is gone.
        client.stopLocation();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {

        // Runs on every edit, so each keystroke can start its own request; the empty text left
        // after clearing the box is looked up too.
        getAddress(s.toString());
    }


    /**
     * 服务区域搜索
     */
    private void getAddress(final String text) {

        // A cached query is shown at once with no network call. For example, typing "ab", then
        // "abc", then deleting back to "ab" reuses the earlier "ab" reply if it had rows.
        if (map.containsKey(text)) {
            List<SearchResultBean> tempList = map.get(text);
            searchResults.clear();
            searchResults.addAll(tempList);
            adapterAreaHistory.notifyDataSetChanged();
        } else {
            String url = placeHost + "/place/v2/suggestion?region=全国&ak=YOUR_BAIDU_AK&output=json&mcode=YOUR_MCODE&q=";
            try {
                url += URLEncoder.encode(text, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpUtil.get(url, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    if (!isFinishing()) {
                        try {
                            // A parse error or any other exception falls through the empty catch
                            // to the not-found handling below.
                            SearchLocationBean searchLocationBean = ParserUtils.parser(responseString, SearchLocationBean.class);
                            // Only status "0" with a non-empty result list counts as a hit;
                            // anything else goes to the not-found branch.
                            if (null != searchLocationBean
                                    && "0".equals(searchLocationBean.status)
                                    && null != searchLocationBean.result
                                    && searchLocationBean.result.size() > 0) {
                                List<SearchResultBean> tempList = new ArrayList<SearchResultBean>();
                                for (int i = 0; i < searchLocationBean.result.size(); i++) {
                                    // Suggestions without a city are dropped, so a reply made only
                                    // of such entries ends up as an empty tempList.
                                    if (!TextUtils.isEmpty(searchLocationBean.result.get(i).city)) {
                                        tempList.add(searchLocationBean.result.get(i));
                                    }
                                }
                                if (tempList.size() > 0) {
                                    map.put(text, tempList);
                                }
                                // Replies can arrive out of order. Only one whose query still
                                // equals the box text changes the list, though an older reply is
                                // still cached. With an empty tempList this clears the list and
                                // returns without a toast.
                                if (areaInputEt.getText().toString().equals(text)) {
                                    searchResults.clear();
                                    searchResults.addAll(tempList);
                                    adapterAreaHistory.notifyDataSetChanged();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Reached on a bad status, an empty result or a parse failure; the list is
                        // cleared and the not-found toast shown only if the query is still
                        // current.
                        if (areaInputEt.getText().toString().equals(text)) {
                            searchResults.clear();
                            adapterAreaHistory.notifyDataSetChanged();
                            Toast.makeText(DecorationOrderSelectAreaActivity.this, "您输入的地址不存在", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    if (!isFinishing()) {
                        // A network failure leaves the list as it was and only shows the toast,
                        // and again only for the query still in the box.
                        if (areaInputEt.getText().toString().equals(text)) {
                            Toast.makeText(DecorationOrderSelectAreaActivity.this, "您输入的地址不存在", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }


}
