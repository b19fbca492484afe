/*
 * Shows the second-hand or rental listings the user has published as a paged pull-to-refresh list.
 * The "type" extra picks the title and the houseType request value, and the "Boolean_Tag" extra
 * decides where back navigation goes. Pulling down resets page to 1 and pulling up increments it;
 * either way loadData calls requestNet. The response callbacks merge the result into data, hand it
 * to the adapter, and end the refresh and the progress dialog.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingMyHouseListAdapter;
import com.quanoto.app.home.homefurnishing.bean.MyHouseListBean;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageFactory;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

/**
 * 我发布的房源列表
 */
public class HomefurnishingMyHouseListActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView title;
    @Bind(R.id.lv_my_house)
    PullToRefreshListView listView;
    HomefurnishingMyHouseListAdapter adapter;
    /**
     * One-based page number sent as pageNo. Pull-down sets it to 1 and pull-up increments it
     * before the request is sent.
     */
    public int page = 1;
    /**
     * 0 selects the second-hand title and houseType "used"; any other value selects the rental
     * title and "leased". The value is also passed to the adapter.
     */
    private int type = 0;
    /**
     * True when the screen is opened with the "Boolean_Tag" extra set. It makes back navigation
     * start HomeMainActivity instead of finishing, and makes loadData clear the image cache
     * folder.
     */
    Boolean isPublish = false;
    private String houseId;
    //进度条
    CustomProgressDialog customProgressDialog;

    /**
     * Rows gathered across pages. A page-1 response replaces the list and later pages are appended
     * to it; this same list is handed to the adapter.
     */
    List<com.quanoto.app.home.homefurnishing.bean.MyHouseListBean.House> data;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_my_house_list;
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            // If the extra is absent, false is the default, so a plain launch simply finishes on
            // back.
            isPublish = bundle.getBoolean("Boolean_Tag", false);
        }

        initTitle();


        // BOTH enables pull-down for a refresh and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadData();
            }
        });

        adapter = new HomefurnishingMyHouseListAdapter(this, this, type);
        listView.setAdapter(adapter);

        // One dialog is reused: it is shown before each request and dismissed in both callbacks
        // and in onDestroy.
        customProgressDialog = new CustomProgressDialog(mContext, "正在加载");
        customProgressDialog.setCanceledOnTouchOutside(false);
    }

    private void initTitle() {

        if (type == 0) {
            title.setTitle("我发布的二手房");
        } else {
            title.setTitle("我发布的出租房");
        }
        title.showBack();
        title.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same branching as onKeyDown, so the title bar's back arrow and the hardware back
                // key behave alike.
                if (isPublish) {
                    startActivity(new Intent(HomefurnishingMyHouseListActivity.this, HomeMainActivity.class));
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected void loadData() {
        requestNet();
        // The cache deletion runs after the request is sent, and any exception from it is
        // swallowed, so the listing load is unaffected.
        if (isPublish) {
            try {
                ImageFactory factory = new ImageFactory();
                ImageFactory.RecursionDeleteFile(new File(factory.getSDPath() + factory.quanotoFile + "/imageCache"));
            } catch (Exception e) {
            }
        }
    }


    //加载数据
    public void requestNet() {
        String houseType = "";
        if (type == 0) {
            houseType = "used";
        } else {
            houseType = "leased";
        }

        // With no logged-in user nothing is requested, and the dialog is not shown.
        if (AppContext.getInstance().getUserInfo() != null) {
            AppContext.getInstance().getUserInfo().getUserId();
            String roleId = AppContext.getInstance().getUserInfo().getRoleId() + "";
            RequestParams params = new RequestParams();

            params.put("publisherType", "1");
            params.put("houseType", houseType);
            // The page size is fixed at 20 items per request.
            params.put("pageSize", "20");
            params.put("pageNo", page);

            final String url = InterfaceMethod.MINE_PUBLISHED_HOUSE;
            LogUtils.e(url);
            // Shown before the asynchronous call; from here on, every callback path must dismiss
            // it.
            customProgressDialog.show();
            HttpUtil.get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtils.e(responseString.toString());
                    try {
                        MyHouseListBean bean = (MyHouseListBean) ParserUtils.parse(responseString.toString(), MyHouseListBean.class);
                        if (bean != null && bean.data != null) {

                            // For example, pull-down sets page to 1 and the result replaces data.
                            // Two pull-ups then send pages 2 and 3, and each non-empty result is
                            // appended.
                            if (page == 1) {
                                data = bean.data;
                            } else {
                                // An empty page after the first leaves data as it was and only
                                // shows the "all loaded" toast.
                                if (bean.data.size() == 0) {
                                    CommonUtils.showToast(HomefurnishingMyHouseListActivity.this, "已全部加载数据");
                                } else {
                                    data.addAll(bean.data);
                                }

                            }

                            adapter.setData(data);
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block even when parsing fails or the bean is empty, so
                    // the pull indicator and dialog are always cleared on success.
                    listView.onRefreshComplete();
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The failure path ends the refresh and dismisses the dialog without changing
                    // data, so rows already shown stay.
                    LogUtils.e(throwable.getMessage());
                    try {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        listView.onRefreshComplete();
                    } catch (Exception e) {
                    }
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if a request is still running when the activity is destroyed, so it
        // does not stay attached to a destroyed window.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Returns true only for the back key, consuming it; other keys return false.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (isPublish) {
                startActivity(new Intent(HomefurnishingMyHouseListActivity.this, HomeMainActivity.class));
            } else {
                finish();
            }
            flag = true;
        }
        return flag;
    }
}
