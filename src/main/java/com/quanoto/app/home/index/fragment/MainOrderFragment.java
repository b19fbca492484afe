/*
 * Shows the signed-in user's orders in a pull-to-refresh list, filtered by an industry picked from
 * a drop-down popup and by a status tab in a radio group. Tab changes, popup picks, pull gestures,
 * event-bus messages and login changes all set currentPage and call getOrderList. getOrderList
 * checks login and network, then calls loadReturn for the after-sale tab or loadOrder for any
 * other tab. The response callbacks fill the matching adapter and set the page flag that gates
 * pull-up loading. They then call setNoDataView to choose which placeholder is visible. Row
 * buttons post to the server and edit the loaded list in place.
 */
package com.quanoto.app.home.index.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.OrderEnum;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.order.activity.ExpressDetailsActivity;
import com.quanoto.app.home.order.activity.FurnishingOrderDetailActivity;
import com.quanoto.app.home.order.activity.HousekeepingOrderDetailActivity;
import com.quanoto.app.home.order.adapter.OrderAllListadapter;
import com.quanoto.app.home.order.backgoods.adapter.ReturnListAdapter;
import com.quanoto.app.home.order.backgoods.bean.ReturnOrderAllBean;
import com.quanoto.app.home.order.bean.OrderConstants;
import com.quanoto.app.home.order.bean.OrderListData;
import com.quanoto.app.home.order.bean.OrderListItemInfo;
import com.quanoto.app.home.order.bean.OrderReferenceBean;
import com.quanoto.app.home.order.ordercommon.OrderCommon;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.AutoGridView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class MainOrderFragment extends BaseFragment {
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.view_titleLine)
    View view_titleLine;
    @Bind(R.id.tv_ordertitle)
    TextView tv_ordertitle;
    @Bind(R.id.lv_orderlistview)
    PullToRefreshListView lv_orderlistview;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @Bind(R.id.item_net_state_no_net_layout)
    LinearLayout ll_nonet;
    //没有登陆,显示登陆view
    @Bind(R.id.ll_no_login)
    View ll_no_login;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.rg_subTitle)
    RadioGroup rg_subTitle;
    @Bind(R.id.img_title_spanner)
    ImageView img_title_spanner;
    @Bind(R.id.left_icon)
    ImageView left_icon;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Built by iniwindow on the first title tap, then reused for every later tap.
     */
    private PopupWindow pWindow;
    private final String MYTAG = MainOrderFragment.class.getSimpleName();
    public static final int house_furnishing = 1;
    public static final int house_decoration = 2;
    public static final int furniture = 3;
    public static final int appliance = 4;
    public static final int car = 6;
    public static final int travel = 7;
    public static final int house_keeping = 5;
    /**
     * Static, so the value is shared by all instances and outlives any one of them. "0" means no
     * industry filter. loadOrder passes it to Integer.parseInt, so it must always hold digits.
     */
    public static String industryId = "0";
    public static final int new_house = 9;
    public static final int second_house = 10;
    public static final int rent_house = 11;
    private static final int furniture_huanbao = 31;
    private static final int furniture_shenghuo = 40;
    /**
     * Popup titles filled in loadData. popClick maps a title to an industry by comparing text, not
     * by its index in this list.
     */
    private ArrayList<String> selectItems = new ArrayList<String>();
    /**
     * Index of the checked popup row, read by SelectAdapter.getView to set each row's radio state.
     */
    private int currentSelect = 0;
    private ReturnListAdapter returnListAdapter;
    /**
     * One-based page number sent to the server. It is reset to 1 by refreshData, judgeLonin, the
     * no-network retry button and some events.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private OrderAllListadapter orderAllListadapter;
    /**
     * Counts failed loadOrder requests since the last success, allowing at most three automatic
     * retries.
     */
    private int retryCount = 0;
    /**
     * True when another page may exist. The pull-up handler fetches only when this is true.
     */
    private boolean page = false;
    /**
     * Backing list for orderAllListadapter. Pages are appended here, and row actions change
     * entries here by position.
     */
    private OrderListItemInfo orderListItemInfo;
    public static final int orderAll = 0;
    /**
     * Set by refreshData and by login events. The next successful loadOrder clears the list before
     * adding rows, then resets this flag. While it is true, getOrderList skips its own progress
     * dialog.
     */
    private boolean isRefresh = false;
    /**
     * OrderEnum code of the checked tab. loadOrder omits the status parameter when this is 0.
     */
    public int status = 0;
    /**
     * List position of the row last opened for a result. It stays -1 until a row is opened, and
     * onActivityResult ignores results while it is -1.
     */
    int position = -1;
    public static final int TO_DETAIL_REQUEST_CODE = 1001;

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false leaves registration to this class: it registers itself in
        // initViewsAndEvents and unregisters in onDestroy.
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        returnListAdapter = new ReturnListAdapter(getActivity());
        orderListItemInfo = new OrderListItemInfo();
        orderListItemInfo.data = new ArrayList();
        // This registration is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        tv_ordertitle.setText(getString(R.string.order_all) + "订单");
        UmsAgent.onEvent(getActivity(), "DD_PV_0001");
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pWindow == null) {
                    iniwindow();
                }
                // The arrow turns up while the popup is open. The popup's dismiss listener turns
                // it back down.
                img_title_spanner.setImageResource(R.mipmap.ic_select_up);
                pWindow.showAsDropDown(view_titleLine);
            }
        });
        // Pull down reloads page one, and pull up asks for the next page. The load callbacks may
        // narrow this mode, and getOrderList restores it for ordinary tabs.
        lv_orderlistview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_orderlistview.setPullToRefreshOverScrollEnabled(false);
        lv_orderlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The flag is cleared before the request, so a second pull-up cannot ask for the
                // same page again before loadOrder sets the flag from the response.
                if (page) {
                    page = false;
                    currentPage++;
                    getOrderList(status);
                } else {
                    // With no further page, the code waits 500 ms, shows the end-of-list toast,
                    // and then closes the refresh indicator that the pull started.
                    lv_orderlistview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(getActivity(), getResources().getString(R.string.appiontment_all));
                            onRefreshComplate();
                        }
                    }, 500);

                }
            }
        });
        lv_orderlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes straight from the list view. It is kept for onActivityResult,
                // which subtracts one before indexing the adapter data.
                OrderListData orderInfo = (OrderListData) parent.getAdapter().getItem(position);
                if (orderInfo != null) {
                    // Industries 2, 3, 4, 5, 6 and 7 open the detail screen for a result, so that
                    // changes made there come back here. Every other value, including 1 and 9 to
                    // 11, opens the other detail screen with no result.
                    if (house_decoration == orderInfo.orderIndustry ||
                            furniture == orderInfo.orderIndustry ||
                            appliance == orderInfo.orderIndustry ||
                            car == orderInfo.orderIndustry ||
                            travel == orderInfo.orderIndustry || house_keeping == orderInfo.orderIndustry) {
                        MainOrderFragment.this.position = position;
                        FurnishingOrderDetailActivity.invoke(MainOrderFragment.this, orderInfo.id, TO_DETAIL_REQUEST_CODE);
                    } else {
                        HousekeepingOrderDetailActivity.invoke(getActivity(), orderInfo.id);
                    }
                }
            }
        });

        orderAllListadapter = new OrderAllListadapter(getActivity(), orderListItemInfo);
        orderAllListadapter.setOnOderLickAction(new MyClickAction());
        lv_orderlistview.setAdapter(orderAllListadapter);
        ShowH5diaog.getinstance(getActivity()).showImageDialog("popAds28");
        rg_subTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab follows the same steps: hide the no-network view, store the tab's
                // OrderEnum code in status, show a dialog, and reload from page one.
                ll_nonet.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_all:
                        status = OrderEnum.ORDER_ALL.code;
                        showProgressDialog();
                        refreshData();

                        break;
                    case R.id.rb_waitePay:
                        status = OrderEnum.ORDER_waitePay.code;
                        showProgressDialog();
                        refreshData();
                        break;
                    case R.id.rb_waiteSend:
                        status = OrderEnum.ORDER_waiteSend.code;
                        showProgressDialog();
                        refreshData();
                        break;
                    case R.id.rb_waiteReceive:
                        status = OrderEnum.ORDER_waiteReceive.code;
                        showProgressDialog();
                        refreshData();
                        break;
                    case R.id.rb_return_list:
                        status = OrderEnum.ORDER_return.code;
                        showProgressDialog();
                        refreshData();
                        break;
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TO_DETAIL_REQUEST_CODE) {
            //刷新列表
            if (resultCode == Activity.RESULT_OK) {
                // This acts only when a row was opened from this list and the detail screen
                // returned extras.
                if (position != -1 && data != null) {
                    if (data.getStringExtra("Id") != null) {
                        if (orderAllListadapter.getData() != null) {
                            // One is subtracted from the stored list position. For example,
                            // tapping list position 3 removes data index 2. An "Id" extra removes
                            // that row.
                            orderAllListadapter.getData().remove(position - 1);
                            orderAllListadapter.notifyDataSetChanged();
                        }
                    } else if (data.getStringExtra("queren") != null) {
                        if (status == OrderEnum.ORDER_ALL.code) {
                            ((OrderListData) orderAllListadapter.getData().get(position - 1)).orderStatus = furniture_shenghuo;
                            orderAllListadapter.update(orderListItemInfo);
                        } else {
                            if (orderAllListadapter.getData() != null) {
                                orderAllListadapter.getData().remove(position - 1);
                                orderAllListadapter.notifyDataSetChanged();
                            }
                        }
                    }


                }
            }
        }

    }

    @Override
    protected void loadData() {
        // The filter is reset because the static field keeps the last instance's choice.
        industryId = "0";
        // The order of these adds sets the row order in the popup. Each title is the string
        // resource followed by the same suffix that popClick compares against.
        selectItems.add(getString(R.string.order_all) + "订单");
        selectItems.add(getString(R.string.appliance) + "订单");
        selectItems.add(getString(R.string.furniture) + "订单");
        selectItems.add(getString(R.string.house_furnishing) + "订单");
        selectItems.add(getString(R.string.house_decoration) + "订单");
        selectItems.add(getString(R.string.house_keeping) + "订单");
        selectItems.add(getString(R.string.car) + "订单");
        selectItems.add(getString(R.string.travel) + "订单");
        judgeLonin();
    }

    private void getOrderList(final int status) {
        // When logged out, no request is made. The code stops the refresh indicator, shows the
        // login placeholder and closes any dialog.
        if (AppContext.getInstance().getUserInfo() == null) {
            onRefreshComplate();
            setEmputyView(0);
            disMissProgress();

        } else {
            // Network state is checked only for page one. If offline, it shows the no-network view
            // and returns without a request. Later pages rely on the failure handler instead.
            if (currentPage == 1) {
                if (!NetUtil.isNetworkConnected(getActivity())) {
                    setEmputyView(2);
                    return;
                } else {
                    ll_nonet.setVisibility(View.GONE);
                }
            }
            // Refresh paths already show their own dialog or the pull indicator, so this dialog
            // appears only for a plain first-page load.
            if (currentPage == 1 && !isRefresh) {
                showProgressDialog("正在获取订单...", true);
            }
            //获取售后
            if (status == OrderEnum.ORDER_return.code) {
                // The two adapters share one list view and are swapped here on every load.
                // setNoDataView counts the adapter that matches status.
                lv_orderlistview.setAdapter(returnListAdapter);
                loadReturn();
            } else {
                lv_orderlistview.setAdapter(orderAllListadapter);
                // Mode is reset to BOTH because a return-list response may have set
                // PULL_FROM_START.
                lv_orderlistview.setMode(PullToRefreshBase.Mode.BOTH);
                tv_empty.setVisibility(View.GONE);
                loadOrder();
            }
        }
    }

    private void loadReturn() {
        String url = InterfaceMethod.RENTRN_ORDER_ALL;
        JSONObject params = new JSONObject();
        // The JSON body holds userId and currentPage. orderIndustry is added only when a filter is
        // chosen.
        params.put("userId", AppContext.getInstance().getUserInfo().getUserId());
        params.put("currentPage", currentPage);
        if (!"0".equals(industryId)) {
            params.put("orderIndustry", industryId);
        }
        StringEntity stringEntity = new StringEntity(params.toString(), "utf-8");
        HttpUtil.post(getActivity(), url, stringEntity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(AppContext.getInstance(), responseString);
                onRefreshComplate();
                disMissProgress();
                returnListAdapter.setData(null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                onRefreshComplate();
                disMissProgress();
                try {
                    ReturnOrderAllBean data = ParserUtils.parser(responseString, ReturnOrderAllBean.class);
                    if (null == data) {
                        returnListAdapter.setData(null);
                    } else {
                        // Pull-up is disabled on the last page. For example, with totalPage 3,
                        // page 3 sets page false and allows only pull-down, while page 2 keeps
                        // both directions.
                        if (currentPage == data.totalPage) {
                            page = false;
                            lv_orderlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            page = true;
                            lv_orderlistview.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        // Page one replaces the adapter data and uses null when the list is empty.
                        // Later pages append only when they bring rows.
                        if (currentPage == 1) {
                            if (null == data.data || data.data.size() == 0) {
                                returnListAdapter.setData(null);
                            } else {
                                returnListAdapter.setData(data.data);
                            }
                        } else {
                            if (null != data.data && data.data.size() != 0) {
                                returnListAdapter.getData().addAll(data.data);
                                returnListAdapter.notifyDataSetChanged();
                            }
                        }
                        // Only this parsed path updates the placeholder. The null, parse-error and
                        // failure paths only clear the adapter.
                        setNoDataView();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    returnListAdapter.setData(null);
                }
            }
        });
    }

    private void loadOrder() {
        String paramsJson = null;
        StringEntity entity = null;
        HashMap<String, Object> params = new HashMap<>();
        // The industry is always sent, with 0 meaning no filter. Status is added only when it is
        // non-zero.
        params.put("industry", Integer.parseInt(industryId));
        params.put("pageNo", currentPage);
        params.put("pageSize", pageSize);
        if (status != 0) {
            params.put("status", status);
        }
        params.put("userId", AppContext.getInstance().getUserInfo().getUserId());
        paramsJson = JSON.toJSONString(params);
        try {
            // The charset constructor of StringEntity declares UnsupportedEncodingException. If it
            // throws, entity stays null and no request is sent.
            entity = new StringEntity(paramsJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {
            HttpUtil.post(getContext(), InterfaceMethod.ORDER_ALL, entity, new TextHttpResponseHandler() {


                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // A success resets the retry budget, so three more failures are allowed after
                    // it.
                    retryCount = 0;
                    onRefreshComplate();
                    disMissProgress();
                    LogUtils.log("--------onSuccess----responseString----->" + responseString);
                    if (!TextUtils.isEmpty(responseString)) {
                        OrderListItemInfo tempInfo = ParserUtils.parser(responseString, OrderListItemInfo.class);
                        if (tempInfo != null && tempInfo.data != null) {
                            // Clearing on a refresh or on page one keeps pages from being appended
                            // twice.
                            if (isRefresh || currentPage == 1) {
                                isRefresh = false;
                                orderListItemInfo.data.clear();
                            }
                            orderListItemInfo.data.addAll(tempInfo.data);
                            orderAllListadapter.update(orderListItemInfo);
                            // This assumes a page size of 10. A page of 10 rows sets page true so
                            // pull-up asks for the next one, while 7 rows sets it false.
                            page = tempInfo.data.size() < 10 ? false : true;
                        } else if (currentPage == 1) {
                            orderListItemInfo.data.clear();
                            orderAllListadapter.update(null);
                            orderAllListadapter.notifyDataSetChanged();
                        }
                    }
                    // This runs even for an empty response, so the empty layout still appears.
                    setNoDataView();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onRefreshComplate();
                    disMissProgress();
                    LogUtils.e(MYTAG, "error-----------statusCode=" + statusCode + "responseString=" + responseString);
                    // The retry reloads the same status and currentPage. The counter rises after
                    // the asynchronous call is started, so at most three retries follow one
                    // failure streak.
                    if (retryCount < 3) {
                        getOrderList(MainOrderFragment.this.status);
                        retryCount++;
                    }
                }
            });
        }
    }

    private void setNoDataView() {
        if (status == OrderEnum.ORDER_return.code) {
            if (returnListAdapter.getCount() == 0) {
                setEmputyView(1);
            } else {
                setEmputyView(3);
            }
        } else {
            if (orderAllListadapter.getCount() == 0) {
                // The adapter is given the shared list again before the empty layout is shown.
                orderAllListadapter.update(orderListItemInfo);
                setEmputyView(1);
            } else {
                setEmputyView(3);
            }
        }
    }

    private void judgeLonin() {
        if (AppContext.getInstance().getUserInfo() == null) {
            setEmputyView(0);
            // On logout, orders already loaded are cleared so they do not stay on screen.
            if (orderListItemInfo != null && orderListItemInfo.data != null) {
                orderListItemInfo.data.clear();
                orderAllListadapter.update(orderListItemInfo);
            }
        } else {
            setEmputyView(3);
            currentPage = 1;
            // When logged in, the content views are shown and loading restarts from page one with
            // the current tab.
            getOrderList(status);
        }
    }

    /**
     * @param type 0->未登陆，1->没数据,2，无网络，3->加载完毕
     */
    public void setEmputyView(int type) {
        // The no-network view is hidden first, so only type 2 leaves it visible.
        ll_nonet.setVisibility(View.GONE);
        switch (type) {
            case 0:
                lv_orderlistview.setVisibility(View.GONE);
                ll_no_login.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
                break;
            case 1:
                lv_orderlistview.setVisibility(View.VISIBLE);
                ll_no_login.setVisibility(View.GONE);
                //售后单为显示没数据,其他显示空的布局
                if (status == OrderEnum.ORDER_return.code) {
                    tv_empty.setVisibility(View.VISIBLE);
                    ll_nodata.setVisibility(View.GONE);

                } else {
                    tv_empty.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Type 2 leaves the list view's visibility as it was. The retry button's listener
                // is set again on each call and reloads page one.
                ll_no_login.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
                ll_nonet.setVisibility(View.VISIBLE);
                ll_nonet.findViewById(R.id.item_net_state_no_net_layout_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPage = 1;
                        getOrderList(status);
                    }
                });
                break;
            case 3:
                lv_orderlistview.setVisibility(View.VISIBLE);
                ll_no_login.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
                break;
        }
    }


    private void onRefreshComplate() {
        // lv_orderlistview is null after unbind, and network callbacks can still arrive after
        // that.
        if (null != lv_orderlistview) {
            lv_orderlistview.onRefreshComplete();
        }
    }


    private void iniwindow() {
        View pupContentView = getActivity().getLayoutInflater().inflate(R.layout.popup_orderselect, null, false);


        // The popup fills the screen width and wraps its content height. Focus is turned on just
        // below, so taps reach the popup's grid.
        pWindow = new PopupWindow(pupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        pWindow.setAnimationStyle(R.style.orderSelectPopupWindow);
        // 设置PopupWindow弹出窗体可点击
        pWindow.setFocusable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        pWindow.setBackgroundDrawable(new ColorDrawable(0));
        pWindow.setTouchable(true);
        pWindow.setOutsideTouchable(true);
        // 刷新状态
        pWindow.update();
        // 各itemj监听
        AutoGridView listView = (AutoGridView) pupContentView.findViewById(R.id.lv_select);
        listView.setAdapter(new SelectAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                SelectAdapter selectAdapter = (SelectAdapter) parent.getAdapter();
                // The tapped row's title is passed on, and popClick derives the industry from that
                // text.
                popClick(position, selectAdapter.getItem(position));
            }
        });
        pupContentView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        // 自己添加的消除popwinds监听事件；
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                img_title_spanner.setImageResource(R.mipmap.ic_select_down);
            }
        });


    }


    /**
     * Stores the pick, shows its title, and maps the title to an industry id. A title that matches
     * none of the branches leaves industryId unchanged. It then reloads page one, notifies the
     * return list if that tab is checked, and closes the popup.
     */
    public void popClick(int position, String title) {
        currentSelect = position;
        tv_ordertitle.setText(title);
        if ((getString(R.string.order_all) + "订单").equals(title)) {
            industryId = 0 + "";
        } else if ((getString(R.string.furniture) + "订单").equals(title)) {
            industryId = 3 + "";
        } else if ((getString(R.string.appliance) + "订单").equals(title)) {
            industryId = 4 + "";
        } else if ((getString(R.string.house_furnishing) + "订单").equals(title)) {
            industryId = 1 + "";
        } else if ((getString(R.string.house_decoration) + "订单").equals(title)) {
            industryId = 2 + "";
        } else if ((getString(R.string.house_keeping) + "订单").equals(title)) {
            industryId = 5 + "";
        } else if ((getString(R.string.car) + "订单").equals(title)) {
            industryId = car + "";
        } else if ((getString(R.string.travel) + "订单").equals(title)) {
            industryId = travel + "";
        }
        showProgressDialog();
        refreshData();
        if (rg_subTitle.getCheckedRadioButtonId() == R.id.rb_return_list) {
            // The event carries the new industryId and is posted only while the after-sale tab is
            // checked.
            EventBus.getDefault().post(new EventBusCenter<Object>(69, industryId));
        }
        pWindow.dismiss();
    }

    /**
     * Every full reload starts here. It resets to page one and marks a refresh, so the next
     * successful loadOrder replaces the list instead of appending to it.
     */
    private void refreshData() {
        currentPage = 1;
        isRefresh = true;
        getOrderList(status);
    }

    /**
     * Feeds selectItems into the popup grid and marks the row at currentSelect as checked.
     */
    private class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectItems.size();
        }

        @Override
        public String getItem(int position) {
            // Returns null instead of indexing when the list is empty.
            return selectItems.size() == 0 ? null : selectItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Row views are recycled through a ViewHolder stored in the view's tag, so
            // findViewById runs only when a new row is inflated.
            ViewHolder viewHolder = null;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(MainOrderFragment.this.getActivity(), R.layout.popup_orderselectitem, null);
                viewHolder.tv_typeName = (RadioButton) convertView.findViewById(R.id.tv_typeName);
                viewHolder.iv_isSelected = (ImageView) convertView.findViewById(R.id.iv_isSelected);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.tv_typeName.setText(selectItems.get(position));
            if (currentSelect == position) {
                viewHolder.tv_typeName.setChecked(true);
            } else {
                viewHolder.tv_typeName.setChecked(false);
            }

            // The radio button gets its own click handler, which calls popClick with this row's
            // position and title.
            viewHolder.tv_typeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popClick(position, selectItems.get(position));

                }
            });
            return convertView;
        }

        private class ViewHolder {
            RadioButton tv_typeName;
            ImageView iv_isSelected;
        }
    }

    /**
     * Handles the buttons inside order rows. The position it receives is passed unchanged to the
     * methods that index orderListItemInfo.data.
     */
    private class MyClickAction implements OrderAllListadapter.OnOderLickAction {

        @Override
        public void onAction(View view, OrderConstants.TAGS type, final int position, Object orderInfo) {
            if (orderInfo != null) {
                final OrderListData info = (OrderListData) orderInfo;
                switch (type) {
                    case CANCLE:
                        DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cancel-reason dialog supplies the chosen reason as the
                                // clicked view's tag.
                                String reason = (String) v.getTag();
                                MainOrderFragment.this.cancleOrder(position, info.id, reason);
                            }
                        });
                        break;
                    case PAY:
                        // Payment first fetches the linked order, because jump2Pay needs its
                        // payCode.
                        getReferenceOrder(getString(R.string.order_combine_pay), getString(R.string.order_besides_pay), OrderConstants.TAGS.PAY, position, info);
                        break;
                    case TRANSPORT:
                        ExpressDetailsActivity.invoe(getActivity(), info.orderId);
                        break;

                    case REBUY:
                        UmsAgent.onEvent(getActivity(), "DD_AN_0011");
                        // Buy again runs only when the order lists products. Otherwise it shows a
                        // toast.
                        if (info.productList != null && info.productList.size() > 0) {
                            ShoppingCartUtil.buyAgain(getActivity(), info.productList);
                        } else {
                            Utils.showToast(getString(R.string.order_no_goods));
                        }
                        break;

                    case DEL_ORDER:
                        delOrder(position, info);
                        break;
                    case querenshouhuo:
                        querenShouHuo(position, info);
                        break;

                }

            }
        }
    }

    private void querenShouHuo(final int position, final OrderListData info) {

        // Confirms receipt on the server. On success it updates the row at the adapter position,
        // with no offset.
        showProgressDialog();
        String url = InterfaceMethod.queren_order + info.id;
        LogUtils.log("-------------url---->" + url);
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                disMissProgress();
                showToast("确认失败");
                LogUtils.log("-------------onFailure---->" + responseString + "---" + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                disMissProgress();
                // On the All tab the row stays and its orderStatus becomes furniture_shenghuo. On
                // any other tab the row is removed from the list.
                if (status == OrderEnum.ORDER_ALL.code) {
                    orderListItemInfo.data.get(position).orderStatus = furniture_shenghuo;
                    orderAllListadapter.update(orderListItemInfo);
                } else {
                    if (orderAllListadapter.getData() != null) {
                        orderAllListadapter.getData().remove(position);
                        orderAllListadapter.notifyDataSetChanged();
                    }
                }
                showToast("确认成功");
            }

        });
    }

    private void delOrder(final int position, final OrderListData info) {
        // The delete request is sent only after the user confirms in the notice dialog. On success
        // the row at the adapter position is removed.
        NoticeDialogUtils.showconnectDialog(getActivity(), "确定删除订单", "订单删除后将无法恢复", "确定", "取消", new NoticeDialogUtils.ClickCallBack() {
            @Override
            public void callBack() {
                showProgressDialog("正在删除...");
                String url = InterfaceMethod.DEL_ORDER + info.id;
                LogUtils.log("-------------url---->" + url);
                HttpUtil.post(url, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        disMissProgress();
                        showToast("删除失败");
                        LogUtils.log("-------------onFailure---->" + responseString + "---" + statusCode);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        disMissProgress();
                        if (orderAllListadapter.getData() != null) {
                            orderAllListadapter.getData().remove(position);
                            orderAllListadapter.notifyDataSetChanged();
                        }


                    }
                });
            }
        }, null, true);


    }

    /**
     * Fetches the order linked to this order id. Here it is called only with PAY, which passes the
     * returned payCode to jump2Pay. The CANCLE branch opens the reason dialog, as MyClickAction
     * does.
     */
    private void getReferenceOrder(final String title, final String action, final OrderConstants.TAGS type, final int position, final OrderListData orderInfo) {
        showProgressDialog();
        String url = InterfaceMethod.ORDER_REFERENCE_ORDERID + orderInfo.id;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.showToast("获取关联订单号失败");
                disMissProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                disMissProgress();
                if (!TextUtils.isEmpty(responseString)) {
                    OrderReferenceBean referenceBean = ParserUtils.parser(responseString, OrderReferenceBean.class);
                    if (referenceBean != null) {
                        //如果是取消按钮点击
                        if (type == OrderConstants.TAGS.CANCLE)
                            DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String reason = (String) v.getTag();
                                    cancleOrder(position, orderInfo.id, reason);
                                }
                            });
                        else if (type == OrderConstants.TAGS.PAY) {
                            OrderCommon.jump2Pay(getActivity(), referenceBean.payCode, orderInfo);
                        }
                    }
                }
            }
        });
    }


    /**
     * Posts to the cancel endpoint with the order id. On success it sets that row's orderStatus to
     * 70 in the shared list and refreshes the adapter.
     */
    public void cancleOrder(final int position, String id, String reason) {
        showProgressDialog("正在取消...");
        String urll = InterfaceMethod.ORDER_CANCEL + id;
        HttpUtil.post(urll, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Utils.showToast(R.string.cancel_success);
                orderListItemInfo.data.get(position).orderStatus = 70;
                orderAllListadapter.update(orderListItemInfo);
                disMissProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.showToast(R.string.cancel_fail);
                disMissProgress();
            }
        });

    }

    @OnClick(R.id.btn_go_login)
    public void goLogin(View view) {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.ll_guangguang)
    public void goArround(View view) {
        // This fragment is registered, so the code 21 post also reaches its own onEventMainThread
        // and starts a page-one reload before the activity finishes.
        EventBus.getDefault().post(new EventBusCenter<>(19));
        EventBus.getDefault().post(new EventBusCenter<Object>(21));
        Intent iii = new Intent(getActivity(), HomeMainActivity.class);
        startActivity(iii);
        getActivity().finish();
        LogUtils.d("---------view----------?" + view);
    }

    @Override
    public void onEventMainThread(EventBusCenter eventCenter) {

        // Login refresh and logout both re-run the login check. isRefresh is set first, so the
        // next successful load replaces the list.
        if (eventCenter.getEvenCode() == (Constants.Tag.User_Refresh)
                || eventCenter.getEvenCode() == Constants.Tag.User_Logout) {
            isRefresh = true;
            judgeLonin();
        }
        if (eventCenter.getEvenCode() == 20) {

        }
        // Codes 21 and 70 reload page one for the current tab and scroll the list back to the top.
        if (eventCenter.getEvenCode() == 21
                || eventCenter.getEvenCode() == 70) {
            currentPage = 1;
            getOrderList(status);
            lv_orderlistview.getRefreshableView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment unregisters here to balance the register call made in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
        UmsAgent.onEvent(getActivity(), "DD_RC_0002");

    }
}
