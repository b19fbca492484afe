/*
 * Lets the user pick coupons from a list handed over as JSON in the list extra and return them to
 * the order screen. loadData parses that JSON into MemberUserdCoupon items for the adapter, and
 * pull to refresh or tapping the empty view simply reparses the same string. The confirm button
 * collects the items marked isSelect into a JSON array string and a summed price, and finishes
 * with RESULT_OK carrying both.
 */
package com.quanoto.app.home.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.bean.CouponInfo;
import com.quanoto.app.home.index.bean.CouponInfoList;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.marketing.adapter.GiftSelectAdapter;
import com.quanoto.app.home.marketing.bean.MemberUserdCoupon;
import com.quanoto.app.home.shoppingcart.activity.OrderSettleActivity;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;

import java.util.ArrayList;
import java.util.List;

public class GiftSelectActivity extends NetStateBaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.title)
    SimpleCommomTitleView mTitleView;
    @Bind(R.id.queren)
    TextView queren;
    private PullToRefreshListView listView;
    private GiftSelectAdapter adapter;
    /**
     * price is added to by getSelectList with each selected coupon's groupValue and sent back as a
     * string.
     */
    private int pageNum = 1, pageSize = 10, price = 0;
    private List<MemberUserdCoupon> list = new ArrayList<MemberUserdCoupon>();
    private String mJson;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_gift_select;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getIntent() != null) {
            // The coupon JSON comes only from this extra; no request is made here.
            mJson = getIntent().getStringExtra("list");
        }
        mTitleView.setTitle("使用优惠券");
        mTitleView.showOrHideView(0, View.GONE, 0, 0, View.GONE,
                View.GONE, View.GONE);
        mTitleView.setRightText("优惠券说明");
        mTitleView.setTitleRightTextClickListener(new SimpleCommomTitleView.TitleRightTextClickListener() {
            @Override
            public void clickRighttext() {
                Intent intent = new Intent(mContext, MainH5Actvity.class);
                intent.putExtra(Constants.Tag.String_Tag_Another, "使用说明");
                intent.putExtra(Constants.Tag.String_Tag, InterfaceMethod.COUPON_EXPLAIN);
                startActivity(intent);
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new GiftSelectAdapter(mContext);
        listView.setAdapter(adapter);
        View v = View.inflate(mContext, R.layout.view_no_data_gift, null);
        listView.setEmptyView(v);
        v.findViewById(R.id.tv_no_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reloads from the same intent JSON.
                pageNum = 1;
                list.clear();
                loadData();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                String msg = getSelectList();
                // A null or empty result, from a failed conversion, means no result is set and the
                // screen stays open.
                if (!TextUtils.isEmpty(msg)) {
                    b.putString("coupon", msg);
                    // price is a number turned into text by concatenation, so 15 becomes "15".
                    b.putString("price", price + "");
                    setResult(RESULT_OK, new Intent(mContext, OrderSettleActivity.class).putExtras(b));
                    finish();

                }
            }
        });
    }

    @Override
    protected void loadData() {
        // With no JSON the adapter keeps whatever data it already has; a parse error is only
        // logged.
        if (!TextUtils.isEmpty(mJson)) {
            try {
                // The parsed list replaces the field, so getSelectList later scans exactly the
                // items given to the adapter.
                list = JSON.parseArray(mJson, MemberUserdCoupon.class);
                adapter.setData(list);
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        list.clear();
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Loading more just reparses the same JSON; there is no paging in loadData.
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies activityId and couponId of each selected coupon into a CouponInfo and adds its
     * groupValue to price; two selected coupons worth 5 and 10 add 15.
     */
    private String getSelectList() {
        ArrayList<CouponInfo> sList = new ArrayList<>();
        for (MemberUserdCoupon mv : list) {
            if (mv.isSelect) {
                CouponInfo c = new CouponInfo();
                c.activityId = mv.activityId;
                c.couponId = mv.couponId;
                sList.add(c);
                price += mv.groupValue;
            }
        }
        CouponInfoList cList = new CouponInfoList();
        cList.couponList = sList;
        try {
            // Serialized with fastjson, then reparsed with org.json so just the couponList array
            // can be returned as text.
            String mSjon = JSONObject.toJSONString(cList);
            org.json.JSONObject obj = new org.json.JSONObject(mSjon);
            if (!obj.isNull("couponList")) {
                return obj.getString("couponList");
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // null when couponList is absent or either conversion throws.
        return null;
    }

    @Override
    protected void refreshNet() {

    }
}
