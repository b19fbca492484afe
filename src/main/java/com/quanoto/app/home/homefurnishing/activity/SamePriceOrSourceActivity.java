/*
 * Shows a same-price or same-source list inside a container. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy. initViewsAndEvents reads the group id, sku id, title,
 * entry and biz code from the intent extras. It then shows a loading dialog and adds one
 * HouseDetailsModelSamePrice view. The dialog is closed only from onEventMainThread, when an
 * EventBusCenter event with code 51 arrives.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsModelSamePrice;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;

import de.greenrobot.event.EventBus;

/**
 * 同价 同源
 */
public class SamePriceOrSourceActivity extends NetStateBaseActivity {


    @Bind(R.id.container)
    LinearLayout mContainer;

    @Bind(R.id.titleView)
    SimpleCommomTitleView mTitleView;

    Context mContext;
    CustomProgressDialog mDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_same_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means the subscriber is already active while the base
        // class runs its setup.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    /**
     * EventBus calls this on the main thread for each posted EventBusCenter. Only code 51 has an
     * effect: it dismisses the dialog if one was created. All other codes are ignored.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        switch (eventCenter.getEvenCode()) {
            case 51:
                if (mDialog != null) mDialog.dismiss();
                break;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        Bundle buddle = getIntent().getExtras();
        // With no extras, no dialog is shown, the title is left unchanged and no content view is
        // added.
        if (null != buddle) {
            mDialog = new CustomProgressDialog(mContext, "加载中");
            mDialog.show();

            String groupId = buddle.getString(Constants.Tag.String_Tag_GroupId);
            String skuId = buddle.getString(Constants.Tag.String_Tag_SkuId);
            String title = buddle.getString(Constants.Tag.String_Tag_Another);
            String entry = buddle.getString(Constants.Tag.String_Tag);
            String bizCode = buddle.getString(Constants.Tag.String_Tag_Three);
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setTitle(title);
            }
            // The list view is added only for a non-empty group id. Otherwise the dialog is still
            // showing, and only event 51 closes it.
            if (!TextUtils.isEmpty(groupId)) {
                HouseDetailsModelSamePrice sp ;
                // The comparison ignores case, so "SOURCE" selects source mode. Any other entry
                // value selects price mode.
                if(entry.equalsIgnoreCase("source")){
                    sp = new HouseDetailsModelSamePrice(mContext, "50", bizCode, "source", skuId, groupId);
                }else{
                    sp = new HouseDetailsModelSamePrice(mContext, "50", bizCode, "price", skuId, groupId);
                }
                mContainer.addView(sp);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
