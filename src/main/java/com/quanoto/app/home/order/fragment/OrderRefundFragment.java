/*
 * Shows the signed-in user's return and exchange records for the selected industry as a paged,
 * pull-to-refresh list. Pulling down or calling updateData loads page 0, which replaces
 * returnGoodsInfo and the adapter, or shows the no-data view when the list is empty. Pulling up
 * appends the next page only when the page flag says the last page was full. Tapping a row opens
 * the return flow screen for that record's id and the current industry.
 */
package com.quanoto.app.home.order.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.fragment.MainOrderFragment;
import com.quanoto.app.home.order.activity.ReturnFlowActivity;
import com.quanoto.app.home.order.adapter.OrderRefundAdapter;
import com.quanoto.app.home.order.bean.OrderBaseBean;
import com.quanoto.app.home.order.bean.ReturnGoodsInfo;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

/**
 * 退款/换货单
 */
public class OrderRefundFragment extends BaseFragment {

    @Bind(R.id.lv_refundlistview)
    PullToRefreshListView lv_refundlistview;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @Bind(R.id.ll_guangguang)
    TextView ll_guangguang;

    /**
     * Created on each non-empty page-0 load; load-more notifies it after appending to
     * returnGoodsInfo.list.
     */
    OrderRefundAdapter orderRefundAdapter;
    private final String MYTAG = OrderRefundFragment.class.getSimpleName();

    /**
     * List model read by item clicks and extended by load-more; it stays null until the first
     * successful page-0 parse.
     */
    private ReturnGoodsInfo returnGoodsInfo;

    private int currentPage = 0;
    private int pageSize = 10;
    /**
     * True when the last page held exactly 10 records. It is cleared before each load-more, so
     * repeated pull-ups cannot request twice.
     */
    private boolean page = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_fragment_refundlist;
    }

    @Override
    protected void initViewsAndEvents() {
        lv_refundlistview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_refundlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LogUtils.e(MYTAG, "size=" + returnGoodsInfo.list.size() + "position=" + position);
                // Click positions count the pull-to-refresh header row, so position - 1 is the
                // index into the model. For example, the first record arrives as position 1 and
                // reads list.get(0).
                ReturnFlowActivity.invoke(getActivity(), returnGoodsInfo.list.get(position - 1).id + "", MainOrderFragment
                        .industryId);
            }
        });
        lv_refundlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 0;
                getListFromNet(MainOrderFragment.industryId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The next page is requested only when the last page was full; for example,
                // currentPage goes from 0 to 1.
                if (page) {
                    page = false;
                    currentPage++;
                    getListFromNet(MainOrderFragment.industryId);
                } else {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            lv_refundlistview.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });


        ll_guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts EventBusCenter code 19 after logging the analytics event; this fragment
                // does not subscribe itself.
                UmsAgent.onEvent(getActivity(), "DD_AN_0004");
                EventBus.getDefault().post(new EventBusCenter<>(19));
            }
        });
    }

    @Override
    protected void loadData() {
        updateData(MainOrderFragment.industryId);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    public void getListFromNet(String industryId) {
        if (AppContext.getInstance().getUserInfo() != null) {
            // The path after ORDER_RETURNGOODS_LIST is page/size/industry/userId, with no status
            // segment. For example, page 2, size 10, industry "5" and user u1 give "2/10/5/u1".
            String url = InterfaceMethod.ORDER_RETURNGOODS_LIST + currentPage + "/" + pageSize + "/" +
                    industryId + "/" + AppContext.getInstance().getUserInfo().getUserId();
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    lv_refundlistview.onRefreshComplete();
                    if (currentPage == 0) {
                        try {
                            returnGoodsInfo = ParserUtils.parser(responseString, ReturnGoodsInfo
                                    .class);
                        } catch (Exception e) {
                            // A parse error is only logged; returnGoodsInfo keeps its previous
                            // value, and the check below uses that value.
                            LogUtils.e(MYTAG, "Jsonerror-----------");
                        }
                        if (returnGoodsInfo != null && returnGoodsInfo.list != null) {
                            // An empty first page shows the no-data view and leaves any earlier
                            // adapter in place, hidden.
                            if (returnGoodsInfo.list.size() == 0) {
                                lv_refundlistview.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            } else {
                                lv_refundlistview.setVisibility(View.VISIBLE);
                                ll_nodata.setVisibility(View.GONE);

                                orderRefundAdapter = new OrderRefundAdapter(getActivity(), returnGoodsInfo);
                                lv_refundlistview.setAdapter(orderRefundAdapter);

                            }
                            // Checked for empty and non-empty pages alike: 10 records sets page,
                            // and anything fewer clears it.
                            if (returnGoodsInfo.list.size() == 10) {
                                page = true;
                            } else {
                                page = false;
                            }
                        }

                    } else {
                        ReturnGoodsInfo info = ParserUtils.parser(responseString, ReturnGoodsInfo.class);
                        if (info != null && info.list != null) {
                            // Appends to the model from page 0. page is only true after a page-0
                            // load that set returnGoodsInfo, so the model exists here.
                            returnGoodsInfo.list.addAll(info.list);
                            if (info.list.size() == 10) {
                                page = true;
                            } else {
                                page = false;
                            }

                            orderRefundAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                        throwable) {

                    LogUtils.e(MYTAG, "error-----------statusCode=" + statusCode + "responseString=" + responseString);
                    lv_refundlistview.onRefreshComplete();
                    // Only a parsed error body with a code other than 200, on the first page,
                    // hides the list; a failed load-more keeps the rows already shown.
                    OrderBaseBean baseBean = ParserUtils.parser(responseString, OrderBaseBean.class);
                    if (baseBean != null && 200 != baseBean.code) {
                        if (currentPage == 0) {
                            lv_refundlistview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据行业Id 更新数据
     *
     * @param industryId
     */
    public void updateData(String industryId) {
        // Resetting to page 0 makes the response replace the model rather than append to it.
        currentPage = 0;
        getListFromNet(industryId);
    }

}
