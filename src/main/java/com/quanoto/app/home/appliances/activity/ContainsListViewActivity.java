/*
 * Base for list screens built on a pull-to-refresh list. A subclass hands its list to setListView,
 * which turns on both pull directions and sends pull-down and pull-up gestures to the subclass's
 * pullDown and pullUp. After a load, the subclass calls loadDataFinished and changeMode. EventBus
 * events received on the main thread are forwarded to eventListener. By default, a network reload
 * is a pull-down.
 */
package com.quanoto.app.home.appliances.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseActivity;

public abstract class ContainsListViewActivity extends NetStateBaseActivity {

    /**
     * Stays null until setListView runs. Until then, loadDataFinished and changeMode cannot be
     * used.
     */
    private PullToRefreshListView mListView;

    /**
     * 设置listview
     *
     */
    public void setListView(PullToRefreshListView listView) {
        mListView = listView;
        initListView();
    }

    public void onEventMainThread(EventBusCenter eventCenter) {
        eventListener(eventCenter);
    }

    private void initListView() {
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> stringPullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> stringPullToRefreshBase) {
                pullUp();
            }
        });
    }

    protected abstract void pullDown();

    /**
     * 网络恢复后重新加载，默认同下拉刷新
     */
    @Override
    protected void refreshNet() {
        pullDown();
    }

    protected abstract void pullUp();

    /**
     * 事件通知监听
     * @param eventCenter
     */
    public abstract void eventListener(EventBusCenter eventCenter);

    /**
     * 结束刷新
     */
    public void loadDataFinished() {
        // Stops the spinning indicator for whichever direction started the refresh.
        mListView.onRefreshComplete();
    }

    /**
     * 改变模式
     */
    public void changeMode(PullToRefreshBase.Mode model) {
        mListView.setMode(model);
    }
}
