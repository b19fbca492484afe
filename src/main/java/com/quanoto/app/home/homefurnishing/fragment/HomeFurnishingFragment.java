/*
 * Shows the home-furnishing landing page, whose body is a stack of views built from template
 * blocks fetched from the server for the current city. Both entry points, the pull-to-refresh
 * gesture and the refreshNet hook, go through loadData. loadData checks connectivity, sends a GET
 * request, parses the reply into TempletInfos and hands the list to setData, which rebuilds the
 * container. The fields container, scrollView and helper are set in initViewsAndEvents, so that
 * method must run before any load. The floating button asks GoldenManagerHelper for a manager in
 * the current or default city, and the title's right icon opens the search screen.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.index.bean.TempletInfo;
import com.quanoto.app.home.index.bean.TempletInfos;
import com.quanoto.app.home.index.templetViewHelper.TempletViewHelper;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import java.util.List;

/**
 * 房产首页
 */
public class HomeFurnishingFragment extends NetStateBaseFragment implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener,SimpleCommomTitleView.TitleRightIconClickListener {

    /**
     * Holds one child view per template; a child count of zero means nothing is shown yet, and in
     * that case a failed load replaces the page with an error state.
     */
    LinearLayout container;
    /**
     * Turns each TempletInfo into a view for the container.
     */
    TempletViewHelper helper;
    PullToRefreshScrollView scrollView;
    @Bind(R.id.iv_connect) ImageView mConnect;

    private SimpleCommomTitleView simpleCommonTitleView;

    /**
     * Shows the progress dialog before loading, unlike onRefresh, where the pull header is already
     * visible; loadData dismisses the dialog on every path.
     */
    @Override
    protected void refreshNet() {
        showProgressDialog();
        loadData();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, and onBusEventComing is left empty to match.
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_fragment_layout;
    }

    /**
     * Uses the base class's inflated view; the progress dialog shown here is dismissed by the
     * first loadData result.
     */
    @Override
    protected void initViewsAndEvents() {
        helper = new TempletViewHelper(getContext());
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scroll_view);
        container = (LinearLayout) view.findViewById(R.id.container);
        mConnect.setOnClickListener(this);
        scrollView.setOnRefreshListener(this);
        // Hands the content region to the base class, which swaps it for the state views shown by
        // netStateSuccess and netStateFail.
        setNetViewGroup((ViewGroup) view.findViewById(R.id.content));
        showProgressDialog();

        simpleCommonTitleView = (SimpleCommomTitleView) view.findViewById(R.id.title_view);
        simpleCommonTitleView.rightIcon.setVisibility(View.VISIBLE);
        simpleCommonTitleView.setrightIconResource(R.mipmap.homefurnishing_search_icon);
        simpleCommonTitleView.setTitleRightIconClickListener(this);
        simpleCommonTitleView.setTitle("房产");
    }

    @Override
    protected void loadData() {
        // Offline path: the failure state (code 1) is shown only when no templates are displayed,
        // so old content stays visible; the refresh and the dialog are ended either way.
        if (!NetUtil.isNetworkConnected(getContext())){
            if (container.getChildCount() == 0) {
                netStateFail(1, scrollView);
            }
            if (scrollView.isRefreshing()) {
                scrollView.onRefreshComplete();
            }
            disMissProgress();
            return;
        }else {
            LogUtils.e(scrollView.toString());
            // The URL is built from the list endpoint, the city id and the suffix, e.g. city id 12
            // gives MAIN_DATA_LIST + "12/1/index".
            HttpUtil.get(InterfaceMethod.MAIN_DATA_LIST + AppContext.getInstance().getLocationInfo().getCityId() + "/1/index",
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, String s, Throwable throwable) {
                            // The reply can arrive after the fragment has left its activity, so
                            // all UI work is skipped in that case.
                            if (getActivity() != null) {
                                disMissProgress();
                                if (scrollView.isRefreshing()) {
                                    scrollView.onRefreshComplete();
                                }
                                // Code 2 marks a request failure and, as offline, is shown only
                                // when the page is empty.
                                if (container.getChildCount() == 0) {
                                    netStateFail(2, scrollView);
                                }
                                ErrorMessageUtils.taostErrorMessage(HomeFurnishingFragment.this.getActivity(), s, "初始化数据失败");
                            }
                        }

                        @Override
                        public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, String s) {
                            if (getActivity() != null) {
                                disMissProgress();
                                // Success state is set before parsing; an empty or missing view
                                // list then switches to code 3, while a null parse result leaves
                                // the current content as it is.
                                netStateSuccess(scrollView);
                                if (scrollView.isRefreshing()) {
                                    scrollView.onRefreshComplete();
                                }
                                TempletInfos infos = ParserUtils.parser(s, TempletInfos.class);
                                if (infos != null) {
                                    List<TempletInfo> templetInfos = infos.view;
                                    if (templetInfos != null && templetInfos.size() > 0) {
                                        setData(templetInfos);
                                    } else {
                                        netStateFail(3, scrollView);
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Clears the container first, so a refresh replaces the blocks rather than appending to them;
     * passing null as the first argument means each refresh builds new views.
     */
    private void setData(List<TempletInfo> templetInfos) {
        container.removeAllViews();
        for (int i = 0; i < templetInfos.size(); i++) {
            container.addView(helper.getView(null, templetInfos.get(i)));
            LogUtils.e(container.getChildCount()+"container");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_connect:
                /*点击首页底部悬浮菜单*/
                UmsAgent.onEvent(getActivity(), "AN_JGJ_0001");
                // Uses the located city when location info exists, otherwise DEFAULT_CITYID.
                if (AppContext.getInstance().getLocationInfo()!=null){
                    new GoldenManagerHelper().getManager(getActivity(), AppContext.getInstance().getLocationInfo().getCityId());
                }else {
                    new GoldenManagerHelper().getManager(getActivity(), Constants.DEFAULT_CITYID);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the pull gesture; each path in loadData ends the refresh state.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }


    /**
     * The title's right icon is set to the search icon in initViewsAndEvents and opens the search
     * activity.
     */
    @Override
    public void clickRightIcon() {
        AppContext.getInstance().intentJump(getActivity(), HomefurnishingSearchOfHomeActivity.class);
    }
}
