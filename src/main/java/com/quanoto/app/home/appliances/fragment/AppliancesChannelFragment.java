/*
 * Shows a channel page built from server-supplied templates, using the "type" argument and the
 * current city. initViewsAndEvents inflates a fresh scroll layout into lin_content and sets up the
 * connect button. loadData requests the template list and, on success, inflates the layout again
 * before adding one view per template. Pull-down refresh and refreshNet both call loadData again.
 * The headerContainer, tab, btm and scrollView fields always point into the most recently inflated
 * layout.
 */
package com.quanoto.app.home.appliances.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.PullTabScrollRefreshView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class AppliancesChannelFragment extends NetStateBaseFragment implements PullToRefreshBase.OnRefreshListener2,View.OnClickListener {

    /**
     * These references are replaced on every reflashLayout call, so hold on to none of them across
     * a reload.
     */
    LinearLayout headerContainer;
    LinearLayout tab;
    View btm;

    PullTabScrollRefreshView scrollView;

    TempletViewHelper helper;

    /**
     * Overwritten from the fragment arguments in initViewsAndEvents; it becomes a segment of the
     * request path.
     */
    String type = "3";

    @Bind(R.id.iv_connect)
    ImageView mConnect;
    @Bind(R.id.lin_content)
    LinearLayout lin_content;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_channel_fragment_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must run first: it creates scrollView, and loadData and the refresh listener depend on
        // it.
        reflashLayout();
        helper = new TempletViewHelper(getActivity());
        type = getArguments().getString("type");
        // Type "7" only hides the connect button; its click listener is still attached below.
        if ("7".equals(type)) {
            mConnect.setVisibility(View.GONE);
        }
        mConnect.setOnClickListener(this);
        showProgressDialog();
    }

    @Override
    protected void loadData() {
        if (!isNetAlive(scrollView)) {
            disMissProgress();
        } else {
            // Path example: with city id 12 and type "3", the request goes to MAIN_DATA_LIST
            // followed by "12/3/index".
            HttpUtil.get(InterfaceMethod.MAIN_DATA_LIST + AppContext.getInstance().getLocationInfo().getCityId() + "/" + type + "/index", new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    disMissProgress();
                    // The response can arrive after the fragment is detached, so views are touched
                    // only while an activity is attached.
                    if (getActivity() != null) {
                        // Ends the pull-down indicator when this load was started by a pull
                        // gesture.
                        if (scrollView.isRefreshing()) {
                            scrollView.onRefreshComplete();
                        }
                        netStateFail(2, scrollView);
                        ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "没有获取到数据");
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    netStateSuccess(scrollView);
                    disMissProgress();
                    if (getActivity() != null) {
                        if (scrollView.isRefreshing()) {
                            scrollView.onRefreshComplete();
                        }
                        // Re-inflating discards the previous load's template views, so a refresh
                        // never appends a second copy.
                        reflashLayout();
                        TempletInfos templetInfos = ParserUtils.parser(responseString, TempletInfos.class);
                        // A response that cannot be parsed shows the toast, but a parsed response
                        // with a null view list leaves the new layout empty without any message.
                        if (templetInfos != null) {
                            List<TempletInfo> infos = templetInfos.view;
                            if (infos != null) {
                                addTempater(infos);
                            }
                        } else {
                            ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "没有获取到数据");
                        }
                    }
                }
            });
        }
    }

    /**
     * Inflated with a null parent, so the root's own layout params are not applied. The old
     * content is removed before the new layout is added, and refresh is limited to pulling from
     * the start.
     */
    public void reflashLayout(){

        View new_scrollVew = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_appliances_channel_fragment, null);
        lin_content.removeAllViews();
        lin_content.addView(new_scrollVew);

        headerContainer = (LinearLayout) new_scrollVew.findViewById(R.id.header_view);
        tab = (LinearLayout) new_scrollVew.findViewById(R.id.tab);
        btm = (View) new_scrollVew.findViewById(R.id.btm);
        scrollView = (PullTabScrollRefreshView)new_scrollVew.findViewById(R.id.scroll_view);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(this);

        setNetViewGroup(lin_content);
        setNetViewGroupGone();

    }

    /**
     * Views are added in list order. Each template with moduleKey "templateId40" replaces the tab
     * content, so only the last such template stays visible. Once every template has been placed,
     * the bottom view is shown.
     */
    private void addTempater(List<TempletInfo> list) {
        headerContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TempletInfo info = list.get(i);
            View v = helper.getView(null, info);
            // the tab template goes into its own container, everything else into the header
            if("templateId40".equals(info.moduleKey)){
                tab.removeAllViews();
                tab.addView(v);
            }else{
                headerContainer.addView(v);
            }
        }
        btm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refreshNet() {
        // An explicit retry shows the progress dialog, while a pull-down relies on the pull
        // indicator instead.
        showProgressDialog();
        loadData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_connect:
                // The analytics event is recorded before the manager lookup starts.
                UmsAgent.onEvent(getActivity(), "AN_JGJ_0001");
                // Without location info, the lookup falls back to Constants.DEFAULT_CITYID.
                if(AppContext.getInstance().getLocationInfo()!=null){
                    new GoldenManagerHelper().getManager(getActivity(), AppContext.getInstance().getLocationInfo().getCityId());
                }else{
                    new GoldenManagerHelper().getManager(getActivity(), Constants.DEFAULT_CITYID);
                }
                break;
        }
    }
}
