/*
 * Runs the checkout screen for one order: it takes the price and trade data from the launching
 * intent, asks the cashier service for a record serial and the user's jydou balance, then lets the
 * user pay by WeChat, by UnionPay bank card, or with jydou after an SMS check. Every network
 * callback, the countdown timer and most button taps post message codes to mHandler, and mHandler
 * does the UI work and starts the next request. zhiFu posts the payment confirmation, and its
 * "detail" reply goes to the WeChat SDK as a PayReq or to the UnionPay plugin as a transaction
 * number. The UnionPay result comes back through onActivityResult, which asks the server for the
 * final state before it opens the success or failure screen. Amounts are integer strings in cents
 * and are divided by 100 only for display.
 */
package com.quanoto.app.home.wxapi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.view.ConfirmDialog;
import com.quanoto.app.home.view.MyDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个是微信支付、银联支付页面
 */

public class WXYLPayActvity extends BaseActivity {
    /**
     * Filled by WXYLPayActvity$$ViewBinder through a direct field write, which is why this field
     * is not private.
     */
    @Bind(R.id.pay_title)
    SimpleCommomTitleView titleView;

    private String aaa = "\n" +
            "{\n" +
            "    'package': 'Sign=WXPay',\n" +
            "    'appid': 'YOUR_WECHAT_APP_ID',\n" +
            "    'sign': 'YOUR_SIGN',\n" +
            "    'partnerid': 'YOUR_PARTNER_ID',\n" +
            "    'prepayid': 'YOUR_PREPAY_ID',\n" +
            "    'noncestr': 'khazwbU7rkkqCyUV',\n" +
            "    'timestamp': '20160316185744'\n" +
            "}";

    /**
     * The WeChat pay row. It is disabled on tap and enabled again when the WeChat app is missing
     * or when zhiFu gets any reply, so a second request cannot start while one is pending.
     */
    RelativeLayout payBtn;

    public static final String LOG_TAG = "PayDemo";

    private Context mContext = null;

    private int mGoodsIdx = 0;

    private IWXAPI api;
    private ProgressDialog mLoadingDialog = null;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * A JSON string from the intent. methCashier posts it as the request body, and sendSMs and
     * checkCode read its "tradeCode" member to build their URLs.
     */
    private String tradeCode = "";
    private TextView tv_pay_jydou_num;
    private TextView tv_use_jydou_price;
    private TextView tv_pay_money;
    private ToggleButton check_pay_JYD;
    private LayoutInflater inflater;
    private Button tv_time_counter;
    /**
     * Seconds left before a new SMS code can be requested. Message 8 resets it to 60 and message 9
     * lowers it once per tick.
     */
    private int counttime = 60;
    private MyDialog alertDialog;

    /**
     * The SMS code typed into the jydou dialog. It is sent with jydou payments ("1" and "3"). A
     * plain payment ("2") sends the literal "1234" instead.
     */
    private String verifyCode = "";
    /**
     * Order amount in cents as an integer string, set by initDate. For example "12345" is shown as
     * 123.45.
     */
    private String price = "";

    private String orderNO = "";
    private String orderID = "";
    /**
     * Set by message 7 from the cashier reply. zhiFu gets it as both recordSerial and tradeCode,
     * and check_Reasult gets it as the query key.
     */
    public String recordSerialnob;
    /**
     * The jydou balance in cents from the cashier reply. Message 7 turns an empty or missing value
     * into "0".
     */
    public String jydounuber;
    /**
     * Only message 10 sets this to true. While it is true, payment taps send message 11 instead of
     * calling zhiFu. A failed payMethod "2" request clears it again.
     */
    private boolean iszhifu = false;
    private ProgressDialog pbDialog;
    private RelativeLayout rela;
    private TimerTask timerTask;
    private Timer timer;

    /**
     * These message codes, together with the literal codes 6 to 11, are the whole set of messages
     * that mHandler dispatches on.
     */
    private final int SHOW_pbDialog = 14;//显示加载中...
    private final int ZHIFU_Reasurt_yl_true = 12;//查詢支付結果yl---支付成功
    private final int ZHIFU_Reasurt_yl_false = 13; //查詢支付結果yl---支付失敗
    private final int ZHIFU_DOU = 1;//家园豆支付
    private final int CHECK_CODE = 3;//校验验证码
    private final int ACTION_YL = 2; //银联
    private final int ACTION_WEIXIN = 5;//微信
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NEED_UPGRADE = 2;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.shoppingcart_activity_pay;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Posts an order-apply request for orderNO. The success body is ignored, and only a failure
     * whose JSON "code" equals the value below has a further effect.
     */
    private void getPayTrad() {
        String url = InterfaceMethod.CREATE_ORDER_APPLY + orderNO;
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(), responseString, "");
                String code = "";
                try {
                    // A body that is not JSON leaves code empty, so the comparison below fails and
                    // nothing more happens.
                    JSONObject jsb = new JSONObject(responseString);
                    if (jsb.has("code")) {
                        code = jsb.getString("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Message 10 sets iszhifu, and from then on the WeChat, bank card and jydou taps
                // are refused.
                if (code.equals("400002001")) {
                    mHandler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

            }
        });
    }

    @Override
    protected void initViewsAndEvents() {
        // The left title icon goes through onBackPressed, so it asks the same leave-confirmation
        // question as the hardware back key.
        titleView.setTitle("支付");
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                onBackPressed();
            }
        });
        // Must run first: initDate reads price, orderID, orderNO and tradeCode, which the
        // listeners and message 6 use later.
        initDate();
        intiwx();
        initYL();
        initJYD();
        //根据tradecode 获得财务库
        Message msg = mHandler.obtainMessage();
        msg.what = 6;
        Bundle bundel = new Bundle();
        bundel.putString("trad", tradeCode);
        msg.setData(bundel);
        mHandler.sendMessage(msg);
    }

    private void initDate() {
        // Normalizes the amount through Integer.parseInt, so "00150" becomes "150". A null or
        // empty value becomes "0".
        price = getIntent().getExtras().getString("price");
        try {
            if (price != null && !price.equals("")) {
                price = Integer.parseInt(price) + "";
            } else {
                price = "0";
            }
        } catch (Exception e) {
            CommonUtils.showToast(mContext, "金额过大");
            finish();
        }

        rela = (RelativeLayout) findViewById(R.id.rela);

        orderID = getIntent().getExtras().getString("orderID");
        orderNO = getIntent().getExtras().getString("orderNO");
        tradeCode = getIntent().getExtras().getString("tradeCode");
        TextView tv_pay_total_money = (TextView) findViewById(R.id.tv_pay_total_money);
        // Both totals start at the full price, for example "12345" shows as 123.45.
        tv_pay_total_money.setText(String.format("%.2f", Double.parseDouble(price) / 100));
        tv_pay_jydou_num = (TextView) findViewById(R.id.tv_pay_jydou_num);
        tv_use_jydou_price = (TextView) findViewById(R.id.tv_use_jydou_price);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_pay_money.setText(String.format("%.2f", Double.parseDouble(price) / 100));
    }


    private void initJYD() {
        check_pay_JYD = (ToggleButton) findViewById(R.id.tgbtn_choose_jydou);
        check_pay_JYD.setChecked(false);
        check_pay_JYD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Shows price minus jydou, never below zero. For example, price 3000 with
                    // jydou 1200 shows 18.00, and price 3000 with jydou 5000 gives -2000, which
                    // shows as 0.00.
                    int discount = Integer.parseInt(getX(price, jydounuber) + "");
                    if (discount < 0) {
                        discount = 0;
                    }
                    tv_pay_money.setText(String.format("%.2f", Double.parseDouble(discount + "") / 100));

                } else {
                    tv_pay_money.setText(String.format("%.2f", Double.parseDouble(price) / 100));
                }
            }
        });
        // CompoundButton flips its checked state before it calls the click listener, so click()
        // sees the new state and opens the SMS dialog only when the toggle has just been turned
        // on.
        check_pay_JYD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
    }

    private void intiwx() {
        mContext = getApplicationContext();
        // The API object is created first, then registered, and only after that is it used for
        // isWXAppInstalled and sendReq.
        api = WXAPIFactory.createWXAPI(WXYLPayActvity.this, "YOUR_WECHAT_OPEN_APP_ID");
        api.registerApp(APP_ID);
        payBtn = (RelativeLayout) findViewById(R.id.rl_wechat_pay);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before click() runs, so a double tap cannot send two payment
                // confirmations.
                payBtn.setEnabled(false);
                click(v);
            }
        });
    }

    RelativeLayout rl_bankcard_pay;

    private void initYL() {
        //银联用到的
        rl_bankcard_pay = (RelativeLayout) findViewById(R.id.rl_bankcard_pay);
        rl_bankcard_pay.setTag(0);
        rl_bankcard_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });

    }

    /**
     * Handles all three payment controls by view id. Nothing happens unless iszhifu is false, and
     * recordSerialnob and jydounuber are expected to have been set by message 7 already.
     */
    private void click(View v) {
        // Tells a plain payment ("2") from a jydou-assisted one ("3"), which sends the reduced
        // amount and the verified SMS code.
        boolean flag = check_pay_JYD.isChecked();
        String payMethod;
        switch (v.getId()) {
            case R.id.rl_wechat_pay:
                if (!iszhifu) {

                    if (api.isWXAppInstalled()) {
                        // Message 14 builds the progress dialog later on the main thread, not
                        // right away.
                        mHandler.sendEmptyMessage(SHOW_pbDialog);
                        payMethod = "2";//微信
                        if (!flag) {
                            zhiFu(recordSerialnob, payMethod + "", recordSerialnob, wxpay_app, price, jydounuber, "1234", "");
                        } else {
                            // The amount is price minus jydou, for example 3000 - 1200 gives
                            // "1800", and the balance is the full jydou value.
                            zhiFu(recordSerialnob, "3", recordSerialnob, wxpay_app, getX(price, jydounuber) + "", jydounuber, verifyCode, "");
                        }
                    } else {
                        // Closes any progress dialog still open from an earlier attempt, because
                        // none is shown on this path.
                        if (pbDialog != null) {
                            pbDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "请安装微信", Toast.LENGTH_LONG).show();
                        payBtn.setEnabled(true);
                    }
                } else {
                    mHandler.sendEmptyMessage(11);
                }
                break;
            case R.id.rl_bankcard_pay:
                // The progress dialog is requested before the iszhifu check, so it also appears
                // when the payment is refused.
                mHandler.sendEmptyMessage(SHOW_pbDialog);
                if (!iszhifu) {
                    // Stays unclickable until onActivityResult runs or zhiFu fails with payMethod
                    // "2".
                    rl_bankcard_pay.setClickable(false);
                    payMethod = "2";//银联
                    if (!flag) {
                        zhiFu(recordSerialnob, payMethod + "", recordSerialnob, union_kj, price, jydounuber, "1234", "");
                    } else {
                        zhiFu(recordSerialnob, "3", recordSerialnob, union_kj, getX(price, jydounuber) + "", jydounuber, verifyCode, "");
                    }
                } else {
                    mHandler.sendEmptyMessage(11);
                }

                break;
            case R.id.tgbtn_choose_jydou:
                if (!iszhifu) {
                    if (check_pay_JYD.isChecked()) {
                        dialog_jydi();
                    }
                } else {
                    // Once payments are blocked, the toggle also stops taking taps.
                    check_pay_JYD.setClickable(false);
                    mHandler.sendEmptyMessage(11);
                }
                break;

        }
    }

    @Override
    protected void loadData() {

    }

    private String wxpay_app = "wxpay_app";
    private String union_kj = "union_app";


    /**
     * Created on the main thread with no looper argument, so it runs on the main looper. HTTP
     * callbacks and the Timer thread post here so that all view changes happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ZHIFU_DOU:
                    // Jydou minus price. Full jydou payment goes ahead only when the balance
                    // covers the whole amount. For example, jydou 5000 and price 3000 give 2000,
                    // so it pays with payMethod "1", amount "0" and balance equal to the price. A
                    // smaller balance does nothing here.
                    int remain = getX(jydounuber, price);
                    if (remain >= 0) {
                        zhiFu(recordSerialnob, "1", recordSerialnob, "", "0", price, verifyCode, "");
                    }
                    break;
                case CHECK_CODE:
                    checkCode(tradeCode, verifyCode);
                    break;
                case ACTION_YL:
                    Log.e(LOG_TAG, " " + msg.obj);

                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                    // An empty or missing transaction number from the confirmation reply is shown
                    // as a network error instead of starting the plugin.
                    if (msg.obj == null || ((String) msg.obj).length() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WXYLPayActvity.this);
                        builder.setTitle("错误提示");
                        builder.setMessage("网络连接失败,请重试!");
                        builder.setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    } else {
                        String tn = (String) msg.obj;
                        // 通过银联工具类启动支付插件
                        UPPayAssistEx.startPay(WXYLPayActvity.this, null, null, tn, InterfaceMethod.YLMODE);
                    }
                    break;
                case ACTION_WEIXIN:
                    String conyen = msg.getData().getString("str");
                    try {
                        Log.e("get server pay params:", conyen);
                        JSONObject json = new JSONObject(conyen);
                        // A reply that has "retcode" is treated as an error, and its "retmsg" is
                        // shown. Any other reply must have every field read below, or the catch
                        // block shows the exception message.
                        if (null != json && !json.has("retcode")) {
                            PayReq req = new PayReq();
                            req.appId = json.getString("appid");
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.packageValue = json.getString("package");
                            req.sign = json.getString("sign");
                            //用于回调时返回订单ID
                            req.extData = orderID;
                            AppContext.getInstance();
                            // Stores the order id in AppContext as well as in extData, so code
                            // outside this activity can also reach it after WeChat returns.
                            AppContext.weixinID = orderID;
                            api.sendReq(req);
                        } else {
                            Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                            Toast.makeText(WXYLPayActvity.this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                        Toast.makeText(WXYLPayActvity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 6:
                    methCashier(tradeCode);
                    break;
                case 7://根据tradecode获得财务库
                    recordSerialnob = msg.getData().getString("recordSerial");
                    jydounuber = msg.getData().getString("jydou");
                    // A missing or "0" balance hides the jydou row, so the toggle cannot be
                    // reached.
                    if (jydounuber == null || jydounuber.equals("")) {//如果数据为空，就隐藏
                        jydounuber = "0";
                        rela.setVisibility(View.GONE);
                    } else if (jydounuber.equals("0")) {
                        rela.setVisibility(View.GONE);
                    } else {
                        rela.setVisibility(View.VISIBLE);
                    }

                    // Converts cents for display, for example "2500" shows 25.00 and ￥25.00.
                    tv_pay_jydou_num.setText(String.format("%.2f", Double.parseDouble(jydounuber) / 100));
                    tv_use_jydou_price.setText("￥" + String.format("%.2f", Double.parseDouble(jydounuber) / 100));
                    tv_pay_money.setText(String.format("%.2f", Double.parseDouble(price) / 100));
                    break;
                case 8://发送验证码
                    if (alertDialog != null && alertDialog.isShowing()) {
                        // Acts only while the dialog is open and the button is clickable, so
                        // repeat taps during a countdown send no new SMS.
                        if (tv_time_counter.isClickable()) {
                            tv_time_counter.setClickable(false);
                            sendSMs(tradeCode);
                            counttime = 60;
                            startCount();
                        }
                    }
                    break;
                case 9://倒计时
                    if (alertDialog != null && alertDialog.isShowing()) {
                        // Ticks arrive once per second from startCount, starting right away. The
                        // button shows 60 down to 1, then "重新获取" appears, the button becomes
                        // clickable again and the task stops.
                        if (counttime > 0) {//正常状态
                            tv_time_counter.setText(counttime + "");
                            counttime--;
                        } else {
                            tv_time_counter.setText("重新获取");//重新获取
                            tv_time_counter.setClickable(true);
                            timerTask.cancel();
                        }
                    }
                    break;
                case 10:
                    iszhifu = true;
                    break;
                case ZHIFU_Reasurt_yl_true:
                    // The progress dialog was opened by message 14 before the result query.
                    if (pbDialog != null) {
                        if (pbDialog.isShowing()) {
                            pbDialog.dismiss();
                        }
                    }
                    Intent intent = new Intent(getApplicationContext(), PaySucsessActivity.class);
                    intent.putExtra("key", "支付成功");
                    intent.putExtra("payid", orderID);
                    intent.putExtra("payWap", "银联支付");
                    startActivity(intent);
                    break;
                case ZHIFU_Reasurt_yl_false:
                    if (pbDialog != null) {
                        if (pbDialog.isShowing()) {
                            pbDialog.dismiss();
                        }
                    }
                    Intent failIntent = new Intent(getApplicationContext(), PayFaiActivityl.class);
                    failIntent.putExtra("key", "支付失败");
                    failIntent.putExtra("payid", orderID);
                    startActivity(failIntent);
                    break;
                case SHOW_pbDialog:
                    // Makes a new dialog each time and keeps only the newest reference, so
                    // dismissing pbDialog closes only the last one shown.
                    pbDialog = new ProgressDialog(WXYLPayActvity.this);
                    pbDialog.setMessage("请稍等，正在加载中。");
                    pbDialog.show();
                    break;

            }

        }

    };


    /**
     * 发送验证码
     */
    private void sendSMs(String tradcode) {
        // Reads the "tradeCode" member from the tradeCode JSON. If parsing fails or the member is
        // missing, trade stays empty and the request goes to the bare base URL.
        String trade = "";
        try {
            JSONObject jsb = new JSONObject(tradcode);
            if (jsb.has("tradeCode")) {
                trade = jsb.getString("tradeCode");
            }
        } catch (Exception e) {
        }
        String url = InterfaceMethod.SEND_SMS_APPLY + trade;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A successful send has no visible effect here. The countdown began as soon as
                // message 8 was handled.
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(), responseString, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }
        });

    }

    /**
     * 校验验证码
     */
    private void checkCode(String tradcode, final String vacode) {
        // Gets the trade id the same way sendSMs does, with the same empty-string fallback.
        String trade = "";
        try {
            JSONObject jsb = new JSONObject(tradcode);
            if (jsb.has("tradeCode")) {
                trade = jsb.getString("tradeCode");
            }
        } catch (Exception e) {
        }
        String url = InterfaceMethod.CHECK_SEND_SMS_APPLY + trade + "/" + vacode;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(), responseString, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                //开始支付

                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                // Re-checking the toggle runs its listener again, which shows the reduced amount.
                // Message 1 then tries the full jydou payment.
                check_pay_JYD.setChecked(true);
                mHandler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * Handles the UnionPay plugin result. The bank card row is made clickable again first, so it
     * works again even when no result data comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        rl_bankcard_pay.setClickable(true);
        if (data == null) {
            return;
        }
        // The plugin sends "success", "fail" or "cancel". Any other value leads to nothing.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // Passes the signed payload to RSAUtil.verify. A JSON error skips the server
                    // check, so neither result screen opens.
                    RSAUtil.verify(dataOrg, sign, InterfaceMethod.YLMODE);
                    mHandler.sendEmptyMessage(SHOW_pbDialog);
                    // The plugin result is not enough on its own. The server is asked for the
                    // payment state of recordSerialnob.
                    check_Reasult(recordSerialnob);
                } catch (JSONException e) {
                }
            } else {
                mHandler.sendEmptyMessage(SHOW_pbDialog);
                check_Reasult(recordSerialnob);
            }
        } else if (str.equalsIgnoreCase("fail")) {
            String msg = "支付失败！";
            Intent intent = new Intent(getApplicationContext(), PayFaiActivityl.class);
            intent.putExtra("key", msg);
            intent.putExtra("payid", orderID);
            startActivity(intent);
        } else if (str.equalsIgnoreCase("cancel")) {
            String msg = "用户取消了支付";
            Intent intent = new Intent(getApplicationContext(), PayFaiActivityl.class);
            intent.putExtra("key", msg);
            intent.putExtra("payid", orderID);
            startActivity(intent);
        }
    }

    /**
     * Posts the raw tradeCode JSON to the cashier endpoint. It reports recordSerial and jydou back
     * to the UI thread as message 7.
     */
    private void methCashier(String trad) {
        String url = InterfaceMethod.GET_CAISHIER;
        StringEntity entity = new StringEntity(trad.toString(), "utf-8");
        HttpUtil.post(this, url, entity, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                String recordSerial = "";
                String jydou = "";
                try {
                    // If either key is missing, the values read so far are kept and the rest stay
                    // empty. Message 7 then treats an empty jydou as "0" and hides the jydou row.
                    recordSerial = response.getString("recordSerial");
                    jydou = response.getString("jydou");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Message msg = mHandler.obtainMessage();
                msg.what = 7;
                Bundle bundel = new Bundle();
                bundel.putString("recordSerial", recordSerial);
                bundel.putString("jydou", jydou);
                msg.setData(bundel);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(), errorResponse == null ? "" : errorResponse.toString(), "");
            }
        });
    }

    /**
     * Sends one payment confirmation and routes the reply by payMethod: "1" means jydou only, "2"
     * means WeChat or UnionPay only, and "3" means jydou plus WeChat or UnionPay. platCode picks
     * the channel for "2" and "3". The phone argument is not read, and userPhone is always sent
     * empty.
     */
    private void zhiFu(String recordSerial, final String payMethod, String tradeCode, final String platCode,
                       String amount, String balance, String verifyCode, String phone) {
        String url = InterfaceMethod.GET_PAYCONFIRM;
        JSONObject js = null;
        try {
            js = new JSONObject();
            js.put("recordSerial", recordSerial);
            js.put("tradeCode", tradeCode);
            js.put("payMethod", payMethod);
            js.put("platCode", platCode);
            js.put("amount", amount);
            AppContext.getInstance();
            // Stores the display amount in shared static state for later screens, for example
            // amount "1800" becomes "18.00". A null balance is stored as "0.00".
            AppContext.pay_real_amont = String.format("%.2f", Double.parseDouble(amount) / 100);//实付金额

            AppContext.getInstance();
            AppContext.pay_bean_amont = String.format("%.2f", (balance == null ? 0 : Double.parseDouble(balance)) / 100);//家园豆抵扣金额
            js.put("balance", balance);
            js.put("verifyCode", verifyCode);
            js.put("tradeSource", "APP");
            js.put("userPhone", "");
        } catch (Exception e1) {
        }
        // The body is the JSON object above, sent as UTF-8.
        StringEntity entity = new StringEntity(js.toString(), "utf-8");
        HttpUtil.post(this, url, entity, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (pbDialog != null) {
                    pbDialog.dismiss();
                }
                String code;
                String message = "";
                String contenta = "";
                try {
                    // Each field is read in order. If a key is missing, the later fields keep
                    // their empty defaults, so contenta can be empty and message 2 then shows its
                    // network-error dialog.
                    code = response.getString("code");
                    message = response.getString("message");
                    contenta = response.getString("detail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // "2" and "3" do the same thing here: the channel-specific payload in detail goes
                // to the WeChat or UnionPay message.
                switch (payMethod) {
                    case "1":
                        String msga = "家园豆支付成功！";
                        Intent intent = new Intent(getApplicationContext(), PaySucsessActivity.class);
                        intent.putExtra("key", msga);
                        intent.putExtra("payWap", "家园豆支付");
                        intent.putExtra("payid", orderID);
                        startActivity(intent);
                        break;
                    case "2":
                        if (platCode.equals(wxpay_app)) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = ACTION_WEIXIN;
                            Bundle bundel = new Bundle();
                            bundel.putString("str", contenta);
                            msg.setData(bundel);
                            mHandler.sendMessage(msg);
                        } else if (platCode.equals(union_kj)) {

                            Message msg = mHandler.obtainMessage();
                            msg.what = ACTION_YL;
                            msg.obj = contenta;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case "3":
                        if (platCode.equals(wxpay_app)) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = ACTION_WEIXIN;
                            Bundle bundel = new Bundle();
                            bundel.putString("str", contenta);
                            msg.setData(bundel);
                            mHandler.sendMessage(msg);
                        } else if (platCode.equals(union_kj)) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = ACTION_YL;
                            msg.obj = contenta;
                            mHandler.sendMessage(msg);
                        }
                        break;
                }
                // Enabled again for every payMethod once a reply arrives.
                payBtn.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (pbDialog != null) {
                    pbDialog.dismiss();
                }
                // Only the JSON-error overload dismisses the progress dialog. The text-error
                // overload below leaves it open.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(), errorResponse == null ? "" : errorResponse.toString(), "");
                switch (payMethod) {
                    case "1":
                        String msga = "家园豆支付失败！";
                        Intent intent = new Intent(getApplicationContext(), PayFaiActivityl.class);
                        intent.putExtra("key", msga);
                        startActivity(intent);
                        break;
                    case "2":
                        // Only a failed plain payment ("2") clears iszhifu and enables both
                        // channel buttons again. Failures for "3" leave the bank card row
                        // unclickable.
                        iszhifu = false;
                        rl_bankcard_pay.setClickable(true);
                        payBtn.setEnabled(true);
                        if (platCode.equals(wxpay_app)) {
                        } else if (platCode.equals(union_kj)) {
                        }
                        break;
                    case "3":
                        break;
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // Enabled first, whatever payMethod was used.
                payBtn.setEnabled(true);
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(), responseString.toString(), "");

                switch (payMethod) {
                    case "1":
                        String msga = "家园豆支付失败！";
                        Intent intent = new Intent(getApplicationContext(), PayFaiActivityl.class);
                        intent.putExtra("key", msga);
                        startActivity(intent);
                        break;
                    case "2":
                        iszhifu = false;
                        rl_bankcard_pay.setClickable(true);
                        payBtn.setEnabled(true);
                        if (platCode.equals(wxpay_app)) {
                        } else if (platCode.equals(union_kj)) {
                        }
                        break;
                    case "3":
                        break;
                }
            }
        });
    }

    /**
     * The server is the final word on a UnionPay payment. The argument is recordSerialnob, not the
     * intent's tradeCode.
     */
    private void check_Reasult(String tradeCode) {
        String url = InterfaceMethod.GET_CHECKREAUST + tradeCode;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(), responseString, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                String result = "";
                try {
                    JSONObject js = new JSONObject(responseString);
                    result = js.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Compared as text, so a missing "result" or a body that is not JSON also leads to
                // the failure screen.
                if (result.equals("true")) {
                    mHandler.sendEmptyMessage(ZHIFU_Reasurt_yl_true);//查询返回true
                } else {
                    mHandler.sendEmptyMessage(ZHIFU_Reasurt_yl_false);
                }
            }
        });
    }

    /**
     * Builds the SMS dialog for jydou payment: request a code (message 8), enter it and confirm
     * (CHECK_CODE), or cancel, which unchecks the toggle and stops the countdown.
     */
    public void dialog_jydi() {
        View view = inflater.inflate(R.layout.shoppingcart_deduct_jydou_dialog, null);
        // Must run before setOnCancelListener below, because showdialog is what creates
        // alertDialog.
        showdialog(view);
        TextView textbody = (TextView) view.findViewById(R.id.tv_deduct_jydou_num);
        final TextView et_input_phone = (TextView) view.findViewById(R.id.et_input_phone);
        tv_time_counter = (Button) view.findViewById(R.id.tv_time_counter);
        tv_time_counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(8);
            }
        });
        // For jydou "2500" the text shows 25.00 as the bean count and ￥25.0 as the discount,
        // because the second value is not formatted.
        textbody.setText("可用" + String.format("%.2f", Double.parseDouble(jydounuber) / 100) + "家园豆抵扣￥" + Double.parseDouble(jydounuber) / 100);
        TextView queding = (TextView) view.findViewById(R.id.confirm);
        queding.setText("确定");
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode = et_input_phone.getText().toString();
                // An empty code sends no request, and the dialog stays open.
                if (!"".equals(verifyCode)) {
                    mHandler.sendEmptyMessage(CHECK_CODE);
                }
            }
        });
        TextView quxiao = (TextView) view.findViewById(R.id.cancel);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                // Unchecking runs the toggle listener, which puts back the full-price display.
                check_pay_JYD.setChecked(false);
                if (timerTask != null) {
                    timerTask.cancel();
                }
            }
        });
        quxiao.setText("取消");
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                check_pay_JYD.setChecked(false);
                if (timerTask != null) {
                    timerTask.cancel();
                }
            }
        });
    }

    private void showdialog(View view) {
        // Each call replaces alertDialog. Messages 8 and 9 act only while this newest dialog is
        // showing.
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.show();
    }

    /**
     * 开始计时按钮的方法
     */
    private void startCount() {
        // A fresh Timer for each SMS request. The task posts message 9 so the countdown text is
        // changed on the main thread, not on the Timer thread.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(9); //每秒发消息通知主线程更新ui
            }
        };
        // A delay of 0 makes the first tick show "60" right away, and later ticks follow every
        // 1000 ms.
        timer.schedule(timerTask, 0, 1000); //1000为一秒每次
    }


    /*
     * 返回 big - small，null 按 0 处理
     */
    private int getX(String big, String small) {
        if (small == null) {
            small = "0";
        }
        if (big == null) {
            big = "0";
        }

        // Both values must be int-parsable. For example getX("3000", "1200") returns 1800, and
        // getX(null, "500") returns -500. Text that is not a number throws NumberFormatException
        // to the caller.
        return Integer.parseInt(big) - Integer.parseInt(small);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen by itself. Only the confirm button finishes the activity,
        // and the cancel button just closes the dialog.
        final ConfirmDialog dialog = new ConfirmDialog(this, "就差最后一步了，不继续支付了么");
        dialog.setCancleText("我再想想");
        dialog.setCancleClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("去意已决");
        dialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });
        dialog.show();
    }
}
