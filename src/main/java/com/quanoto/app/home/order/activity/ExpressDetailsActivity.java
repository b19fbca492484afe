/*
 * Shows shipping details for one order: carrier, tracking code, item count, a product image and a
 * time line of shipping steps. initViewsAndEvents sets up the title bar, a hidden pull-to-refresh
 * container and the time-line adapter. loadData takes orderId from the intent and calls
 * requestDataFromNet, which fetches the express endpoint for that id. A parsed result reveals the
 * container and fills the views and adapter, a null result hides it with a toast, and a pull
 * gesture repeats the request. invoe builds the launching intent.
 */
package com.quanoto.app.home.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.adapter.ExpressTimeLineAdapter;
import com.quanoto.app.home.order.bean.ExpressDetailBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ExpressDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.express_titleView)
    SimpleCommomTitleView title;
    @Bind(R.id.lv_express_time_line)
    AutoListView time_line;
    @Bind(R.id.ptr_express_details)
    PullToRefreshScrollView ptr_express_details;

    @Bind(R.id.tv_express_company)
    TextView express_company;
    @Bind(R.id.tv_express_id)
    TextView express_id;
    @Bind(R.id.iv_goods_num)
    TextView goodNum;
    @Bind(R.id.rl_express)
    RelativeLayout rl_express;
    @Bind(R.id.iv_goods_express_details)
    ImageView ivGoods;

    private ExpressTimeLineAdapter expressTimeLineAdapter;
    /**
     * Replaced with a fresh copy on each successful response that has shipping steps, then handed
     * to the adapter through setData.
     */
    private List<ExpressDetailBean.TransContent> transContentLists;
    /**
     * Set in loadData and read by every request, refreshes included.
     */
    private String orderId;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_activity_express_details;
    }

    @Override
    protected void initViewsAndEvents() {

        title.setTitle(getString(R.string.express_title));
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });

        initPullToRefresh();

        express_company.setFocusable(true);
        express_company.setFocusableInTouchMode(true);
        express_company.requestFocus();

        expressTimeLineAdapter = new ExpressTimeLineAdapter(this, transContentLists);

        time_line.setAdapter(expressTimeLineAdapter);

        // Disabled so the time-line rows do not react to touches.
        time_line.setEnabled(false);
    }

    @Override
    protected void loadData() {

        orderId = getIntent().getStringExtra("orderId");

        requestDataFromNet();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        // Hidden until a response parses, so the page shows nothing rather than blank fields.
        ptr_express_details.setVisibility(View.GONE);
        ptr_express_details.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // PULL_FROM_START allows a refresh only by pulling down from the top, and overscrolling
        // does not trigger one.
        ptr_express_details.setPullToRefreshOverScrollEnabled(false);
        ptr_express_details.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestDataFromNet();
                ptr_express_details.onRefreshComplete();
            }
        });
    }

    private void requestDataFromNet() {
        // For an orderId of "A1" the URL is CREATE_EXPRESS followed directly by A1, with no
        // separator added here.
        String url = InterfaceMethod.CREATE_EXPRESS + orderId;

        HttpUtil.get(url, new TextHttpResponseHandler() {

            // Failures are ignored, so the container keeps whatever visibility it already had.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {

                    // ParserUtils turns the body into an ExpressDetailBean. A null result takes
                    // the else branch, and any exception, such as one from a null body, is caught
                    // and only printed.
                    ExpressDetailBean expressDetailBean = ParserUtils.parser(responseString.toString(),
                            ExpressDetailBean.class);

                    if (expressDetailBean != null) {
                        ptr_express_details.setVisibility(View.VISIBLE);
                        express_id.setText(expressDetailBean.expressCode);
                        express_company.setText(expressDetailBean.expressName);
                        // The item count is joined with a string resource suffix, for example 3
                        // followed by that text.
                        goodNum.setText(expressDetailBean.productTotalCount+getString(R.string.express_goods));
                        ImageLoaderManager.getInstance(mContext).displayImage(expressDetailBean.mainPic, ivGoods);

                        // Without shipping steps, the adapter keeps its previous data.
                        if (expressDetailBean.shippingInfoList != null) {
                            transContentLists = new ArrayList<>();
                            transContentLists.addAll(expressDetailBean.shippingInfoList);

                            expressTimeLineAdapter.setData(transContentLists);
                        }
                    } else {
                        ptr_express_details.setVisibility(View.GONE);
                        CommonUtils.showToast(mContext, "暂无物流信息");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static launcher. Callers pass the order id, which loadData reads back under the same
     * "orderId" key.
     */
    public static void invoe(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ExpressDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);

    }
}
