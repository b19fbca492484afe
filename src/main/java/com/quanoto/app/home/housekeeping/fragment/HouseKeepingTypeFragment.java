/*
 * Lists the top-level housekeeping categories in a pull-to-refresh list. initViewsAndEvents sets
 * the type code and request URL, asks for the popup ad dialog, connects the list to a
 * HouseKeepingTypeAdapter and shows a progress dialog. loadData runs on a pull-down or from
 * refreshNet. It fetches a JSON array, and parseAndSetting maps that array to TypeInfo objects for
 * the adapter. Every response ends the list's refresh animation and dismisses the progress dialog.
 */
package com.quanoto.app.home.housekeeping.fragment;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.appliances.bean.TypeInfo;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.housekeeping.adapter.HouseKeepingTypeAdapter;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 家政服务 一级class的数据 获取 的界面
 */
public class HouseKeepingTypeFragment extends NetStateBaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.lv_housekeeping_type)
    PullToRefreshListView listView;
    @Bind(R.id.lin_content)
    LinearLayout lin_content;

    HouseKeepingTypeAdapter adapter;
    boolean isRefresh = false;

    int mType;
    String url;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.house_keeping_fragment_type;
    }

    @Override
    protected void initViewsAndEvents() {
        // These values are set once here. The type 6 goes to the adapter, and the URL,
        // APPLIANCE_TYPE followed by "5", is read by every loadData call.
        mType = 6;
        url = InterfaceMethod.APPLIANCE_TYPE + "5";
            //针对弹框广告 进入类型界面 加载弹框广告
        ShowH5diaog.getinstance(getActivity()).showImageDialog("popAds15");

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        adapter = new HouseKeepingTypeAdapter(getActivity(), mType);
        listView.setAdapter(adapter);
        // The content container is registered with the base class and then hidden right away,
        // before any load result.
        setNetViewGroup(lin_content);
        setNetViewGroupGone();
        showProgressDialog();
    }

    @Override
    protected void loadData() {
        // The base class's isNetAlive decides whether a request is sent. When it returns false,
        // the only thing done here is dismissing the progress dialog.
        if (!isNetAlive(listView)) {
            disMissProgress();
            return;
        }
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                disMissProgress();
                listView.onRefreshComplete();
                if (getActivity() != null) {
                    parseAndSetting(response.toString());
                    netStateSuccess(listView);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                disMissProgress();
                listView.onRefreshComplete();
                netStateFail(2, listView);
                if (getActivity() != null && errorResponse != null)
                    ErrorMessageUtils.taostErrorMessage(getActivity(), errorResponse.toString(), getString(R.string.network_not_connected));
            }
        });
    }

    /**
     * 解析并设置数据
     *
     * @param response
     */
    private void parseAndSetting(String response) {
        // fastjson's parseArray builds the list from the array text. The adapter is cleared first
        // only when isRefresh is true, and the flag is reset afterwards.
        List<TypeInfo> data = new ArrayList<TypeInfo>();
        data = JSON.parseArray(response.toString(), TypeInfo.class);
        if (isRefresh)
            adapter.clearData();
        adapter.setData(data);
        isRefresh = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected void refreshNet() {
        showProgressDialog();
        loadData();
    }

    /**
     * A pull-down reloads without the progress dialog, unlike refreshNet, because the list's own
     * refresh indicator is already showing.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
