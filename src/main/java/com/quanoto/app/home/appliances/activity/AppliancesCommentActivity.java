/*
 * Shows the comments for one goods item, one page at a time, in a pull-to-refresh list. The goods
 * id arrives as an intent extra. Pulling down resets to page 1 and pulling up moves to the next
 * page, and both call loadData. loadData requests that page and fills the shared adapter. The
 * result of each request decides whether another pull-up is allowed.
 */
package com.quanoto.app.home.appliances.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.adapter.AppliancesCommentApadter;
import com.quanoto.app.home.appliances.bean.CommentBean;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppliancesCommentActivity extends ContainsListViewActivity{
    @Bind(R.id.titleView)
    SimpleCommomTitleView titleView;
    @Bind(R.id.lv_appliance_comment)
    PullToRefreshListView listView;
    /**
     * Read from the intent in initViewsAndEvents and placed in every request URL.
     */
    String goodsId;
    /**
     * Shown once at setup and dismissed by each response callback, whether it succeeds or fails.
     */
    CustomProgressDialog mDialog;
    AppliancesCommentApadter apadter;
    /**
     * 当前页
     */
    int currentPage = 1;
    /**
     * 每页条数
     */
    int pageNum = 10;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means this activity can already receive EventBus
        // events while the base class's creation work runs. The event handler it needs is
        // onEventMainThread, inherited from ContainsListViewActivity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        mDialog= new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.show();
        goodsId = getIntent().getStringExtra(Constants.Tag.String_Tag);
        // setListView installs the pull-down and pull-up listeners. It must run before
        // loadDataFinished or changeMode, because both use the stored list view.
        setListView(listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        titleView.setTitle(getString(R.string.appliances_comment));
        titleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        titleView.setLineVisible(View.VISIBLE);
        apadter = new AppliancesCommentApadter(this);
        listView.setAdapter(apadter);
    }

    @Override
    public void eventListener(EventBusCenter eventCenter) {

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void pullDown() {
        currentPage = 1;
        loadData();
    }

    @Override
    protected void pullUp() {
        currentPage ++;
        loadData();
    }


    @Override
    protected void loadData() {


        // With goodsId "42", currentPage 2 and pageNum 10, the path becomes APPLIANCE_COMMENT +
        // "42/2/10".
        String url = InterfaceMethod.APPLIANCE_COMMENT + goodsId+"/"+currentPage+"/"+pageNum;
        HttpUtil.get(url, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                mDialog.dismiss();
                CommentBean commentBean = ParserUtils.parser(response.toString(),CommentBean.class);
                // Called before checking the parsed result, so the refresh indicator stops even
                // when the body has no list.
                loadDataFinished();
                if (commentBean != null&&commentBean.list!=null){
                    // The first page replaces what is shown, and later pages are appended after
                    // the existing rows.
                    if (currentPage == 1){
                        apadter.clearData();
                    }
                    apadter.setData(commentBean.list);
                    // A short page means no more comments. For example, 7 rows when pageNum is 10
                    // switches to pull-down only, so pull-up stops requesting pages.
                    if (commentBean.list.size()<pageNum){
                        changeMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else {
                        changeMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                mDialog.dismiss();
                // Undoes the increment made by pullUp, so the next pull-up asks for the same page
                // again. For example, a failed page 3 sets currentPage back to 2. Page 1 is never
                // lowered below 1.
                if (currentPage > 1) currentPage--;
                loadDataFinished();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Passes null as the error body to the JSONObject overload. The rollback and
                // indicator handling are shared, and no error toast is shown because that overload
                // checks for null.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                if (currentPage > 1) currentPage--;
                loadDataFinished();
                // A toast appears only when the server returned a JSON error body.
                if(errorResponse!=null){
                    ErrorMessageUtils.taostErrorMessage(mContext, errorResponse.toString(), getString(R.string.network_not_connected));
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
