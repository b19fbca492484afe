/*
 * Shows a full-screen dialog listing the coupons for the product currently open in
 * ProductDetailsActivity. Construction inflates the layout, wires the click handler and list
 * adapter, sets up the window and immediately sends the first coupon request. The adapter gets the
 * dialog as its ProgressViewCallBack, so it can show or hide the loading overlay and ask for a
 * reload through refreshView, which leads back to getInfo. The request URL comes from the static
 * groupId and skuId fields on ProductDetailsActivity. A successful response replaces the adapter's
 * data. show and dismiss skip the window operation when the owning activity is finishing.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.appliances.adapter.AppliancesCouponsAdapter;
import com.quanoto.app.home.appliances.bean.CouponsInfo;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.ParseException;

import java.util.List;

import org.json.JSONArray;

public class CouponsDialog extends Dialog implements AppliancesCouponsAdapter.ProgressViewCallBack
{
    private AnimationDrawable spinner;
    private ImageView loadingImageView;

    private TextView mLoadingMsg;
    private View mProfressView;
    private Activity mContext;
    private TextView mComplete;
    private ImageView mClose;
    AppliancesCouponsAdapter mAdapter;
    private MaxHeighListView mListView;

    /**
     * One listener serves the close icon, the complete button and the progress overlay; close and
     * complete both end in the overridden dismiss.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.icon_close:
                    dismiss();
                    break;
                case R.id.complete:
                    dismiss();
                    break;
                case R.id.loadingImageView:
                    demissProgressView();
                    break;
            }
        }
    };
    public CouponsDialog(Activity context)
    {
        // intView runs inside the constructor, so every view field is set and the first request is
        // already under way before any caller can call show.
        super(context, R.style.purchaseDialogStyle);
        mContext = context;
        intView();
    }

    private void intView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.appliances_coupons_dialog, null);

        mProfressView = view.findViewById(R.id.progress);
        loadingImageView = (ImageView) view.findViewById(R.id.loadingImageView);
        // The background of the loading image is cast to AnimationDrawable and kept, so
        // showProgressView and demissProgressView can start and stop the same animation.
        spinner = (AnimationDrawable) loadingImageView.getBackground();
        mLoadingMsg = (TextView) view.findViewById(R.id.id_tv_loadingmsg);

        mClose = (ImageView) view.findViewById(R.id.icon_close);
        mComplete = (TextView) view.findViewById(R.id.complete);
        mListView = (MaxHeighListView) view.findViewById(R.id.listView);
        mListView.setMaxHeight(360);

        mComplete.setOnClickListener(mClickListener);
        mClose.setOnClickListener(mClickListener);
        mProfressView.setOnClickListener(mClickListener);

        // Passing this as the callback lets the adapter drive the overlay and trigger refreshView
        // without holding a reference to the list view.
        mAdapter = new AppliancesCouponsAdapter(mContext, this);
        mListView.setAdapter(mAdapter);

        // The content is set on the window directly. dimAmount 0.5 darkens what lies behind at
        // half strength, and MATCH_PARENT in both directions makes the window cover the screen.
        getWindow().setContentView(view);
        getWindow().setWindowAnimations(R.style.commonAnimDialogStyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        getInfo();
    }


    @Override
    public void dismiss()
    {
        // Dismissing is skipped while the activity is finishing, but the spinner is still stopped
        // and the overlay hidden either way, so the next show starts without a visible overlay.
        if (mContext != null && !mContext.isFinishing())
            super.dismiss();
        if (spinner != null)
            spinner.stop();
        if (mProfressView != null)
            mProfressView.setVisibility(View.GONE);
    }

    @Override
    public void show()
    {
        if (mContext != null && !mContext.isFinishing())
            super.show();
    }

    /**
     * Public entry for reloading; refreshView routes adapter requests through here.
     */
    public void refreshUi()
    {
        this.getInfo();
    }

    //获取优惠券方法
    private void getInfo()
    {
        // If either static id is null no request is sent and the adapter keeps whatever data it
        // already has.
        if (ProductDetailsActivity.groupId == null || ProductDetailsActivity.skuId == null)
            return;
        String url = null;
        // For example, with groupId g1 and skuId s2 the URL is APPLIANCE_COUPON_LIST followed by
        // g1/s2, and a signed-in user adds ?userId= plus their id.
        if (AppContext.getInstance().getUserInfo() == null)
        {
            url = InterfaceMethod.APPLIANCE_COUPON_LIST + ProductDetailsActivity.groupId + "/" + ProductDetailsActivity.skuId;
        } else
        {
            url = InterfaceMethod.APPLIANCE_COUPON_LIST + ProductDetailsActivity.groupId + "/" + ProductDetailsActivity.skuId + "?userId=" + AppContext.getInstance().getUserInfo().getUserId();
        }
        HttpUtil.get(url, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response)
            {
                if (response != null)
                {
                    try
                    {
                        // The JSONArray is turned back into text so fastjson can map it onto
                        // CouponsInfo objects; a null result leaves the adapter unchanged.
                        final List<CouponsInfo> list = JSON.parseArray(response.toString(), CouponsInfo.class);
                        if (list != null)
                        {
                            mAdapter.setData(list);
                        }
                    } catch (ParseException e)
                    {
                        LogUtils.e(e.getMessage());
                    }
                }
            }

            // A failed request leaves the list and overlay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
            {

            }
        });
    }

    /**
     * Called by the adapter; starts the frame animation and makes the overlay visible together.
     */
    @Override
    public void showProgressView()
    {
        if (spinner != null)
            spinner.start();
        if (mProfressView != null)
            mProfressView.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showProgressView; dismiss performs the same two steps.
     */
    @Override
    public void demissProgressView()
    {
        if (spinner != null)
            spinner.stop();

        if (mProfressView != null)
            mProfressView.setVisibility(View.GONE);
    }

    /**
     * The adapter's reload request goes through refreshUi to getInfo, which sends a new coupon
     * request.
     */
    @Override
    public void refreshView()
    {
        refreshUi();
    }
}
