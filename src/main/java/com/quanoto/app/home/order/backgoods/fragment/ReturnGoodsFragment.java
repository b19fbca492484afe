/*
 * Lists an order's goods that can be returned and opens the return application for one of them.
 * initViewsAndEvents shows a progress dialog, builds the adapter and wires pull-down refresh to
 * loadData, which fetches the list and fills the adapter or shows the empty view. When the adapter
 * reports a return tap, loadBackGoodsInformation fetches the return details for that order and sku
 * and hands them to ApplyBackGoodsActivity. setOrderId must be called before the views are set up,
 * because the adapter and both request URLs read orderId.
 */
package com.quanoto.app.home.order.backgoods.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.backgoods.activity.ApplyBackGoodsActivity;
import com.quanoto.app.home.order.backgoods.adapter.ReturnGoodsAdapter;
import com.quanoto.app.home.order.backgoods.bean.ApplyGoodsReturnBean;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 订单项目
 * 申请售后---我要退货
 * 申请售后退货商品列表
 */

public class ReturnGoodsFragment extends NetStateBaseFragment {
    /**
     * Created in initViewsAndEvents; its data is replaced on every list load and set to null for
     * empty, failed or unparsable responses.
     */
    ReturnGoodsAdapter adapter;
    /**
     * Shown once at setup and dismissed by either loadData callback, so the first load closes it
     * whatever the outcome.
     */
    CustomProgressDialog dialog;


    /**
     * Must be set through setOrderId before the views are initialised; it goes into the adapter
     * and both request URLs.
     */
    String orderId;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.list_view)
    PullToRefreshListView listView;
    @BindString(R.string.get_data_fail)
    String getDataFail;
    @BindString(R.string.get_data_error)
    String getDataError;
    @BindString(R.string.loading)
    String loading;

    public ReturnGoodsFragment setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Only code 70 triggers a reload; every other event code is ignored.
     */
    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        // 70: 刷新订单
        if (eventCenter.getEvenCode() == 70) {
            loadData();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.return_goods_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        dialog = new CustomProgressDialog(getActivity(), "");
        dialog.show();
        adapter = new ReturnGoodsAdapter(getActivity(), orderId);
        // The listener's onReturn passes its order id and sku id straight to
        // loadBackGoodsInformation.
        adapter.setReturnListener(new ReturnGoodsAdapter.ReturnListener() {

            @Override
            public void onReturn(String orderId, String skuId) {
                loadBackGoodsInformation(orderId, skuId);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    protected void loadData() {
        // The list endpoint is followed directly by orderId, a slash and the signed-in user's id,
        // so orderId 123 and user 9 give RENTRN_GOODS_LIST + "123/9".
        String url = InterfaceMethod.RENTRN_GOODS_LIST + orderId + "/" + AppContext.getInstance().getUserInfo().getUserId();

        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure stops the pull-refresh spinner, toasts the server text, clears the list
                // and shows the empty view before closing the dialog.
                listView.onRefreshComplete();
                ErrorMessageUtils.taostErrorMessage(AppContext.getInstance(), responseString);
                adapter.setData(null);
                tvEmpty.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Dismissed before parsing, so a parse exception still leaves no dialog open.
                dialog.dismiss();
                listView.onRefreshComplete();
                try {
                    List<ReturnGoodsBean> data = ParserUtils.parseArray(responseString, ReturnGoodsBean.class);
                    // Null and empty lists are treated alike: the adapter is cleared and the empty
                    // view shown.
                    if (data == null || data.size() == 0) {
                        adapter.setData(null);
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        adapter.setData(data);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    adapter.setData(null);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取申请退款的信息
     *
     * @param skuId
     */
    private void loadBackGoodsInformation(String orderId, String skuId) {
        // Uses the base class's progress dialog, separate from the dialog field; both callbacks
        // close it first.
        showProgressDialog(loading);
        String userId = AppContext.getInstance().getUserInfo().getUserId();
        // Unlike the list URL, a slash comes before orderId, so order 123, sku 45 and user 9 give
        // RENTRN_APPLY_RETURN + "/123/45/9".
        String url = InterfaceMethod.RENTRN_APPLY_RETURN + "/" + orderId + "/" + skuId + "/" + userId;

        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                disMissProgress();
                ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, getDataFail);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                disMissProgress();
                try {
                    ApplyGoodsReturnBean applyGoodsReturnBean = ParserUtils.parser(responseString, ApplyGoodsReturnBean.class);
                    // A null result means the body parsed to nothing; the user sees getDataError
                    // and no screen opens.
                    if (applyGoodsReturnBean == null) {
                        ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, getDataError);
                    } else {
                        Intent intent = new Intent(getActivity(), ApplyBackGoodsActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("skuId", skuId);
                        // ApplyGoodsReturnBean and its Reasonbean lists are Serializable, which
                        // lets the bean travel as an Intent extra under the key returnBean.
                        intent.putExtra("returnBean", applyGoodsReturnBean);
                        getActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    // Parse exceptions show getDataError as a toast instead of opening the
                    // activity.
                    showToast(getDataError);
                }
            }
        });
    }

}
