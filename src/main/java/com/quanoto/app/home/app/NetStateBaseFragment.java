/*
 * Gives BaseFragment the same network-state overlay as NetStateBaseActivity. setNetViewGroup
 * inflates item_net_state into a container, wires the three retry buttons to refreshNet and
 * returns the inflated overlay. netStateFail shows one panel for a state code while hiding the
 * content views, and netStateSuccess makes them visible again. Unlike the activity version,
 * setNetViewGroup leaves the panels as the layout declares them, so callers use
 * setNetViewGroupGone to start with them hidden.
 */
package com.quanoto.app.home.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.NetUtil;

/**
 *
 *
 *  描述：在BaseFragment基础上扩展的带有网络加载状态的Fragment基类，网络加载状态包括，无网络，网络错误，无数据
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public abstract class NetStateBaseFragment extends BaseFragment {

    // Same codes as in NetStateBaseActivity: 1 for no network, 2 for a data error and 3 for no
    // data.
    public static final int NET_FAIL_STATE_NO = 1;
    public static final int NET_FAIL_STATE_DATA_ERROR = 2;
    public static final int NET_FAIL_STATE_DATA_NONE = 3;

    /**
     * 描述：用来表示一下几种状态可做点击恢复处理
     *
     * <br>无网络状态
     * <br>数据错误状态
     * <br>无数据状态
     */
    private LinearLayout cNoNetLayout;
    private LinearLayout cDataErrLayout;
    private LinearLayout cDataNoLayout;
    private Button cNoNetRefreshBtn;//无网的刷新按钮
    private Button cDataErrRefreshBtn;//数据错误刷新按钮
    private Button cDataNoRefreshBtn;//无数据刷新按钮


    /**
     * 描述：设定状态展示文件
     * @param viewGroup  加入状态展示文件的控件
     */
    protected View setNetViewGroup(ViewGroup viewGroup) {
        // Inflating uses getActivity(), so the fragment must be attached when this runs.
        View netView = LayoutInflater.from(getActivity()).inflate(R.layout.item_net_state, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cNoNetLayout = (LinearLayout) netView.findViewById(R.id.item_net_state_no_net_layout);
        cDataErrLayout = (LinearLayout) netView.findViewById(R.id.item_net_state_data_error_layout);
        cDataNoLayout = (LinearLayout) netView.findViewById(R.id.item_net_state_no_data_layout);

        cNoNetRefreshBtn = (Button) netView.findViewById(R.id.item_net_state_no_net_layout_btn);
        cDataErrRefreshBtn = (Button) netView.findViewById(R.id.item_net_state_data_error_layout_btn);
        cDataNoRefreshBtn = (Button) netView.findViewById(R.id.item_net_state_no_data_layout_btn);

        netView.setLayoutParams(params);

        viewGroup.addView(netView);


        cNoNetRefreshBtn.setOnClickListener(clickListener);
        cDataErrRefreshBtn.setOnClickListener(clickListener);
        cDataNoRefreshBtn.setOnClickListener(clickListener);
        // The overlay is returned so the caller can keep or position it.
        return netView;
    }
    /**
     * 设置默认隐藏状态
     */
    protected void setNetViewGroupGone(){
		// Needs setNetViewGroup to have run first, since these fields are used here without a null
		// check.
		cNoNetLayout.setVisibility(View.GONE);
		cDataErrLayout.setVisibility(View.GONE);
		cDataNoLayout.setVisibility(View.GONE);
		
	}

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            refreshNet();
        }
    };


    // Returns silently before setNetViewGroup has run. Each content view must be non-null, because
    // every one is hidden without a check. An unknown type hides them and leaves the panels
    // unchanged.
    protected void netStateFail(int type, View... contentViews) {
        if (cNoNetLayout == null || cDataErrLayout == null || cDataNoLayout == null)return;

        for (View view : contentViews) {
            view.setVisibility(View.GONE);
        }

        switch (type) {
            case NET_FAIL_STATE_NO:
                cNoNetLayout.setVisibility(View.VISIBLE);
                cDataErrLayout.setVisibility(View.GONE);
                cDataNoLayout.setVisibility(View.GONE);
                break;
            case NET_FAIL_STATE_DATA_ERROR:
                cNoNetLayout.setVisibility(View.GONE);
                cDataErrLayout.setVisibility(View.VISIBLE);
                cDataNoLayout.setVisibility(View.GONE);
                break;
            case NET_FAIL_STATE_DATA_NONE:
                cNoNetLayout.setVisibility(View.GONE);
                cDataErrLayout.setVisibility(View.GONE);
                cDataNoLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    protected void netStateSuccess(View... contentViews) {
        if (cNoNetLayout == null || cDataErrLayout == null || cDataNoLayout == null)return;

        // Makes each content view visible and then hides all panels; null entries throw
        // NullPointerException.
        for (View view : contentViews) {
            view.setVisibility(View.VISIBLE);
        }
        cNoNetLayout.setVisibility(View.GONE);
        cDataErrLayout.setVisibility(View.GONE);
        cDataNoLayout.setVisibility(View.GONE);

    }

    abstract protected void refreshNet();

    public boolean isNetAlive(PullToRefreshBase pullToRefreshAdapterViewBase) {
        boolean isAlive = false;
        // When offline, the pull view is hidden behind the no-network panel and its refresh is
        // ended, so the argument must not be null. When online, it returns true and changes
        // nothing.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            //无网络的处理
            netStateFail(NetStateBaseFragment.NET_FAIL_STATE_NO, pullToRefreshAdapterViewBase);
            //一定要有此代码，否则用户下次无法下拉刷新
            pullToRefreshAdapterViewBase.onRefreshComplete();
        } else {
            isAlive = true;
        }

        return isAlive;
    }
}
