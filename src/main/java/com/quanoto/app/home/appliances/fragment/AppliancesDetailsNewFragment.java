/*
 * Builds a goods detail screen from a JSON payload and rebuilds it when new data arrives over
 * EventBus. initViewsAndEvents reads the skuId, groupId and JSON string from the arguments and
 * calls getJson. getJson reads the header fields, walks the "data" array so that toModule can add
 * one view per module, configure the purchase dialog or load the web view, and then calls
 * setButton to set the buy button. The countdown module calls getMss, which sets isMss and posts a
 * HouseKeepingTimeEvent; the stock module sets stock. setButton reads both values, so it has to
 * run after the loop. skuId, groupId, json and isFlag are static, so every instance shares them
 * and the event handlers overwrite them.
 */
package com.quanoto.app.home.appliances.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.appliances.bean.GoodsIntroduce;
import com.quanoto.app.home.appliances.bean.GoodsSpec;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.appliances.modelview.GoodsModelBanner;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.view.DetailsModelHelper;
import com.quanoto.app.home.housekeeping.activity.DecorationOrderHomepageActivity_new;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.index.bean.HouseKeepingClickableEvent;
import com.quanoto.app.home.index.bean.HouseKeepingEvent;
import com.quanoto.app.home.index.bean.HouseKeepingTimeEvent;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.view.BuyNowDialog;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CouponsDialog;
import com.quanoto.app.home.view.HouseKeepingCountDownTimer;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家电详情
 */
public class AppliancesDetailsNewFragment extends NetStateBaseFragment {
    /**
     * Built on the first share click and reused after that, so later shares keep the content
     * captured on that first click.
     */
    private CommShareDialog commShareDialog;
    SimpleCommomTitleView mTitleView;
    TextView mBuy;
    private LinearLayout view_module;
    private LinearLayout ll_fei_call;
    private WebView web_view;
    private BuyNowDialog dialog;
    private CouponsDialog mCouponDialog;
    private DetailsModelHelper helper;
    private GoodsSpec info;
    /**
     * Static and shared by all instances: set from the arguments, then overwritten by every event
     * response. The refetch URL in the clickable-event handler is built from these values.
     */
    public static String skuId = "";
    public static String groupId = "";
    public static String json = ""; //存取json
    public static boolean isFlag = false;
    private Context mContext;
    private ShareAndHomePopUtils mPopUtils;
    private String jzhenDates;
    /**
     * The module array from the last parsed payload. getActivityId scans it again while the stock
     * module is being handled.
     */
    private JSONArray arrayData;
    private int belongType;
    private String orderType;

    private int status;
    /**
     * Set only by a "0103" module. If a payload has no such module, the value from the previous
     * payload stays in place.
     */
    private int stock;
    /**
     * Set by getMss: 0 while counting down to the start, 1 while counting down to the end. It is
     * left unchanged when the countdown state is neither of these.
     */
    private int isMss;
    private String blindAppointUrl;

    /**
     * The bundle must carry the skuId, groupId and JSON string keys that initViewsAndEvents reads,
     * because the view is built from that JSON without a network call.
     */
    public static AppliancesDetailsNewFragment newFragment(Bundle args) {
        AppliancesDetailsNewFragment newFragment = new AppliancesDetailsNewFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this fragment into event bus binding, which the onEventMainThread
        // handlers below rely on.
        return true;
    }

    /**
     * A pushed response replaces the whole screen content through getResponseFromEvent.
     */
    public void onEventMainThread(HouseKeepingEvent eventCenter) {
        LogUtils.e("onEventMainThread-->" + eventCenter.getResponse().toString());
        getResponseFromEvent(eventCenter.getResponse());
    }

    public void onEventMainThread(HouseKeepingClickableEvent eventCenter) {
        LogUtils.e("HouseKeepingClickableEvent-->" + eventCenter.isClickable());
        // The isClickable flag is only logged. The details are fetched again from the server using
        // the current static groupId and skuId.
        String detailUrl = InterfaceMethod.GOODS_DETAILS_URL + groupId + "/" + skuId;
        HttpUtil.get(detailUrl, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.e("HouseKeepingClickableEvent-->onSuccess!-->" + response.toString());
                getResponseFromEvent(response);

            }

            // On failure nothing happens, so the current content stays on screen.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }



    @Override
    protected int getContentViewLayoutId() {
        LogUtils.e("AppliancesDetailsNewFragment-->getContentViewLayoutId");
        return R.layout.appliances_new_details_comtainer;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    /**
     * Fields are assigned in order, so if a key is missing, the fields already written keep their
     * new values and the old modules are not cleared. Clearing view_module before getJson stops
     * modules from being duplicated. The web view is not inside view_module, so it is only
     * reloaded when a new "0104" module arrives.
     */
    private void getResponseFromEvent(JSONObject jsonObjecct) {
        try {
            skuId = jsonObjecct.getString("skuId");
            groupId = jsonObjecct.getString("groupId");
            belongType = jsonObjecct.getInt("belongType");
            view_module.removeAllViews();
            getJson(jsonObjecct.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The views have to be found and the listeners attached before getJson runs at the end,
        // because getJson writes to the title, view_module, the web view and the buy button.
        mContext = getActivity();
        ShareSDK.initSDK(mContext);
        ll_fei_call = (LinearLayout) view.findViewById(R.id.ll_fei_call);
        view_module = (LinearLayout) view.findViewById(R.id.view_module);
        web_view = (WebView) view.findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        mTitleView = (SimpleCommomTitleView) view.findViewById(R.id.title_view);
        mBuy = (TextView) view.findViewById(R.id.tv_buy);
        mTitleView.showOrHideView(0, 8, 0, 8, 0, 8, 8);
        mTitleView.setLineVisible(View.VISIBLE);
        helper = DetailsModelHelper.getInstance();
        // false selects the non-gray set of title icons.
        setTitleIcon(false);
        mPopUtils = new ShareAndHomePopUtils();
        mPopUtils.showOrHideItem(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        initPopEvent();
        mBuy.setOnClickListener(mOnClickListener);
        ll_fei_call.setOnClickListener(mOnClickListener);
        skuId = getArguments().getString(Constants.Tag.String_Tag_SkuId);
        groupId = getArguments().getString(Constants.Tag.String_Tag_GroupId);
        json = getArguments().getString(Constants.Tag.String_Tag);
        // A missing "isJiaZheng" flag defaults to false.
        isFlag = getArguments().getBoolean("isJiaZheng", false);

        getJson(json);

    }

    private void getJson(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            mTitleView.setTitle(jsonObject.optString("goodsName"));
            // These keys are read with get/getInt/getString, so if any of them is missing, a
            // JSONException stops the whole parse before any module is added. Only goodsName is
            // optional, through optString.
            jzhenDates = jsonObject.get("jzhenDates").toString();
            belongType = jsonObject.getInt("belongType");
            orderType = jsonObject.getString("orderType");
            status = jsonObject.getInt("status");

            blindAppointUrl = jsonObject.get("blindAppointUrl").toString();

            arrayData = jsonObject.getJSONArray("data");

            for (int i = 0; i < arrayData.length(); i++) {
                JSONObject object = arrayData.getJSONObject(i);
                // Each module's "data" is passed on as a string, so every module handler parses
                // its own content.
                toModule(object.getString("moduleType"), object.getString("data"));
            }
            // stock and isMss come from fields that the module loop has just updated, not from
            // this payload's header.
            setButton(orderType, belongType, status, stock, isMss, mBuy);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置按钮状态
     */
    private void setButton(String orderType, int belongType, int status, int stock, int isMss, TextView buy) {
        // The tag written here selects the branch in the click listener: 0 for appointment, 1 for
        // blind appointment, 2 for purchase. An orderType matching no case leaves the button as it
        // was.
        switch (orderType) {
            case "APPOINTMENT": //预约
                buy.setTag(0);
                buy.setText("立即预约");
                buy.setClickable(true);
                buy.setTextColor(Color.parseColor("#FFFFFF"));
                buy.setBackgroundResource(R.color.color_ff9900);
                // The appointment button is only clickable when status is 1 and stock is positive.
                // Otherwise it is disabled and gets a lighter text color.
                if (status == 1 && stock > 0) {
                    buy.setClickable(true);
                    buy.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    buy.setClickable(false);
                    buy.setTextColor(Color.parseColor("#FFB058"));
                }
                break;
            case "BLIND_APPOINTMENT": //盲约
                buy.setTag(1);
                buy.setText("立即预约");
                buy.setClickable(true);
                buy.setTextColor(Color.parseColor("#FFFFFF"));
                buy.setBackgroundResource(R.color.color_ff9900);

                if (status == 1 && stock > 0) {
                    buy.setClickable(true);
                    buy.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    buy.setClickable(false);
                    buy.setTextColor(Color.parseColor("#FFB058"));
                }
                break;
            case "ORDER"://下单
                // For purchase orders the button always stays clickable; availability is passed to
                // the purchase dialog instead. This path needs the dialog to have been created
                // already by a "0103" module earlier in the same module loop.
                if (belongType == 3) {
                    // isMss 0 means getMss is still counting down to the start, so the button
                    // shows a pre-sale label.
                    if (isMss == 0) {
                        buy.setClickable(true);
                        buy.setTag(2);
                        buy.setText("即将开抢");
                        buy.setTextColor(Color.parseColor("#FFFFFF"));
                        buy.setBackgroundResource(R.color.color_ff9900);
                        dialog.setButton(false, true, true);
                    } else {
                        buy.setText("立即抢购");
                        buy.setTag(2);
                        buy.setClickable(true);
                        buy.setBackgroundResource(R.color.color_ff6600);
                        if (status == 1 && stock > 0) {
                            buy.setClickable(true);
                            buy.setTextColor(Color.parseColor("#FFFFFF"));
                            dialog.setButton(false, true, false);
                        } else {
                            buy.setClickable(true);
                            buy.setTextColor(Color.parseColor("#FFFFFF"));
                            dialog.setButton(false, false, false);
                        }
                    }
                } else {
                    buy.setTag(2);
                    buy.setText("立即购买");
                    buy.setClickable(true);
                    buy.setBackgroundResource(R.color.color_ff6600);
                    if (status == 1 && stock > 0) {
                        buy.setClickable(true);
                        buy.setTextColor(Color.parseColor("#FFFFFF"));
                        dialog.setButton(true, true, false);
                    } else {
                        buy.setClickable(true);
                        buy.setTextColor(Color.parseColor("#FFFFFF"));
                        dialog.setButton(true, false, false);
                    }
                }

                break;
        }
    }

    /**
     * 按模块类型添加对应视图
     */
    private void toModule(String category, String content) {
        View view;
        switch (category) {
            case "0101": //轮播图
                GoodsModelBanner modelBanner = new GoodsModelBanner(mContext, content, true);
                view_module.addView(modelBanner);
                break;
            case "0102": //倒计时
                try {
                    HouseKeepingCountDownTimer mDownTimerView = new HouseKeepingCountDownTimer(mContext, null);
                    mDownTimerView.setBuyTag(new JSONObject(content).get("tagName").toString(),
                            new JSONObject(content).get("favourablePric").toString());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");

                    GoodsIntroduce mData = ParserUtils.parser(content, GoodsIntroduce.class);

                    long s = getMss(mData, format, mDownTimerView);
                    LogUtils.e("mss-->" + s);
                    // A result of 0 (an unknown state, or equal times) leaves the timer unset and
                    // not started, but it is still added to the layout.
                    if (s != 0) {
                        // The millisecond difference is split into whole units. For example, s =
                        // 90,061,000 gives days 1 (86,400,000), and the remaining 3,661,000 gives
                        // hours 1, minutes 1 and seconds 1.
                        long days = s / (1000 * 60 * 60 * 24);
                        LogUtils.e("days-->" + days);
                        long hours = (s % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        LogUtils.e("hours-->" + hours);
                        long minutes = (s % (1000 * 60 * 60)) / (1000 * 60);
                        LogUtils.e("minutes-->" + minutes);
                        long seconds = (s % (1000 * 60)) / 1000;
                        LogUtils.e("seconds-->" + seconds);
                        if (mDownTimerView != null) {
                            mDownTimerView.stop();
                        }

                        mDownTimerView.setTime((int) days, (int) hours, (int) minutes, (int) seconds);
                        mDownTimerView.start();
                    }
                    view_module.addView(mDownTimerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "0103":
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // If stock is missing, the exception is caught and the old stock is kept, but
                    // the dialog is still created or updated below.
                    stock = jsonObject.getInt("stock");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String activityId = getActivityId(arrayData);
                // The dialog is created once and then updated in place on later payloads. An open
                // dialog is closed only when the new payload is an appointment type, because those
                // payloads do not use it.
                if (dialog == null) {
                    dialog = new BuyNowDialog((Activity) mContext, content, jzhenDates, belongType, groupId, skuId, activityId);
                } else {
                    if (dialog.isShowing() && (orderType.equals("APPOINTMENT") || orderType.equals("BLIND_APPOINTMENT"))) {
                        dialog.dismiss();
                    }
                    dialog.setBelongType(belongType);
                    dialog.setEventId(groupId, skuId, activityId);
                    dialog.setEventData(content);
                }
                break;
            case "0104":
                try {

                    JSONObject jsonObject = new JSONObject(content);
                    web_view.loadUrl(jsonObject.getString("goodsDetailUrl"));
                    // Every link is loaded inside the same WebView; returning true keeps the
                    // navigation out of an external browser.
                    web_view.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });

                    ViewGroup.LayoutParams webViewLoauot = web_view.getLayoutParams();
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the web view grows to fit its
                    // page.
                    webViewLoauot.height = -2;

                    web_view.setLayoutParams(webViewLoauot);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "0105":
                view = LayoutInflater.from(mContext).inflate(R.layout.view_house_keeping_coupon, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coupon dialog is created on the first tap and reused after that.
                        if (mCouponDialog == null) {
                            mCouponDialog = new CouponsDialog((Activity) mContext);
                        }
                        mCouponDialog.show();
                    }
                });
                view_module.addView(view);
                break;

            default://其他默认情况
                // Any other module type goes to DetailsModelHelper. A null result means the type
                // is not supported, and nothing is added.
                BaseModel model = helper.getModel(mContext, category, content);
                if (model != null) {
                    view_module.addView(model);
                }
                break;
        }
    }

    /**
     * 获取activityId
     */
    private String getActivityId(JSONArray arrayData) {
        // Only "0102" modules are examined. When there are several, the last one that has an
        // activityId wins, and "" is returned when none has one.
        String activityId = "";
        for (int i = 0; i < arrayData.length(); i++) {
            try {
                JSONObject object = arrayData.getJSONObject(i);
                if (object.getString("moduleType").equals("0102")) {
                    // Here the module data has to be a JSON object. An element whose data is not
                    // an object throws, is logged, and the loop moves on to the next element.
                    JSONObject moduleData = object.getJSONObject("data");
                    if (moduleData.has("activityId")) {
                        // A JSON null turns into the string "null" through toString, so it is
                        // mapped to an empty id.
                        if (moduleData.get("activityId").toString().equals("null")) {
                            activityId = "";
                        } else {
                            activityId = moduleData.get("activityId").toString();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return activityId;
    }

    /**
     * 各种点击事件
     */
    private void initPopEvent() {
        mTitleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                mPopUtils.showDetailMorePop(mContext, mTitleView.rightIcon, R.mipmap.pop_arrow_gray);
            }
        });

        //首页
        mPopUtils.setHomeClick(new ShareAndHomePopUtils.HomeClickListener() {
            @Override
            public void clickHome() {
                // Posts a bus event before opening the home activity.
                EventBus.getDefault().post(new EventBusCenter<>(19));
                mContext.startActivity(new Intent(mContext, HomeMainActivity.class));
            }
        });

        //搜索
        mPopUtils.setSarchClick(new ShareAndHomePopUtils.SearchClickListener() {
            @Override
            public void clickSearch() {
                mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 6));

            }
        });
        //分享
        showShare();

        //消息
        mPopUtils.setMessageClick(new ShareAndHomePopUtils.MessageClickListener() {
            @Override
            public void clickMessage() {
                // Opening messages needs a logged-in user; without one the login screen opens
                // instead.
                if (AppContext.getInstance().getUserInfo() != null) {
                    mContext.startActivity(new Intent(mContext, HomefurnishingMessageActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));

                }
            }
        });

        //购物车
        mTitleView.setTitleCartViewClickListener(new SimpleCommomTitleView.TitleCartViewClickListener() {
            @Override
            public void clickCartView() {

                mContext.startActivity(new Intent(mContext, ShoppingCartActivity.class));
            }
        });
    }

    /**
     * 分享
     */
    private void showShare() {
        mPopUtils.setShareClick(new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                // Sharing does nothing until ProductDetailsActivity has share info.
                if (mPopUtils == null || ProductDetailsActivity.mShareInfo == null) {
                    return;
                }
                if (commShareDialog == null) {
                    Bundle mBundle = new Bundle();
                    String url = "http://m.shop.example/download.html";

                    // The default download page is used only when the product's detail URL is
                    // empty.
                    if (!TextUtils.isEmpty(ProductDetailsActivity.info.mDetailUrl)) {
                        url = ProductDetailsActivity.info.mDetailUrl;
                    }
                    mBundle.putString("title", ProductDetailsActivity.mShareInfo.title);
                    mBundle.putString("titleUrl", url);
                    mBundle.putString("text", ProductDetailsActivity.mShareInfo.title);
                    mBundle.putString("imageUrl", ProductDetailsActivity.mShareInfo.pic);
                    mBundle.putString("url", url);
                    mBundle.putString("site", mContext.getString(R.string.app_name));
                    mBundle.putString("siteUrl", url);
                    mBundle.putString("dec", ProductDetailsActivity.mShareInfo.title);
                    commShareDialog = new CommShareDialog((Activity) mContext, mBundle);
                    commShareDialog.setIsAppliance(0);
                    commShareDialog.show();
                } else {
                    commShareDialog.show();
                }

            }
        });
    }

    /**
     * 设置头title的看icon
     */
    private void setTitleIcon(Boolean isTurn) {
        if (isTurn) {
            mTitleView.setrightIconResource(R.mipmap.icon_more_gray);
            mTitleView.setLeftIconResource(R.mipmap.icon_goback_gray);
            mTitleView.setCartResource(R.mipmap.icon_cart_gray);
        } else {
            mTitleView.setrightIconResource(R.mipmap.icon_more);
            mTitleView.setLeftIconResource(R.mipmap.icon_goback);
            mTitleView.setCartResource(R.mipmap.icon_cart);
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_fei_call:
                    GoldenManagerHelper helper = new GoldenManagerHelper();
                    helper.getFeiPaiManager(mContext);
                    break;
                case R.id.tv_buy:
                    // The tag set by setButton decides the action. Other ids and tags are ignored.
                    switch ((Integer) v.getTag()) {
                        case 0://0代表预约
                            if (AppContext.getInstance().getUserInfo() != null) {
                                Bundle bundle = new Bundle();
                                // The appointment screen takes its ids from
                                // ProductDetailsActivity.info, not from this fragment's static
                                // skuId and groupId. A login is required first.
                                bundle.putString("skuId", ProductDetailsActivity.info.skuId);
                                bundle.putString("groupId", ProductDetailsActivity.info.groupId);
                                if (ProductDetailsActivity.mShareInfo != null) {
                                    bundle.putString("titleName", ProductDetailsActivity.mShareInfo.title);
                                } else {
                                    bundle.putString("titleName", "预约");
                                }

                                AppContext.getInstance().intentJump((Activity) mContext, DecorationOrderHomepageActivity_new.class, bundle);
                            } else {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }
                            break;
                        case 1://盲约点进去直接跳H5
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Tag.String_Tag, blindAppointUrl);
                            // The blind appointment jumps straight to the H5 page given by
                            // blindAppointUrl from the last payload.
                            AppContext.getInstance().intentJump(getActivity(), MainH5Actvity.class, bundle);
                            break;
                        case 2: //直接购买
                            // Shows the purchase dialog that the "0103" module created and
                            // configured.
                            dialog.show();
                            break;
                    }
                    break;

            }
        }
    };

    /**
     * 计算时间
     */
    private long getMss(GoodsIntroduce mData, SimpleDateFormat format, HouseKeepingCountDownTimer mDownTimerView) throws ParseException {
        Date startDate;
        Date endDate;
        long mss = 0;
        // The times are epoch milliseconds from the parsed module. Each one used is formatted to a
        // second-precision string and parsed back, which drops the milliseconds. For example, now
        // 1,000,500 and start 1,060,000 become 1,000,000 and 1,060,000, which gives 60,000, one
        // minute.
        Long endtime = new Long(mData.endTime);
        Long starttime = new Long(mData.startTime);
        Long nowtime = new Long(mData.nowTime);
        // State 1 counts from now to the start time and posts an unfinished event. State 2 counts
        // from now to the end time and posts a finished event. Any other state returns 0 and posts
        // nothing.
        if (mData.state == 1) {

            String end = format.format(starttime);
            String start = format.format(nowtime);

            startDate = format.parse(start);
            endDate = format.parse(end);

            mDownTimerView.setState("距开始");
            HouseKeepingTimeEvent eventCenter = new HouseKeepingTimeEvent();
            eventCenter.setFinish(false);
            EventBus.getDefault().post(eventCenter);
            isMss = 0;
            mss = endDate.getTime() - startDate.getTime();
        } else if (mData.state == 2) {

            String end = format.format(endtime);
            String start = format.format(nowtime);

            startDate = format.parse(start);
            endDate = format.parse(end);

            mDownTimerView.setState("距结束");
            HouseKeepingTimeEvent eventCenter = new HouseKeepingTimeEvent();
            eventCenter.setFinish(true);
            EventBus.getDefault().post(eventCenter);
            isMss = 1;
            mss = endDate.getTime() - startDate.getTime();
        }
        return mss;

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void loadData() {

    }
}
