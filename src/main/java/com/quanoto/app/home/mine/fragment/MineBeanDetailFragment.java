/*
 * Shows one user's deal records in a list chosen by the type argument. initViewsAndEvents reads
 * that argument and wires an adapter over the shared list field. loadData then picks one of three
 * endpoints by type, appends the user id and fetches the result. On success fastjson parses the
 * body into JyBeanDealInfo items that are appended to the list; an empty, null or unparsable
 * result swaps the list for the no-data text while the fragment is visible. refreshNet shows a
 * progress dialog and runs loadData again.
 */
package com.quanoto.app.home.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.mine.adapter.MineJBeanDetailAdapter;
import com.quanoto.app.home.mine.bean.JyBeanDealInfo;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MineBeanDetailFragment extends NetStateBaseFragment {

    /**
     * Backing list shared with the adapter. Responses are appended to it in place, so the adapter
     * sees them after notifyDataSetChanged.
     */
    List<JyBeanDealInfo> list = new ArrayList<>();
    MineJBeanDetailAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Read from the "type" argument. "free" and "forzen" select their own endpoints, and any other
     * value, null included, falls through to the consume list.
     */
    String type;
    @Bind(R.id.lin_content)
    LinearLayout lin_content;
    @Bind(R.id.tv_noData)
    TextView tv_noData;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mine_beandetail_fragment_layout;
    }

    @Override
    protected void initViewsAndEvents() {

        // The fragment must be given arguments with a "type" entry; without any arguments,
        // getArguments() returns null and this line throws.
        type = getArguments().getString("type");
        adapter = new MineJBeanDetailAdapter(getActivity(), list, type);
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // With pull-to-refresh disabled, the list cannot be refreshed by a gesture.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        setNetViewGroup(lin_content);
        setNetViewGroupGone();

    }


    @Override
    protected void loadData() {
        // With no connection the request is skipped, and any progress dialog shown by refreshNet
        // is dismissed.
        if (!isNetAlive(listView)) {
            disMissProgress();
            return;
        }
        String url;
        if ("free".equals(type)) {
            url = InterfaceMethod.JY_FREE_BEAN_LIST + AppContext.getInstance().getUserInfo().getUserId();
        } else if ("forzen".equals(type)) {
            url = InterfaceMethod.JY_FORZEN_BEAN_LIST + AppContext.getInstance().getUserInfo().getUserId();
        } else {
            url = InterfaceMethod.JY_BEAN_CONSUME_LIST + AppContext.getInstance().getUserInfo().getUserId();
        }
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                netStateFail(2, listView);
                disMissProgress();
                // The error toast appears only while the fragment is attached and visible to the
                // user, so hidden pages stay silent.
                if (getActivity() != null && getUserVisibleHint()) {
                    ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "获取数据失败");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                netStateSuccess(listView);
                disMissProgress();
                // Parsing and view updates run only while the fragment is attached; a detached
                // fragment drops the response.
                if (getActivity() != null) {
                    try {
                        // Expects a JSON array body. For example, a body of [] gives an empty list
                        // and takes the no-data branch, while a body that is not an array throws
                        // into the catch below.
                        List<JyBeanDealInfo> tempList = JSON.parseArray(responseString, JyBeanDealInfo.class);
                        if (tempList != null) {
                            if (tempList.size() > 0) {
                                list.addAll(tempList);
                                adapter.notifyDataSetChanged();
                                // Restores the list in case an earlier empty result had hidden it.
                                tv_noData.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                // Hiding the list and showing the toast happen only on the visible
                                // page; an invisible fragment keeps its current views.
                                if (getUserVisibleHint()) {
                                    tv_noData.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "暂无记录", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (getUserVisibleHint()) {
                                tv_noData.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "暂无记录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is shown the same way as an empty result.
                        if (getUserVisibleHint()) {
                            tv_noData.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "暂无记录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void refreshNet() {
        // Shows the dialog that loadData's callbacks, or its offline early return, later dismiss.
        showProgressDialog("正在加载...");
        loadData();
    }
}
