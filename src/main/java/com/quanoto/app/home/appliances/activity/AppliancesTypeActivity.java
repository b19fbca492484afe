/*
 * Shows a list of appliance or furniture categories fetched over HTTP, under a title bar with
 * search and cart entries. The int extra sets type, and type picks both the request url and the
 * search screen's type extra. loadData fetches a JSON array, and parseAndSetting turns it into
 * TypeInfo rows for the adapter, then ends the progress dialog and the pull state. pullDown marks
 * the load as a refresh so that the adapter is cleared before the new rows go in. EventBus
 * cart-refresh events update the cart badge while the activity is registered, from onCreate to
 * onDestroy.
 */
package com.quanoto.app.home.appliances.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.adapter.AppliancesTypeAdapter;
import com.quanoto.app.home.appliances.bean.TypeInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppliancesTypeActivity extends ContainsListViewActivity {
    @Bind(R.id.lv_appliance_type)
    PullToRefreshListView listView;
    @Bind(R.id.titleView)
    SimpleCommomTitleView mTitleView;
    AppliancesTypeAdapter adapter;
    CustomProgressDialog mDialog;
    int type = 1;//1家电 2家具
    String url;
    /**
     * Set only by pullDown and reset after a successful parse, so that just pull-down reloads
     * clear the adapter.
     */
    boolean isRefresh = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_activity_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so the activity is already subscribed while
        // the base setup runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        if (getIntent().getExtras() != null) {
            // The default stays 1 both when the extra is absent and when there are no extras at
            // all.
            type = getIntent().getExtras().getInt(Constants.Tag.Int_Tag, 1);
        }
        // Any type other than 1 or 2 leaves url null.
        if (type == 1) {
            url = InterfaceMethod.APPLIANCE_TYPE + "appliance";
        } else if (type == 2) {
            //家具
            url = InterfaceMethod.APPLIANCE_TYPE + "furniture";
        }
        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.show();
        setListView(listView);
        // Only pulling from the start is enabled, so pullDown is the only pull callback that does
        // anything.
        changeMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The arguments are View visibility values: 0 is VISIBLE and 8 is GONE.
        mTitleView.showOrHideView(0, 8, 8, 8, 8, 0, 0);
        mTitleView.setCartNumber(ShoppingCartUtil.getCartCount() + "");
        // With an empty cart the badge is hidden (8 is GONE), although its text was already set to
        // the count.
        if (ShoppingCartUtil.getCartCount() < 1) {
            mTitleView.setCartNumVisible(8);
        }
        adapter = new AppliancesTypeAdapter(this, type);
        listView.setAdapter(adapter);
        mTitleView.setTitleCartViewClickListener(new SimpleCommomTitleView.TitleCartViewClickListener() {
            @Override
            public void clickCartView() {
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
            }
        });
        mTitleView.setTitleSeaechViewClickListener(new SimpleCommomTitleView.TitleSearchViewClickListener() {
            @Override
            public void clickSearchView() {
                // Search type 2 matches appliances and 4 matches furniture; any other type ignores
                // the click.
                if (type == 1) {
                    mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 2));//家电
                } else if (type == 2) {
                    mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 4));//家具
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The response is expected as a top-level JSON array; only that onSuccess overload is
        // handled here.
        HttpUtil.get(url, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        parseAndSetting(response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // A failure without a JSON body shows nothing; the progress dialog and
                        // pull-to-refresh state are ended either way.
                        loadDataFinished();
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (null != errorResponse) {
                            ErrorMessageUtils.taostErrorMessage(mContext, errorResponse.toString(), getString(R.string.network_not_connected));
                        }
                    }
                }
        );
    }

    @Override
    public void eventListener(EventBusCenter eventCenter) {
        // The badge is first made visible and then sized by the count: 120 gives size 6, 5 gives
        // size 10, and 0 hides it again.
        if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart) {
            mTitleView.setCartNumber(ShoppingCartUtil.getCartCount() + "");
            mTitleView.setCartNumVisible(0);
            if (ShoppingCartUtil.getCartCount() > 99) {
                mTitleView.setCartNumberSize(6);
            } else if (ShoppingCartUtil.getCartCount() > 0 && ShoppingCartUtil.getCartCount() <= 99) {
                mTitleView.setCartNumberSize(10);
            } else {
                mTitleView.setCartNumVisible(8);
            }
        }
    }

    /**
     * 解析并设置数据
     *
     * @param response
     */
    private void parseAndSetting(JSONArray response) {
        List<TypeInfo> data = new ArrayList<>();
        // fastjson maps each element of the array to a TypeInfo, and the list built on the
        // previous line is replaced.
        data = (List<TypeInfo>) JSON.parseArray(response.toString(), TypeInfo.class);
        loadDataFinished();
        // The adapter is cleared only for a pull-down reload, so the first load goes straight to
        // setData.
        if (isRefresh) {
            adapter.clearData();
        }
        adapter.setData(data);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Reset last, so the next load is treated as a refresh only if pullDown sets the flag
        // again.
        isRefresh = false;
    }

    @Override
    protected void pullUp() {

    }

    @Override
    protected void pullDown() {
        // The flag must be set before loadData, because parseAndSetting reads it when the response
        // arrives.
        isRefresh = true;
        loadData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
