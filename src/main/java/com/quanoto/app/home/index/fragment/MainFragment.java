/*
 * Shows a pull-to-refresh list of template entries for the selected city, fetched over HTTP and
 * handed to a MainAdapter that reads the shared `list` field. initViewsAndEvents wires the views,
 * adapter and listeners that loadData, the click handler and the scroll logic all depend on, so it
 * has to run before any of them. A scroll listener drives a fixed title overlay that collapses as
 * the list scrolls, and a back-to-top button. City changes arrive through bus events or a location
 * dialog; each one updates cityId and both title views, then reloads. No network, a failed request
 * or an empty result swaps the list for an error panel whose button retries.
 */
package com.quanoto.app.home.index.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortModel;
import com.quanoto.app.home.homefurnishing.bean.LocationInfo;
import com.quanoto.app.home.index.adapter.MainAdapter;
import com.quanoto.app.home.index.bean.TempletInfo;
import com.quanoto.app.home.index.bean.TempletInfos;
import com.quanoto.app.home.service.LocationManager;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PreferencesUtils;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.MainTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends NetStateBaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, PullToRefreshBase.HeaderFooterScrollListener {

    /**
     * These bound fields are filled by MainFragment$$ViewBinder.bind and set back to null by its
     * unbind.
     */
    @Bind(R.id.real_title)
    MainTitleView realTitle;
    @Bind(R.id.iv_connect)
    ImageView mConnect;

    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.lin_error)
    LinearLayout linError;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    /**
     * Looked up by hand in initViewsAndEvents instead of through a binding.
     */
    PullToRefreshListView listView;

    /**
     * A second title view placed inside the list as a header so it scrolls away with the content.
     * City and slogan updates are always applied to both it and realTitle.
     */
    MainTitleView header;

    MainAdapter adapter;

    /**
     * The adapter holds this same instance, so it is only ever changed in place (clear and addAll)
     * and then followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing old data.
     */
    List<TempletInfo> list = new ArrayList<>();

    /**
     * Used as a path segment of the request URL; when it is taken from a location or city choice,
     * "0" is replaced with "00000".
     */
    String cityId;
    SortModel cityInfo;//选择的城市
    /**
     * Read synchronously at the start of loadData to decide whether to show the progress dialog;
     * pull-down refresh turns it off for one call.
     */
    boolean isShowProgress = true;

    /**
     * Inflated once with no parent so it can be attached later; onSuccess adds it to the list at
     * most once.
     */
    private View footerView;

    /**
     * onDestroy unregisters it only when it is not null.
     */
    MainFragmentBroadcast broadcast;
    //获取是否需要切换定位还是选择城市；
    public void isShowLocationDialog() {
        // Shows the dialog only when a located city id exists and the located city name differs
        // from the one the app currently holds.
        final LocationInfo locationInfo = LocationManager.getInstance().getLocationInfo();
        if (locationInfo != null && StringUtil.isNotNull(locationInfo.getCityId()) &&
                !locationInfo.getCity().equals(AppContext.getInstance().getLocationInfo().getCity())) {
            String message = "系统定位到您在" + locationInfo.getCity() + ",需要切换至" + locationInfo.getCity() + "吗?";
            DialogUtils.showDiffLocationDialog(message, getActivity(), new
                    DialogUtils.OnDialogButtonClickListener() {
                        @Override
                        public void onOkClick() {
                            // The chosen location becomes the active city: it is mapped like a
                            // bus-selected city, shown in both titles, loaded, then saved to the
                            // app state and to preferences.
                            cityId = locationInfo.getCityId();
                            String cityName = locationInfo.getCity();
                            if ("0".equals(cityId)) {
                                cityId = "00000";
                            }
                            realTitle.updateCity(locationInfo.getCity());
                            header.updateCity(locationInfo.getCity());
                            // The request reads the cityId field set above, so calling it before
                            // the app state is updated still fetches the new city.
                            loadData();
                            AppContext.getInstance().getLocationInfo().setCityId(cityId);
                            AppContext.getInstance().getLocationInfo().setCity(cityName);
                            PreferencesUtils.putString(Constants.SELECTED_CITY_ID, cityId);
                            PreferencesUtils.putString(Constants.SELECTED_CITY_NAME, cityName);
                            // District and address belonged to the previous location, so they are
                            // cleared rather than carried over.
                            AppContext.getInstance().getLocationInfo().setDistrict("");
                            AppContext.getInstance().getLocationInfo().setAddress("");
                        }
                    });
        }
    }


    @Override
    public void initViewsAndEvents() {
        String defaultCityName = AppContext.getInstance().getLocationInfo().getCity();
        // The start city comes from the app's stored location, and the first request uses this id
        // until a later change replaces it.
        cityId = AppContext.getInstance().getLocationInfo().getCityId();
        realTitle.updateCity(defaultCityName);
        mConnect.setOnClickListener(this);
        ivTop.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        adapter = new MainAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        header = new MainTitleView(getActivity());
        header.updateCity(defaultCityName);
        listView.addHeader(header);
        listView.setOnRefreshListener(this);
        listView.setHeaderFooterScrollListener(this);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.appliances_channel_bootom, null);
        // Runs on every scroll frame, so the work here is kept to comparisons and layout changes.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Captured once, on the first call where the result is non-zero, as the last
                // position visible on the first screen; e.g. firstVisibleItem 0 with 6 visible
                // items gives 5.
                if (visibleItem == 0) {
                    visibleItem = firstVisibleItem + visibleItemCount - 1;
                }
                // True once the first visible position passes that index; with visibleItem 5,
                // position 6 makes it true.
                hasTop = firstVisibleItem > visibleItem;

                // Offset of the first visible child, which goes negative as the child scrolls off
                // the top.
                int top = view.getChildAt(0).getTop();
                // Direction comes from the previous call's first position and offset: a smaller
                // first position, or the same position with a larger top, means the user is moving
                // toward the start and the button is shown; the opposite cases hide it.
                if (hasTop) {//上滑，至少滑到过一次
                    if (lastFirstVisibleItem > firstVisibleItem && ivTop.getVisibility() == View.GONE) {
                        //上一个可见item大于当前可见item，即上滑
                        ivTop.setVisibility(View.VISIBLE);
                    } else if (lastFirstVisibleItem == firstVisibleItem && top > lastTop && ivTop.getVisibility() == View.GONE) {
                        ivTop.setVisibility(View.VISIBLE);
                    } else if (lastFirstVisibleItem < firstVisibleItem && ivTop.getVisibility() == View.VISIBLE) {
                        //上一个可见item小于当前可见item，即下滑
                        ivTop.setVisibility(View.GONE);
                    } else if (lastFirstVisibleItem == firstVisibleItem && top < lastTop && ivTop.getVisibility() == View.VISIBLE) {
                        ivTop.setVisibility(View.GONE);
                    }
                } else {//没滑到需要显示顶级目录的地步
                    // Before the first screen has been passed, the button is always hidden.
                    if (ivTop.getVisibility() == View.VISIBLE) {
                        ivTop.setVisibility(View.GONE);
                    }
                }
                // Saved so the next call can compare against this frame.
                lastTop = top;
                lastFirstVisibleItem = firstVisibleItem;

                // 50dp is the scroll distance over which the title goes from fully open to fully
                // collapsed.
                int defaltDis = UIUtil.dip2px(getActivity(), 50);//title消失的距离
                // While position 0 is the first visible item the fixed title is hidden, because
                // the in-list header is on screen instead.
                if (firstVisibleItem == 0) {
                    realTitle.setVisibility(View.GONE);
                } else {
                    realTitle.setVisibility(View.VISIBLE);
                }
                // Within the first 50dp of position 1, the alpha falls in proportion to the
                // offset: with 50dp equal to 150px and top -75, alpha is 1 - 75/150 = 0.5.
                if (firstVisibleItem == 1 && -defaltDis <= top) {
                    float alpha1 = 1 - Float.valueOf(Math.abs(top) / Float.valueOf(defaltDis));
                    dealAnmi(top, alpha1, defaltDis);
                }
                // At position 0 the title is reset to its fully open state.
                if (firstVisibleItem == 0) {
                    dealAnmi(0, 1, defaltDis);
                }
                // Past position 1 the title is locked to its fully collapsed state, with top equal
                // to -marginUnit.
                if (firstVisibleItem > 1) {
                    dealAnmi(-defaltDis, 0, defaltDis);
                }
            }
        });
    }

    /**
     * 处理标题栏随列表滑动的动画
     *
     * @param top        第一个可见item的顶部偏移
     * @param alpha      透明度
     * @param marginUnit title消失的距离
     */
    private void dealAnmi(int top, float alpha, int marginUnit) {
        // The child views are looked up again on each call, and only their layout params and
        // backgrounds are changed.
        LinearLayout ll = (LinearLayout) realTitle.findViewById(R.id.ll_search);
        RelativeLayout rl = (RelativeLayout) realTitle.findViewById(R.id.rl_title);
        RelativeLayout rlBg = (RelativeLayout) realTitle.findViewById(R.id.rl_bg);
        rl.setAlpha(alpha);
        rl.requestLayout();
        rl.invalidate();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        // With top 0 the search bar sits 50dp down; with top -50dp it reaches a margin of 0,
        // moving up in step with the list.
        layoutParams.topMargin = UIUtil.dip2px(getActivity(), 50) + top;//顶部偏移
        // Up to two thirds of marginUnit the right margin follows the scroll (top -60 gives 60).
        // Past that point, this call leaves the margin at the value it already had.
        if (top >= -(marginUnit * 2 / 3)) {
            layoutParams.rightMargin = -top;//右偏移
        }
        // Only an exact -marginUnit, as sent for positions past 1 or reached at position 1, sets
        // the fixed 36.67dp margin and the collapsed background; every other offset restores the
        // open background.
        if (top == -marginUnit) {//右偏移
            layoutParams.rightMargin = UIUtil.dip2px(getActivity(), 36.67f);
            rlBg.setBackgroundResource(R.mipmap.main_title_bg2);//背景切换
        } else {
            rlBg.setBackgroundResource(R.mipmap.main_title_bg);
        }
        ll.setLayoutParams(layoutParams);
        ll.requestLayout();
        ll.invalidate();
        //title高度
        RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) realTitle.getLayoutParams();
        // The height shrinks from 100dp at top 0 to 50dp when fully collapsed.
        tParams.height = UIUtil.dip2px(getActivity(), 100) + top;
        realTitle.setLayoutParams(tParams);
    }

    /**
     * Created on first use in loadData and reused afterwards.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Does nothing if no request has shown a dialog yet.
     */
    public void dismissPDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void loadData() {
        // Offline: the list is emptied, the error panel replaces it, and the base class is told
        // through netStateFail.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            list.clear();
            adapter.notifyDataSetChanged();
            // The fixed title is forced visible whenever the list is hidden, because the in-list
            // header is hidden along with it.
            if (realTitle.getVisibility() == View.GONE) {
                realTitle.setVisibility(View.VISIBLE);
            }
            linError.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            tvError.setText(R.string.net_no);
            netStateFail(1, listView);
        } else {
            if (isShowProgress) {
                if (progressDialog == null) {
                    progressDialog = new CustomProgressDialog(getActivity(), getString(R.string.loading));
                }
                progressDialog.show();
            }
            // The URL is the base path, then the city id, then "/0/index"; for cityId "00000" it
            // ends in "00000/0/index".
            HttpUtil.get(InterfaceMethod.MAIN_DATA_LIST + cityId + "/0/index", new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    dismissPDialog();
                    // The response may arrive after the fragment has left its activity; the UI
                    // updates are skipped then.
                    if (getActivity() != null) {
                        // Ends the pull-to-refresh animation when a pull started this request.
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        list.clear();
                        adapter.notifyDataSetChanged();
                        if (realTitle.getVisibility() == View.GONE) {
                            realTitle.setVisibility(View.VISIBLE);
                        }
                        linError.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        tvError.setText(R.string.net_data_error);
                        // Shows an error from the response text, with "初始化数据失败" as the fallback
                        // message.
                        ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "初始化数据失败");
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    dismissPDialog();
                    linError.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        // A parse failure (null) and an empty or missing view list both lead to
                        // the same no-data panel below.
                        TempletInfos infos = ParserUtils.parser(responseString, TempletInfos.class);
                        if (infos != null) {
                            List<TempletInfo> templetInfos = infos.view;
                            if (templetInfos != null && templetInfos.size() > 0) {
                                // The contents are replaced rather than appended, so each
                                // successful load shows only the latest result.
                                list.clear();
                                list.addAll(templetInfos);
                                adapter.notifyDataSetChanged();
                                // The footer is added only while the list holds exactly one
                                // footer, so later successful loads do not add it again.
                                if (listView.getRefreshableView().getFooterViewsCount() == 1) {
                                    listView.getRefreshableView().addFooterView(footerView);
                                }
                            } else {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                if (realTitle.getVisibility() == View.GONE) {
                                    realTitle.setVisibility(View.VISIBLE);
                                }
                                linError.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                tvError.setText(R.string.net_data_no);
                            }
                        } else {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            if (realTitle.getVisibility() == View.GONE) {
                                realTitle.setVisibility(View.VISIBLE);
                            }
                            linError.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            tvError.setText(R.string.net_data_no);
                        }

                    }

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // The three clickable views share this fragment as their listener and are told apart by
        // id.
        switch (v.getId()) {
            case R.id.iv_connect:
                // Records an analytics event before opening the manager screen.
                UmsAgent.onEvent(getActivity(), "AN_JGJ_0001");
                // Uses the app's stored city id when location info exists, otherwise the default
                // city id.
                if (AppContext.getInstance().getLocationInfo() != null) {
                    new GoldenManagerHelper().getManager(getActivity(), AppContext.getInstance().getLocationInfo().getCityId());
                } else {
                    new GoldenManagerHelper().getManager(getActivity(), Constants.DEFAULT_CITYID);
                }

                break;
            case R.id.btn_refresh:
                loadData();
                break;
            case R.id.iv_top:
                // Scrolls the inner ListView, not the pull-to-refresh wrapper.
                listView.getRefreshableView().smoothScrollToPosition(0);
                break;
            default:

                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The flag can be restored right away because loadData reads it before the asynchronous
        // request starts.
        isShowProgress = false;
        loadData();
        isShowProgress = true;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * 是否注册EventBus
     *
     * @return true 绑定  false 不绑定
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * 接收到分发到事件
     *
     * @param eventCenter 事件
     */
    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        // A city change needs its SortModel data; without data the code falls through to the other
        // event checks, which do not match it, so nothing happens.
        if (eventCenter.getEvenCode() == Constants.Tag.Change_City && eventCenter.getData() != null) {
            if (eventCenter.getEvenCode() == Constants.Tag.Change_City) {
                cityInfo = (SortModel) eventCenter.getData();
                cityId = cityInfo.getCityId();
                // Same "0" to "00000" mapping as in the location dialog, so both paths build the
                // same URL.
                if ("0".equals(cityId)) {
                    cityId = "00000";
                }
                realTitle.updateCity(cityInfo.getName());
                header.updateCity(cityInfo.getName());
                loadData();
            }
        } else if (eventCenter.getEvenCode() == 67) {
            isShowLocationDialog();
        } else if (eventCenter.getEvenCode() == 68) {
            realTitle.updateSlogan((String) eventCenter.getData());
            header.updateSlogan((String) eventCenter.getData());
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.main_activity_layout;
    }

    @Override
    protected void refreshNet() {
        loadData();
    }

    @Override
    public void headerScrolle(View headerView, int value) {

    }

    @Override
    public void footerScrolle(View footerView, int value) {

    }
    //是否已滑过首屏,滑过后才可显示返回顶部按钮
    private boolean hasTop;
    //上一次第一个可见的item
    private int lastFirstVisibleItem = 0;
    //首屏最后一个可见item的位置
    private int visibleItem = 0;
    //上一次第一个可见子view的顶部位置
    private int lastTop = 0;

    /**
     * Its onReceive is empty, so it has no effect even when it receives broadcasts.
     */
    public class MainFragmentBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public void onDestroy() {
        // The base class cleanup runs first, then the receiver is unregistered from the hosting
        // activity if one was assigned.
        super.onDestroy();
        if (broadcast != null) {
            getActivity().unregisterReceiver(broadcast);
        }
    }
}
