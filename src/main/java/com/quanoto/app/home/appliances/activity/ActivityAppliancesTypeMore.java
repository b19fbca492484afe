/*
 * Shows a pull-to-refresh list of goods for one activity id and opens a detail screen when a row
 * is tapped. initViewsAndEvents reads the intent extras, shows a loading dialog, wires the list
 * and adapter, and builds the request url last. loadData, pullDown and pullUp each go through
 * downLoadInfo, which fetches a JSON array from that url and hands it to parseAndSetting to fill
 * the adapter. The activity stays registered on the default EventBus from onCreate to onDestroy.
 */
package com.quanoto.app.home.appliances.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.adapter.AppliancesTypeMoreAdapter;
import com.quanoto.app.home.appliances.bean.GoodsInnerInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAppliancesTypeMore extends ContainsListViewActivity {

    @Bind(R.id.titleView)
    SimpleCommomTitleView mTitleView;

    @Bind(R.id.lv_classification)
    PullToRefreshListView mListView;

    AppliancesTypeMoreAdapter adapter;

    String activityId;
    String cityId;
    CustomProgressDialog mDialog;
    String url;

    int type ; //1 is appliances, 2 is furniture


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_activity_classification;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
        // Registration comes before super.onCreate and is undone in onDestroy; EventBus keeps the
        // registered instance, so the two calls must stay paired.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {

        // The extras decide the type (default 1), the activity id (default "1") and the title
        // text, which is read under the String_Tag_url key.
        if (getIntent().getExtras() != null) {
            type =getIntent().getExtras().getInt(Constants.Tag.Int_Tag, 1);
            activityId = getIntent().getExtras().getString(Constants.Tag.String_Tag,"1");
            mTitleView.setTitle(getIntent().getExtras().getString(Constants.Tag.String_Tag_url));
        }else{
            if (type == 1) {
                mTitleView.setTitle(getString(R.string.appliances_appliance));
            } else if (type == 2) {
                mTitleView.setTitle(getString(R.string.appliances_furniture));
            }
        }


        // The dialog stays up until downLoadInfo gets a success or failure callback, and each of
        // those callbacks dismisses it.
        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.show();

        mTitleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE);
        mTitleView.setLineVisible(View.VISIBLE);

        //设置可刷新的列表
        setListView(mListView);
        //listView的设置
        adapter = new AppliancesTypeMoreAdapter(ActivityAppliancesTypeMore.this);
        mListView.setAdapter(adapter);


        // A transparent selector removes the pressed-row highlight of the inner ListView.
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        //设置模式
        changeMode(PullToRefreshBase.Mode.DISABLED);

        //listView的条目点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter index is the reported position minus one, so the first goods row,
                // reported at position 1, reads item 0.
                GoodsInnerInfo info = (GoodsInnerInfo) adapter.getItem(position - 1);
                Bundle b = new Bundle();
                b.putString(Constants.Tag.String_Tag, info.goodsId);
                // The detail screen gets type plus one: 1 becomes 2 and 2 becomes 3.
                b.putInt(Constants.Tag.Int_Tag, type + 1);
                AppContext.getInstance().intentJump(mContext, AppliancesDetailsActivity.class, b);
            }
        });

        // This is built after the extras are read, and every request in downLoadInfo uses it, so
        // loading must not start before initViewsAndEvents has run.
        url = InterfaceMethod.APPLIANCE_MORE + activityId;
    }

    @Override
    protected void loadData() {

        downLoadInfo();


    }


    @Override
    public void eventListener(EventBusCenter eventCenter) {

    }

    @Override
    protected void pullDown() {
        //清空数据
        adapter.clearData();
        // pullDown empties the adapter before reloading, while pullUp reloads without clearing it.
        downLoadInfo();
    }

    @Override
    protected void pullUp() {
        downLoadInfo();
    }

    public void downLoadInfo() {
        // Only the array form of onSuccess is overridden, so the list is filled only when the
        // server answers with a JSON array.
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                mDialog.dismiss();
                parseAndSetting(response);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mDialog.dismiss();
                // A toast appears only when a text body came back; the JSON-error overload below
                // only dismisses the dialog.
                if (responseString != null) {
                    ErrorMessageUtils.taostErrorMessage(mContext, responseString, getString(R.string.network_not_connected));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
            }
        });
    }

    private void parseAndSetting(JSONArray response) {
        try {
            // fastjson maps each array element onto GoodsInnerInfo. A null result leaves the
            // adapter untouched, and a parse error is logged without changing the list.
            List<GoodsInnerInfo> list = JSON.parseArray(response.toString(), GoodsInnerInfo.class);
            if(list != null){
                adapter.setData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        //反注册事件

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
