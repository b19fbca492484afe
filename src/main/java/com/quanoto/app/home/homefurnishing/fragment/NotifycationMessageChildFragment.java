package com.quanoto.app.home.homefurnishing.fragment;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;

/**
 * Has no content and does no work; it only supplies its layout and does not subscribe to the event
 * bus.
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

    }

    @Override
    protected void loadData() {

    }
}
