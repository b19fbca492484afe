/*
 * Shows the appliance package offers for one product. initViewsAndEvents sets up the title, reads
 * the product id from the intent, shows a loading dialog, attaches the adapter and registers a
 * pull-to-refresh listener. loadData requests the package list for that id. On success it replaces
 * the list, expands the first entry and passes the list to the adapter. Each handled response ends
 * the refresh and dismisses the dialog. The adapter's two callbacks only write log lines.
 */
package com.quanoto.app.home.appliances.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.appliances.adapter.PackageListAdapter;
import com.quanoto.app.home.appliances.bean.PackageInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述:套餐列表
 */
public class AppliancePackageListActivity extends BaseActivity
        implements PackageListAdapter.PackageCallback {

    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;
    @Bind(R.id.listView)
    AutoListView mListView;
    @Bind(R.id.pullScrollView)
    PullToRefreshScrollView mPullScrollView;

    PackageListAdapter mAdapter;

    /**
     * Replaced by the parsed result on each successful load and cleared on each pull-to-refresh.
     */
    List<PackageInfo> groupProductzs = new ArrayList<PackageInfo>();

    //商品编号
    private String mSkuid;

    CustomProgressDialog mDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliance_package_list;
    }

    @Override
    protected void initViewsAndEvents() {

        //设置title
        titleView.showOrHideView(0, View.GONE, 0, View.GONE, View.GONE, View.GONE, View.GONE);
        titleView.setTitle(getString(R.string.appliance_discount_package));
        titleView.setLineVisible(0);
        //获取商品编号
        mSkuid = getIntent().getStringExtra(Constants.Tag.String_Tag);
        // Shown here and dismissed only in the loadData response handlers.
        mDialog = new CustomProgressDialog(mContext, "加载中");
        mDialog.show();
        mAdapter = new PackageListAdapter(mContext, this);
        mListView.setAdapter(mAdapter);

        // A pull clears the current list and fetches the packages again.
        mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                groupProductzs.clear();
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {

        // With a null or empty product id, no request is sent.
        if (TextUtils.isEmpty(mSkuid)) {
            return;
        }

        //获取套餐包列表
        HttpUtil.get(InterfaceMethod.APPLIANCE_PACKAGES_LIST + mSkuid, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

                LogUtils.i(response.toString());

                // The refresh ends before parsing, so a parse failure does not leave the pull
                // indicator spinning.
                mPullScrollView.onRefreshComplete();

                // parseArray builds a new list from the JSON array text, replacing the field
                // rather than filling the cleared list.
                groupProductzs = JSON.parseArray(response.toString(), PackageInfo.class);

                // The size check keeps get(0) from throwing on an empty array. With three
                // packages, only the first is set to expanded; the other two keep their parsed
                // isExpand.
                if (groupProductzs.size() != 0)
                    groupProductzs.get(0).isExpand = true;

                mAdapter.setData(groupProductzs);
                mDialog.dismiss();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                // errorResponse is null when no body came (the connection failed). In that case
                // no error is shown.
                if (errorResponse != null) {
                    ErrorMessageUtils.taostErrorMessage(mContext, errorResponse);
                }
                mPullScrollView.onRefreshComplete();
                mDialog.dismiss();
            }

            // This overload handles a failure whose body is not JSON and passes the raw text to
            // the error toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                ErrorMessageUtils.taostErrorMessage(mContext, responseString);
                mPullScrollView.onRefreshComplete();
                mDialog.dismiss();
            }
        });

    }

    @Override
    public void packageClickCallBack(PackageInfo.PackageGoodsInfo info, int type) {

        // Only logs the clicked item's skuId; no navigation or state change happens here.
        LogUtils.i("info=" + info.skuId);
    }

    @Override
    public void packageInfoCallBack(PackageInfo packageInfo, int type) {

        // Only logs the type; the packageInfo argument is unused.
        LogUtils.i("type=" + type);
    }
}
