/*
 * Routes EventBus events to the abstract eventListener, and declares the refresh and load-more
 * hooks that concrete goods screens implement.
 */
package com.quanoto.app.home.appliances.activity;

import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseActivity;

/**
 * Base class for goods screens that show a grid and a list; the subclasses build their own
 * pull-to-refresh views and call pullDown and pullUp from them. EventBus events arrive in
 * eventListener.
 */
public abstract class ContainsGridViewActivity extends NetStateBaseActivity {

    /**
     * EventBus delivers events here on the main thread for subclasses that register themselves.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        // Runs only for subclasses registered with EventBus. The method name onEventMainThread is
        // what makes EventBus deliver here on the main thread, so renaming it stops delivery.
        eventListener(eventCenter);
    }

    /**
     * 下拉刷新
     */
    protected abstract void pullDown();

    /**
     * 上拉加载
     */
    protected abstract void pullUp();

    /**
     * 事件通知监听
     * @param eventCenter
     */
    public abstract void eventListener(EventBusCenter eventCenter);
}
