/*
 * Shows a page of content blocks fetched from the server inside a pull-to-refresh scroll view,
 * along with a button that looks up a manager for the current city. initViewsAndEvents sets up the
 * scroll view, the block builder, the button and the area for network state, and then shows a
 * progress dialog. loadData runs on a pull-down or from refreshNet. It requests the page for the
 * stored city and, on success, turns each TempletInfo into a view through TempletViewHelper. Each
 * exit from loadData ends any running refresh animation and dismisses the progress dialog.
 */
package com.quanoto.app.home.housekeeping.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
import com.quanoto.app.home.index.bean.TempletInfo;
import com.quanoto.app.home.index.bean.TempletInfos;
import com.quanoto.app.home.index.templetViewHelper.TempletViewHelper;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 发现
 */
public class FindHouseKeepingFragment extends NetStateBaseFragment implements View.OnClickListener {

    @Bind(R.id.scroll_content)
    PullToRefreshScrollView scrollContent;

    @Bind(R.id.lin_content)
    LinearLayout linContent;

    @Bind(R.id.iv_connect)
    ImageView mConnect;
    @Bind(R.id.content)
    LinearLayout content;


    /**
     * Builds one view per content block. It is created in initViewsAndEvents, which must run
     * before setDate.
     */
    TempletViewHelper templetViewHelper;

    /**
     * The fragment handles no bus events, so onBusEventComing is empty.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.housekeeping_find_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        initScrollView();
        templetViewHelper = new TempletViewHelper(getContext());
        mConnect.setOnClickListener(this);
       // The progress dialog shown next is dismissed by loadData on each of its exit paths: no
       // network, failure or success.
       setNetViewGroup((ViewGroup) view.findViewById(R.id.content));
        showProgressDialog();
    }

    /**
     * 初始化下拉刷新组件的 设置
     */
    private void initScrollView() {
        // Only a pull down from the top starts a refresh, and over-scroll effects are off. The
        // pull-up callback below is left empty.
        scrollContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollContent.setPullToRefreshOverScrollEnabled(false);

        scrollContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

    }

    /**
     * 网络链接失败 需要重新加载数据
     */
    @Override
    protected void refreshNet() {
        showProgressDialog();
        loadData();
    }

    /**
     * 请求网络 加载数据
     */
    @Override
    protected void loadData() {

        // With no connection, no request is sent. The failure state with code 1 is shown only if
        // no blocks are on screen yet, so content from an earlier load stays visible.
        if (!NetUtil.isNetworkConnected(getContext())) {
            if (linContent.getChildCount() == 0) {
                netStateFail(1, scrollContent);
            }
            if (scrollContent.isRefreshing()) {
                scrollContent.onRefreshComplete();
            }
            disMissProgress();
            return;
        }
        // The URL is the main data list path, then the stored city id, then "/5/index". For
        // example, a city id of 110 gives MAIN_DATA_LIST + "110/5/index".
        HttpUtil.get(InterfaceMethod.MAIN_DATA_LIST + AppContext.getInstance().getLocationInfo().getCityId() + "/5/index", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                disMissProgress();
                // The callback can arrive after the fragment has left its activity, so the views
                // are touched only while getActivity is non-null. Code 2 is shown only when
                // nothing is on screen yet, and the response text goes to the error toast along
                // with a fallback message.
                if (getActivity() != null) {
                    if (linContent.getChildCount() == 0)
                        netStateFail(2, scrollContent);
                    if (scrollContent.isRefreshing()) {
                        scrollContent.onRefreshComplete();
                    }
                    ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "初始化数据失败");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                disMissProgress();
                if (getActivity() != null) {
                    if (scrollContent.isRefreshing()) {
                        scrollContent.onRefreshComplete();
                    }
                    // netStateSuccess runs before parsing. If the body cannot be parsed (data is
                    // null), the old blocks stay on screen. A parsed body whose view list is null
                    // or empty switches to code 3.
                    netStateSuccess(scrollContent);

                    TempletInfos data = ParserUtils.parser(responseString, TempletInfos.class);
                    if (data != null) {
                        List<TempletInfo> templetList = data.view;
                        if (templetList != null && templetList.size() > 0) {
                            setDate(templetList);
                        } else {
                            netStateFail(3, scrollContent);
                        }
                    }
                }
            }
        });
    }


    /**
     * 数据填充
     *
     * @param list
     */
    private void setDate(List<TempletInfo> list) {
        // Old blocks are removed first, so a refresh replaces the content instead of adding to it.
        // Each TempletInfo becomes one view in list order, and a footer layout is always added
        // last. For example, three entries give four children, and a null list gives only the
        // footer.
        linContent.removeAllViews();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                linContent.addView(templetViewHelper.getView(null, list.get(i)));
            }
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.appliances_channel_bootom, null);
        linContent.addView(view);

    }


    /**
     * 联系管家按钮的点击处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_connect://联系管家,无定位信息时使用默认城市
                UmsAgent.onEvent(getActivity(), "AN_JGJ_0001");
                // A new helper is created on each tap. The city id comes from the same AppContext
                // location that loadData uses.
                if (AppContext.getInstance().getLocationInfo() != null)
                    new GoldenManagerHelper().getManager(getActivity(), AppContext.getInstance().getLocationInfo().getCityId());
                else
                    new GoldenManagerHelper().getManager(getActivity(), Constants.DEFAULT_CITYID);
                break;
        }
    }


}
