/*
 * Fragment that turns three rows of its layout into shortcuts. initViewsAndEvents passes each row
 * id with a target activity class to open, and each tap asks AppContext.intentJump to open that
 * class from the host activity.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.chat.activity.LogisticsListActivity;
import com.quanoto.app.home.chat.activity.NotificationListActivity;
import com.quanoto.app.home.chat.activity.SaleActivity;

/**
 * 系统消息：通知、优惠促销、交易物流三类，点击打开各自的列表；不订阅事件总线
 */
public class NotifycationMessageChildFragment extends BaseFragment {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_message_child;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        open(R.id.message_notification, NotificationListActivity.class);
        open(R.id.message_sale, SaleActivity.class);
        open(R.id.message_logistics, LogisticsListActivity.class);
    }

    /**
     * Looks the id up in the inherited view field, so it must run once the layout is in place, as
     * it does in initViewsAndEvents. cls is final because the anonymous listener captures it.
     */
    private void open(int id, final Class<?> cls) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().intentJump(getActivity(), cls);
            }
        });
    }

    /**
     * No data is loaded; the page only routes taps.
     */
    @Override
    protected void loadData() {

    }
}
