/*
 * Shows the detail of one house order. The order bean passed in the intent is read first, then the
 * user's stored workflow roles decide which steps the flow chart shows and which step it marks,
 * and a network request fills a list with the order's step history. initViewsAndEvents must call
 * initInfo before initRole, because initRole matches on the processId and displayName that
 * initInfo copies out. The flow view is set only after both have run. The call button opens the
 * dialer for the manager's phone, and the sale-type text opens the house detail screen chosen by
 * type.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.LogJsons;
import com.quanoto.app.home.homefurnishing.bean.MyOrderNewHouseBean;
import com.quanoto.app.home.homefurnishing.bean.MyOrderRentalBean;
import com.quanoto.app.home.homefurnishing.bean.MyOrderSecondHandBean;
import com.quanoto.app.home.homefurnishing.bean.Rolebean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.ClientStatusView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomefurnishingOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout containerLl;

    /**
     * Default step names for the flow view. initRole replaces the whole array with the visible
     * steps of the matched workflow, so these defaults show only when no workflow matches or
     * parsing fails.
     */
    String[] flows = {"预约", "带看", "报备确认", "认购", "下定", "签约", "结束", "测试"};

    //当前流程
    private String CURRENT_NAME = "";

    //建购金名字
    String goldenName;
    //建购金电话
    String goldenTel;

    String buildName;


    //    交易类型textview
    TextView saleTyepTv;

    //    建购金经理 textview
    TextView jManagerTv;


    //    状态图
    ClientStatusView flowView;

    //流程   服务器端返回的数据
    String processId;

    //    服务器返回数据
    String displayName;

    /**
     * Set by initInfo; loadData appends it to the request URL.
     */
    String orderId;

    /**
     * Order kind set by initInfo: 1 new house, 2 second-hand, 3 rental. It stays 1 when the intent
     * extra is none of the three bean types, and onClick uses it to pick the detail screen.
     */
    int type = 1;

    String houseId;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_detail_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.call).setOnClickListener(this);
        saleTyepTv = (TextView) findViewById(R.id.sale_type);
        flowView = (ClientStatusView) findViewById(R.id.flow_view);
        jManagerTv = (TextView) findViewById(R.id.jgj_info);
        containerLl = (LinearLayout) findViewById(R.id.info_detail);
        ((TextView) findViewById(R.id.title)).setText("预约详情");
        findViewById(R.id.back).setOnClickListener(this);
        saleTyepTv.setOnClickListener(this);


        initInfo();
        initRole();


        // flows may already have been replaced by initRole. CURRENT_NAME stays empty when nothing
        // matched or when no visible step comes before the current one.
        flowView.setStatus(flows);
        flowView.setCurrentFlow(CURRENT_NAME);
        saleTyepTv.setText(buildName);
        jManagerTv.setText(goldenName);
    }

    /**
     * 订单信息
     */
    private void initInfo() {
        try {
            // Reads the order bean under the orderInfo key. The three bean types expose the same
            // fields, so the branches differ only in the cast and the type code.
            Serializable obj = getIntent().getSerializableExtra("orderInfo");
            if (obj instanceof MyOrderNewHouseBean) {
                type = 1;
                MyOrderNewHouseBean bean = (MyOrderNewHouseBean) obj;
                orderId = bean.orderId;
                processId = bean.processId;
                displayName = bean.currentTaskDisplayNameOfOrder;
                goldenName = bean.orderVariableMap.golden.goldenName;
                goldenTel = bean.orderVariableMap.golden.goldenTel;
                buildName = bean.orderVariableMap.title;
                houseId = bean.orderVariableMap.housingId;
            } else if (obj instanceof MyOrderSecondHandBean) {
                type = 2;
                MyOrderSecondHandBean bean = (MyOrderSecondHandBean) obj;
                orderId = bean.orderId;
                processId = bean.processId;
                displayName = bean.currentTaskDisplayNameOfOrder;
                goldenName = bean.orderVariableMap.golden.goldenName;
                goldenTel = bean.orderVariableMap.golden.goldenTel;
                buildName = bean.orderVariableMap.title;
                houseId = bean.orderVariableMap.housingId;
            } else if (obj instanceof MyOrderRentalBean) {
                type = 3;
                MyOrderRentalBean bean = (MyOrderRentalBean) obj;
                orderId = bean.orderId;
                processId = bean.processId;
                displayName = bean.currentTaskDisplayNameOfOrder;
                goldenName = bean.orderVariableMap.golden.goldenName;
                goldenTel = bean.orderVariableMap.golden.goldenTel;
                buildName = bean.orderVariableMap.title;
                houseId = bean.orderVariableMap.housingId;
            }

        } catch (Exception e) {
            // Any failure here, such as a null nested orderVariableMap or golden object, is
            // reported with a toast. Fields assigned before the failure keep their values, and the
            // rest stay null.
            e.printStackTrace();
            ErrorMessageUtils.taostErrorMessage(this,"数据异常");
        }
    }

    @Override
    protected void loadData() {
        // Requests the step history of the order read by initInfo. The handler runs when the
        // response arrives, so the history list fills in after the screen is already shown.
        getOrderDetile(orderId, "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // An empty array leaves the history list as it was.
                if (response.length() > 0) {
                    setTransinfo(response);
                    List<LogJsons> logJsonsList = new ArrayList<>();

                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject jsonOb = response.getJSONObject(i);
                            LogJsons logJsons = new LogJsons();
                            if (jsonOb.has("displayName")) {
                                logJsons.setDisplayName(jsonOb.getString("displayName"));
                            }

                            if (jsonOb.has("createTime")) {
                                logJsons.setDisplayName(jsonOb.getString("createTime"));
                            }
                            if (jsonOb.has("finishTime")) {
                                logJsons.setDisplayName(jsonOb.getString("finishTime"));
                            }
                            logJsonsList.add(logJsons);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failure with a non-JSON body: the raw body text is shown as a toast.
                Toast.makeText(HomefurnishingOrderDetailActivity.this, responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failure with a JSON body: the error object is handed to ErrorMessageUtils for
                // the toast.
                ErrorMessageUtils.taostErrorMessage(HomefurnishingOrderDetailActivity.this,errorResponse);
            }
        });

    }

    /**
     * Finds the workflow whose id equals processId in the role list kept by AppContext, a JSON
     * array of Rolebean. It then rebuilds flows from that workflow's steps and sets CURRENT_NAME.
     * Nothing changes when the stored string is null.
     */
    private void initRole() {
        String str = AppContext.getInstance().getRola();
        final List<String> lis = new ArrayList<String>();
        if (str != null) {

            List<Rolebean> list = null;
            try {
                // A parse failure is swallowed and leaves list null, so the method ends without
                // touching flows.
                list = JSON.parseArray(str, Rolebean.class);
            } catch (Exception e) {
            }
            if (list != null) {


                for (int i = 0; i < list.size(); i++) {

                    // The first matching workflow wins, and the return below stops the search
                    // after it.
                    if (list.get(i).id.equals(processId)) {
                        Toast.makeText(getApplicationContext(), "匹配工作流成功", Toast.LENGTH_LONG).show();
                        List<String> newlist = new ArrayList<String>();
                        String lastTruename ="";
                        String tagName=displayName;
                        try {

                            JSONArray jsarr = new JSONArray(list.get(i).flow);

                            // Each step object needs displayName and visible; a missing key throws
                            // JSONException, which leaves flows unchanged. CURRENT_NAME becomes
                            // the last visible step before the one named displayName. Example:
                            // steps A (visible), B (visible false), C (visible) with displayName C
                            // give newlist [A, C] and CURRENT_NAME A. If C were first,
                            // CURRENT_NAME would stay empty.
                            for (int j = 0; j < jsarr.length(); j++) {
                                JSONObject jsb = new JSONObject(jsarr.get(j).toString());
                                String name = jsb.getString("displayName");
                                if(name.equals(tagName)){
                                    CURRENT_NAME =lastTruename;
                                }

                                // Any visible value other than the string false counts as shown.
                                // Hidden steps are left out of the chart and never become
                                // lastTruename.
                                if(!jsb.getString("visible").equals("false")){
                                    lastTruename = name;
                                    newlist.add(jsb.getString("displayName"));
                                }

                            }
                            // flows is replaced only after the whole array has parsed.
                            String[] arr = (String[]) newlist.toArray(new String[newlist.size()]);
                            flows = arr;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    //循环结束都未找到就代表没找到匹配的流程
                    if (i == list.size() - 1) {
                        // Reached only on the last item when no earlier item matched, because a
                        // match returns first. An empty list shows no toast at all.
                        Toast.makeText(getApplicationContext(), "没有匹配的工作流", Toast.LENGTH_LONG).show();
                    }

                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.call:
                // Nothing happens when there is no phone number.
                if (!TextUtils.isEmpty(goldenTel)) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent callIntent = new Intent(
                            Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + goldenTel));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }

                break;
            case R.id.sale_type:
                if (!TextUtils.isEmpty(houseId)) {
                    // type 1 opens the new-house detail, 2 the second-hand detail, and any other
                    // value the rental detail. Each screen receives houseId.
                    Intent i = new Intent(this, type == 1 ? HomefurnishingNewHoseDetailActivity.class
                            : type == 2 ? HomefurnishingSecondHandHouseDetailActivity.class : HomefurnishingRentalDetailActivity.class);
                    i.putExtra("houseId", houseId);
                    startActivity(i);
                }
                break;

        }
    }


    /**
     * 请求订单流程详情
     */
    public void getOrderDetile(String orderid, String json, JsonHttpResponseHandler jsonHttpResponseHandler) {
        // The order id is concatenated straight onto the endpoint path, so a null id becomes the
        // text null in the URL.
        String url = InterfaceMethod.orderDetail + orderid;
        LogUtils.e(url);
        // The handler receives the parsed response; loadData's success path expects a JSON array.
        HttpUtil.get(url, jsonHttpResponseHandler);
    }

    /**
     * Rebuilds the history list: one TextView per response entry, each showing a fixed label
     * followed by the entry's display name and finish time in parentheses.
     */
    private void setTransinfo(JSONArray response) {
        // Clearing first keeps a repeated load from stacking duplicate rows.
        containerLl.removeAllViews();
        // sb is cleared for each entry, so each TextView shows only its own entry.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < response.length(); i++) {
            try {
                sb.setLength(0);
                JSONObject jsonOb = response.getJSONObject(i);
                LogJsons logJsons = new LogJsons();
                if (jsonOb.has("displayName")) {
                    logJsons.setDisplayName(jsonOb.getString("displayName"));
                }
                if (jsonOb.has("createTime")) {
                    logJsons.setCreateTime(jsonOb.getString("createTime"));
                }
                if (jsonOb.has("finishTime")) {
                    logJsons.setFinishTime(jsonOb.getString("finishTime"));
                }

                sb.append("●确定预约接待人");
                sb.append("(");
                sb.append(logJsons.getDisplayName());
                sb.append(logJsons.getFinishTime());
                sb.append(")");
                if (i != response.length()) {
                    sb.append("\n");
                }
                TextView view = new TextView(this);
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pa.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.flow_detail_margin), 0, getResources().getDimensionPixelOffset(R.dimen.flow_detail_margin));
                view.setText(sb.toString());
                containerLl.addView(view);

            } catch (JSONException e) {
                // A malformed entry is skipped, and the rows around it are still added.
                e.printStackTrace();
            }
        }
    }
}
