/*
 * Shows the signed-in user's appointments in a pull-to-refresh list, 20 per page, with separate
 * panels for a missing login and an empty list. page holds the page to request: pull-down resets
 * it to 1, pull-up increments it, and each failure path steps it back when above 1, so a retry
 * asks for the same page. loadData checks for a user before requestDataFromNet checks connectivity
 * and fetches; page 1 replaces the adapter's data or shows the empty panel, later pages append.
 * The fragment registers with EventBus in initViewsAndEvents and unregisters in onDestroy, and on
 * user refresh, logout or code 21 events it clears the list and reloads from page 1.
 */
package com.quanoto.app.home.index.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.adapter.AppointmentOrderAdapter;
import com.quanoto.app.home.index.bean.AppointmentBeanNew;
import com.quanoto.app.home.index.bean.AppointmentOrderBean;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约单
 */
public class MainAppointmentOrderFragment extends NetStateBaseFragment {

    @Bind(R.id.appointment_titleView)
    SimpleCommomTitleView title;
    @Bind(R.id.lv_appointment_order)
    PullToRefreshListView listView;
    @Bind(R.id.ll_no_appointment)
    LinearLayout noAppointment;
    @Bind(R.id.ll_no_login)
    View ll_no_login;

    @Bind(R.id.appointment_order_fragment_content_layout)
    RelativeLayout cContentLayout;

    /**
     * One-based page number sent as pageNo; only pull-down, refreshNet and the event handler reset
     * it to 1.
     */
    int page = 1;

    List<AppointmentOrderBean> data;

    AppointmentOrderAdapter adapter;

    /**
     * EventBus registration for this fragment is done directly in initViewsAndEvents and
     * onDestroy.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appointment_order_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().register(this);
        title.setTitle(getResources().getString(R.string.appiontment_title));
        // Of the seven title parts, only the third is made visible.
        title.showOrHideView(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);

        // BOTH enables pull-down for the first page and pull-up for the next one.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before loading; a failed page steps back, an empty page still leaves
                // page incremented.
                page++;
                loadData();
            }
        });

        adapter = new AppointmentOrderAdapter(getActivity());
        listView.setAdapter(adapter);
        setNetViewGroup(cContentLayout);
        setNetViewGroupGone();
        //tip dialog
        ShowH5diaog.getinstance(getActivity()).showImageDialog("popAds27");
    }

    @Override
    protected void loadData() {
        // With no user, the login panel is shown and no request is made, so page keeps its value.
        if (AppContext.getInstance().getUserInfo() == null) {
            ll_no_login.setVisibility(View.VISIBLE);
            noAppointment.setVisibility(View.GONE);
        } else {
            ll_no_login.setVisibility(View.GONE);
            // A progress dialog appears only when no pull gesture is running and page is not 1.
            // For example, refreshNet shows the dialog itself, so with page 1 it appears only
            // once.
            if (!listView.isRefreshing() && page != 1) {
                showProgressDialog(getString(R.string.loading));
            }
            requestDataFromNet();
        }
    }

    /**
     * 获取预约列表
     */
    public void requestDataFromNet() {
        // Offline: the empty panel is hidden, page steps back, failure code 1 is reported, and the
        // dialog is dismissed 1000 ms later on the current thread's Handler.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            noAppointment.setVisibility(View.GONE);
            if (page > 1) page--;
            netStateFail(1, listView);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    disMissProgress();
                }
            }, 1000);
        } else {
            // For example, page 3 requests APPINTMENT_LIST_NEW + "?pageSize=20&pageNo=3".
            String url = InterfaceMethod.APPINTMENT_LIST_NEW + "?pageSize=20&pageNo=" + page;
            HttpUtil.get(url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    disMissProgress();
                    try {
                        // This local list shadows the data field; the adapter receives it
                        // directly.
                        List<AppointmentBeanNew> data = JSON.parseArray(response.toString(), AppointmentBeanNew.class);
                        // Page 1 replaces the adapter's contents. A non-empty result shows the
                        // list, while an empty or null one hides the list and shows the
                        // no-appointment panel.
                        if (page == 1) {
                            if (data != null && data.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                noAppointment.setVisibility(View.GONE);
                                adapter.setData(data);
                            } else {
                                listView.setVisibility(View.GONE);
                                noAppointment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages are appended to the adapter's existing list in place and
                            // the adapter is notified; an empty later page only shows the
                            // all-loaded toast.
                            if (data != null && data.size() > 0) {
                                adapter.getData().addAll(data);
                                adapter.notifyDataSetChanged();
                            } else {
                                CommonUtils.showToast(getActivity(), R.string.appiontment_all);
                            }
                        }
                        netStateSuccess(listView);
                    } catch (Exception e) {
                        // Any exception during parsing or display steps page back and reports code
                        // 2; onRefreshComplete below still runs, so the pull indicator stops.
                        if (page > 1) page--;
                        netStateFail(2, listView);
                    }
                    listView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // This overload and the one below handle text and JSON error bodies the same
                    // way: dismiss the dialog, step page back, log the message, stop the pull
                    // indicator and report code 2.
                    disMissProgress();
                    if (page > 1) page--;
                    LogUtils.e(throwable.getMessage());
                    listView.onRefreshComplete();
                    netStateFail(2, listView);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    disMissProgress();
                    if (page > 1) page--;
                    LogUtils.e(throwable.getMessage());
                    listView.onRefreshComplete();
                    netStateFail(2, listView);
                }
            });
        }
    }

    /**
     * 身边推荐
     */
    @OnClick(R.id.btn_go_around)
    public void goArround(View view) {
        // Posts an EventBusCenter with code 19 on the default bus; this fragment does not react to
        // that code.
        EventBus.getDefault().post(new EventBusCenter<Object>(19));
    }

    @OnClick(R.id.btn_go_login)
    public void goLogin(View view) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(EventBusCenter eventCenter) {
        // Reacts only to User_Refresh, User_Logout or the literal code 21; any other event is
        // ignored.
        if (eventCenter.getEvenCode() == Constants.Tag.User_Refresh || eventCenter.getEvenCode()==Constants.Tag.User_Logout
                || eventCenter.getEvenCode() == 21) {
            noAppointment.setVisibility(View.GONE);
            // The adapter is checked because registration happens in initViewsAndEvents before the
            // adapter is created, so an event can arrive while it is still null.
            if (adapter != null && adapter.getData() != null) {
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }
            page = 1;
            loadData();
        }
    }
    @Override
    protected void refreshNet() {
        // The page is reset to 1 and the dialog is shown here, because loadData skips the dialog
        // when page is 1.
        page = 1;
        showProgressDialog(getString(R.string.loading));
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViewsAndEvents, so the destroyed fragment no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }
}
