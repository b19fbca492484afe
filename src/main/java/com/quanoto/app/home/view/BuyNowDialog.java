/*
 * Shows a full-screen purchase sheet for a housekeeping item. The constructor inflates the layout,
 * then parses a product JSON string into price, guarantee text and spec groups, and a date JSON
 * array into a selectable date grid. setButton configures the buy button's label and clickability,
 * and setEventId with setEventData swap in another item by replacing ids and re-parsing. Tapping
 * buy requires a chosen date whenever dates exist. It then sends a direct purchase request behind
 * a progress dialog and closes the sheet on success, or opens the login screen when no user is
 * signed in.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.appliances.adapter.TimeGridAdapter;
import com.quanoto.app.home.index.bean.HouseKeepingJZhenDates;
import com.quanoto.app.home.index.bean.HouseKeepingSpecList;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.ToolsUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyNowDialog extends Dialog implements OnClickListener {
    private Context context;
    private ImageView iv_close;
    private TextView tv_price, tv_picc, tv_buy, tv_seckill;
    private String data;
    private String skuId;
    private String groupId;
    private GridView time_grid;
    private TimeGridAdapter adapter;
    /**
     * Entries line up with the grid adapter's positions, so the adapter's selected index picks the
     * date from this list.
     */
    private List<HouseKeepingJZhenDates> list;
    private String dayData;
    /**
     * onClick uses its length to decide whether a date must be chosen; it stays null when dayData
     * is not a valid JSON array.
     */
    private JSONArray jsonArray;
    private LinearLayout linear2, ll_time, ll_standard;
    private CustomProgressDialog dialog;
    private String activityId;
    private int belongType;
    /**
     * Makes the next getJsonData call remove the old spec rows first; it is reset once used.
     */
    private boolean eventFlag = false;

    /**
     * result is the product JSON and dayData the date JSON array; activityId must be non-null
     * because initView logs its length.
     */
    public BuyNowDialog(Activity context, String result, String dayData, int belongType, String
            groupId, String skuId, String activityId) {
        super(context, R.style.purchaseDialogStyle);
        this.context = context;
        this.data = result;
        this.dayData = dayData;
        this.belongType = belongType;
        this.groupId = groupId;
        this.skuId = skuId;
        this.activityId = activityId;
        initView();
    }

    /**
     * groupId is copied into every parsed spec item, so call this before setEventData when
     * switching items.
     */
    public void setEventId(String groupId, String skuId, String activityId) {
        this.groupId = groupId;
        this.skuId = skuId;
        this.activityId = activityId;
    }

    public void setBelongType(int belongType) {
        this.belongType = belongType;
    }

    /**
     * Re-parses the product JSON and replaces the spec rows; the date grid is left as it was.
     */
    public void setEventData(String result) {
        eventFlag = true;
        getJsonData(result);
    }

    private void initView() {
        LogUtils.e("activityId.length-->" + activityId.length());
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_buy_now, null);
        getWindow().setContentView(view);

        getWindow().setWindowAnimations(R.style.commonAnimDialogStyle); // 添加动画


        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取window属性
        lp.dimAmount = 0.5f; // 管理背景灰度
        getWindow().setAttributes(lp);

        getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT); // 设置窗口宽度为充满全屏
        view.setFocusableInTouchMode(false);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_seckill = (TextView) view.findViewById(R.id.tv_seckill);
        tv_picc = (TextView) view.findViewById(R.id.tv_picc);
        tv_buy = (TextView) view.findViewById(R.id.tv_buy);
        linear2 = (LinearLayout) view.findViewById(R.id.linear2);
        ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        ll_standard = (LinearLayout) view.findViewById(R.id.ll_standard);
        time_grid = (GridView) view.findViewById(R.id.time_grid);
        iv_close.setOnClickListener(this);
        tv_buy.setOnClickListener(this);

        // The product JSON is parsed before the date JSON, and both rely on the view references
        // found above.
        getJsonData(data);
        getJsonDayData(dayData);
    }

    /**
     * reservation selects the normal buy label. Otherwise secKill selects an inactive coming-soon
     * state, ignoring button, over the active rush-buy label. button false keeps the chosen label
     * but makes it unclickable with paler text. Example: (false, true, false) gives a clickable
     * rush-buy button tagged 2.
     */
    public void setButton(boolean reservation, boolean button, boolean secKill) {
        if (reservation) {
            tv_buy.setText("立即购买");
            tv_buy.setClickable(true);
            tv_buy.setBackgroundResource(R.color.color_ff6600);
            tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
            if (!button) {
                tv_buy.setClickable(false);
                tv_buy.setTextColor(Color.parseColor("#FF8C59"));
            }
        } else {
            if (secKill) { // 秒杀即将开始
                tv_buy.setClickable(false);
                tv_buy.setText("即将开抢");
                tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
                tv_buy.setBackgroundResource(R.color.color_ff9900);
            } else { // 立即抢购按钮
                tv_buy.setText("立即抢购");
                tv_buy.setTag(2);
                tv_buy.setClickable(true);
                tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
                tv_buy.setBackgroundResource(R.color.color_ff6600);
                if (!button) {
                    tv_buy.setClickable(false);
                    tv_buy.setTextColor(Color.parseColor("#FF8C59"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_buy:
                String time = null;
                // A date is required only when the date array had entries. The adapter exists only
                // in that case, so this check also keeps it from being read while null. With no
                // dates the purchase goes out with a null time.
                if (jsonArray != null && jsonArray.length() > 0) {
                    if (adapter.getSelectIndex() != -1) {
                        time = list.get(adapter.getSelectIndex()).getDateDay();
                        toHttp(time);
                    } else {
                        ToolsUtil.showToast(context, "请选择服务时间");
                    }
                } else {
                    toHttp(time);
                }

                break;
        }
    }

    /**
     * Non-null user info counts as signed in; otherwise the login screen opens and no request is
     * sent.
     */
    private void toHttp(String time) {
        if (AppContext.getInstance().getUserInfo() != null) {
            // The progress dialog is created once and reused across purchase attempts.
            if (dialog == null) {
                dialog = new CustomProgressDialog(context, "正在加载中...");
            }
            dialog.show();

            // Buys with the stored skuId, groupId and activityId, the fixed 1.0 value and the
            // chosen date. On failure the server text is shown with a fallback message and the
            // sheet stays open; on success the sheet closes.
            ShoppingCartUtil.directPurchaseHouseKeeping(context, skuId, groupId, 1.0, activityId, time, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ErrorMessageUtils.taostErrorMessage(context, responseString, "数据访问失败！");
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    dialog.dismiss();
                    dismiss();
                }
            });
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }


    private void getJsonData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            tv_picc.setText(jsonObject.getString("orderEnsureText"));
            // Zero stock only pales the button text; clickability is left to setButton.
            int stock = jsonObject.getInt("stock");
            if (stock == 0) {
                tv_buy.setTextColor(Color.parseColor("#FF8C59"));
            }
            // A JSON null favourablePric stringifies as "null". The discounted price and tag show
            // only for belongType 3 with a non-null favourablePric; otherwise sellPrice shows and
            // the tag is hidden.
            if (belongType != 3 || jsonObject.get("favourablePric").toString().equals("null")) {
                tv_seckill.setVisibility(View.GONE);
                tv_price.setText(context.getResources().
                        getString(R.string.rmb_symbols) + jsonObject.get("sellPrice").toString());
            } else {
                tv_price.setText(context.getResources().
                        getString(R.string.rmb_symbols) + jsonObject.get("favourablePric").toString());
                tv_seckill.setVisibility(View.VISIBLE);
                tv_seckill.setText(jsonObject.get("tagName").toString());
            }
            // Only a re-parse started by setEventData clears old rows; the first parse from
            // initView appends without clearing.
            if (eventFlag) {
                eventFlag = false;
                ll_standard.removeAllViews();
            }
            JSONArray array = jsonObject.getJSONArray("specList");
            LogUtils.e("array.length-->" + array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                JSONArray array1 = object.getJSONArray("list");
                String title = object.getString("name");
                List<HouseKeepingSpecList> list = new ArrayList<HouseKeepingSpecList>();
                for (int j = 0; j < array1.length(); j++) {
                    JSONObject object1 = array1.getJSONObject(j);
                    HouseKeepingSpecList list1 = new HouseKeepingSpecList();
                    list1.setChecked(object1.getBoolean("checked"));
                    list1.setSkuId(object1.getString("skuId"));
                    list1.setSpecId(object1.getString("specId"));
                    list1.setSpecValueId(object1.getInt("specValueId"));
                    list1.setSpecValueName(object1.getString("specValueName"));
                    list1.setGroupId(groupId);
                    list1.setIsShow((list1.isChecked()) ? 0 : 1);
                    list.add(list1);
                }
                LogUtils.e("list.size-->" + list.size());
                // Each spec group gets its own inflated block holding its title and a flow layout
                // of value views built by FlowTextView.
                View view = LayoutInflater.from(context).inflate(R.layout.house_keeping_standard,
                        null);
                TextView grid_title = (TextView) view.findViewById(R.id.grid_title);
                FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flow);
                FlowTextView flowTextView = new FlowTextView(context);
                flowTextView.initView(flowLayout, list);
                grid_title.setText(title);
                ll_standard.addView(view);
            }
        } catch (Exception e) {
            // Any parse error ends parsing here. Price, text and spec rows already set stay in
            // place, and later groups are not added.
            e.printStackTrace();
        }
    }

    private void getJsonDayData(String result) {
        try {
            // The list is replaced before parsing, so a malformed outer array leaves it empty.
            list = new ArrayList<HouseKeepingJZhenDates>();
            JSONArray array = new JSONArray(result);
            jsonArray = array;
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    HouseKeepingJZhenDates dates = new HouseKeepingJZhenDates();
                    dates.setIsShow(object.getInt("isShow"));
                    dates.setWeekDay(object.getString("weekDay"));
                    dates.setDateDay(object.getString("dateDay"));
                    // Tags store each date's position in the list.
                    dates.setTags(i);
                    list.add(dates);
                }
                adapter = new TimeGridAdapter(context, list);
                time_grid.setAdapter(adapter);
            } else {
                // With no dates both date sections are hidden, and onClick then buys without a
                // time.
                linear2.setVisibility(View.GONE);
                ll_time.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
