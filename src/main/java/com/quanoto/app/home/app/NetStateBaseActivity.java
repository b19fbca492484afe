/*
 * Adds an error overlay to BaseActivity for screens that load data over the network.
 * setNetViewGroup inflates item_net_state into a given container, starts its no-network,
 * data-error and no-data panels hidden, and wires all three retry buttons to the subclass's
 * refreshNet. netStateFail hides the given content views and shows the one panel that matches the
 * state code, and netStateSuccess hides the panels again. isNetAlive checks connectivity before a
 * pull-to-refresh load. setNetViewGroup must run first; until then the fail and success methods do
 * nothing.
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
 *  描述：在BaseActivitiy基础上扩展的带有网络加载状态的Activity基类，网络加载状态包括，无网络，网络错误，无数据
 */
@SuppressWarnings({"ConstantConditions", "unused"})
public abstract class NetStateBaseActivity extends BaseActivity {

    // State codes for netStateFail: 1 shows the no-network panel, 2 the data-error panel and 3 the
    // no-data panel.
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
    protected void setNetViewGroup(ViewGroup viewGroup){
        View netView = LayoutInflater.from(this).inflate(R.layout.item_net_state, null);
        // The overlay is sized to match its container in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cNoNetLayout = (LinearLayout) netView.findViewById(R.id.item_net_state_no_net_layout);
        cDataErrLayout = (LinearLayout) netView.findViewById(R.id.item_net_state_data_error_layout);
        cDataNoLayout = (LinearLayout) netView.findViewById(R.id.item_net_state_no_data_layout);

        cNoNetRefreshBtn = (Button) netView.findViewById(R.id.item_net_state_no_net_layout_btn);
        cDataErrRefreshBtn = (Button) netView.findViewById(R.id.item_net_state_data_error_layout_btn);
        cDataNoRefreshBtn = (Button) netView.findViewById(R.id.item_net_state_no_data_layout_btn);

        // All panels start hidden, so nothing shows until a netStateFail call.
        cNoNetLayout.setVisibility(View.GONE);
        cDataErrLayout.setVisibility(View.GONE);
        cDataNoLayout.setVisibility(View.GONE);
        netView.setLayoutParams(params);

        viewGroup.addView(netView);


        cNoNetRefreshBtn.setOnClickListener(clickListener);
        cDataErrRefreshBtn.setOnClickListener(clickListener);
        cDataNoRefreshBtn.setOnClickListener(clickListener);
    }
    /**
     * 设置默认隐藏状态
     */
    protected void setNetViewGroupGone(){
		// Unlike the other state methods, this has no null check, so setNetViewGroup must have run
		// first.
		cNoNetLayout.setVisibility(View.GONE);
		cDataErrLayout.setVisibility(View.GONE);
		cDataNoLayout.setVisibility(View.GONE);
		
	}


    // One listener is shared by all three retry buttons, so every panel retries the same way,
    // through refreshNet.
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            refreshNet();
        }
    };


    /**
     * @param type  状态类型
     * @param contentViews 需要隐藏的控件
     */
    protected void netStateFail(int type, View... contentViews) {
        // Returns silently when setNetViewGroup has not run. Content views are hidden first,
        // skipping nulls. An unknown type still hides them but leaves the panels as they were. For
        // example, netStateFail(3, list) hides list and shows only the no-data panel.
        if (cNoNetLayout == null || cDataErrLayout == null || cDataNoLayout == null)
            return;
        for (View view : contentViews) {
            if (null != view) {
                view.setVisibility(View.GONE);
            }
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

    /**
     * @param type  状态类型
     */
    protected void netStateFail(int type) {
        // Same panel switching, without touching any content views.
        if (cNoNetLayout == null || cDataErrLayout == null || cDataNoLayout == null)return;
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
        // Every content view is made visible again; a null entry here throws NullPointerException,
        // unlike in netStateFail.
        for (View view : contentViews) {
            view.setVisibility(View.VISIBLE);
        }
        cNoNetLayout.setVisibility(View.GONE);
        cDataErrLayout.setVisibility(View.GONE);
        cDataNoLayout.setVisibility(View.GONE);
    }

    /**
     * 恢复正常状态
     */
    protected void netStateSuccess(){
        // Hides the panels but leaves the visibility of the content to the caller.
        if (cNoNetLayout == null || cDataErrLayout == null || cDataNoLayout == null)return;
        cNoNetLayout.setVisibility(View.GONE);
        cDataErrLayout.setVisibility(View.GONE);
        cDataNoLayout.setVisibility(View.GONE);
    }

    /**
     * 重新读取网络数据
     */
    abstract protected void refreshNet();


    /**
     * 判断当前网络有没有
     * @param pullToRefreshAdapterViewBase 需要隐藏的控件
     * @return isAlive
     */
    public boolean isNetAlive(PullToRefreshBase pullToRefreshAdapterViewBase) {
        boolean isAlive = false;
        // When offline, the pull view itself is hidden behind the no-network panel and its refresh
        // is ended, so the argument must not be null. A call with a single PullToRefreshBase
        // resolves to this overload rather than the varargs one.
        if (!NetUtil.isNetworkConnected(this)) {
            //无网络的处理
            netStateFail(NetStateBaseActivity.NET_FAIL_STATE_NO, pullToRefreshAdapterViewBase);
            //一定要有此代码，否则用户下次无法下拉刷新
            pullToRefreshAdapterViewBase.onRefreshComplete();
        } else {
            isAlive = true;
        }

        return isAlive;
    }
    /**
     * 判断当前网络有没有
     * @param pullToRefreshAdapterViewBase 需要隐藏的控件，pull类型的
     * @return isAlive
     */
    public boolean isNetAlive(PullToRefreshBase... pullToRefreshAdapterViewBase) {
        boolean isAlive=false;
        // The PullToRefreshBase array is passed straight on as the View varargs array, which Java
        // allows because PullToRefreshBase is a View. Null entries are skipped both there and in
        // the loop below.
        if (!NetUtil.isNetworkConnected(this)) {
            //无网络的处理
            netStateFail(NetStateBaseActivity.NET_FAIL_STATE_NO, pullToRefreshAdapterViewBase);
            //一定要有此代码，否则用户下次无法下拉刷新
            for (PullToRefreshBase view : pullToRefreshAdapterViewBase) {
                if(view!=null){
                    view.onRefreshComplete();
                }
            }
        } else {
            isAlive=true;
        }

        return isAlive;
    }

}
