/*
 * Runs the first registration screen, where the user enters a phone number, requests a code, ticks
 * the agreement box, types the code and moves on. Requesting a code chains two GETs: a check that
 * the number is not yet registered, then the send request, which also starts a 60-second resend
 * countdown. The next button is enabled only when both fields are filled, the box is checked and a
 * send has succeeded, and three change handlers recompute this. Next verifies the code on the
 * server and passes the phone, code and returned uuid to the second screen, whose event 34 later
 * closes this one.
 */
package com.quanoto.app.home.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.CleanableEditText;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

public class RegistStepOneActivity extends BaseActivity {

    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;
    @BindString(R.string.regist)
    String regist;
    @Bind(R.id.user_name)
    CleanableEditText etPhone;
    @Bind(R.id.et_check_code)
    EditText etCode;
    @Bind(R.id.tv_check_code)
    TextView tvGetCode;
    @Bind(R.id.checkBox)
    CheckBox cbAgree;
    @Bind(R.id.tv_next)
    TextView tvNext;

    /**
     * Set only when the send-code request succeeds and never reset, so one successful send keeps
     * the flag true for the rest of the screen's life.
     */
    boolean isCodeSended = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mine_regist_activity_step1_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        // This pairs with unregister in onDestroy; without it onEventMainThread would never
        // receive event 34.
        EventBus.getDefault().register(this);
        UsinglogManager.setActivityName("A_SY_ZHUCE_PAGE_0002");
        // Caps the code field at four characters, so extra typing is dropped rather than rejected.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // 60000 ms total with 1000 ms ticks: the label shows whole seconds left, e.g. 59400/1000 =
        // 59, and the button stays disabled until onFinish re-enables it.
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新发送(" + millisUntilFinished/1000 + "s)");
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("重新发送");
                tvGetCode.setEnabled(true);
            }
        };
    }


    @OnClick(R.id.tv_check_code)
    public void onGetCodeClick(View view){
        UmsAgent.onEvent(mContext, "A_SY_ZHUCE_AN_0001");
        String phoneNumber = etPhone.getText().toString();
        // Checks run in order (empty, format, network), and the server is asked whether the number
        // is taken only when all three pass.
        if(TextUtils.isEmpty(phoneNumber)){
            Utils.showToast("请输入手机号");
        }else{
            if(!TelephoneUtils.isMobile(phoneNumber)){
                Utils.showToast("请输入正确的手机号");
            }else{
                if(!NetUtil.isNetworkConnected(this)){
                    Utils.showToast("网络连接失败，请检查您的网络");
                }else{
                    checkRegist(phoneNumber);
                }
            }
        }
    }

    private void checkRegist(final String phoneNumber) {
        String url = InterfaceMethod.ACCOUNT_VALID_PHONE;
        // The path is the base, then the number, then "/1".
        url += phoneNumber + "/1";
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(mContext, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Only the exact body "true" counts as already registered; any other non-empty
                // body moves on to requesting the code.
                if (!TextUtils.isEmpty(responseString)) {
                    if("true".equals(responseString))
                    {
                        CommonUtils.showToast(mContext,"手机号已注册，请直接登录");
                    }
                    else
                    {
                        getCode(phoneNumber);
                    }
                } else {
                    CommonUtils.showToast(mContext, responseString);
                }
            }
        });
    }

    private void getCode(String phoneNumber) {
        // These repeat the checks from onGetCodeClick; with the only caller, checkRegist, both
        // have already passed for this number.
        if(TextUtils.isEmpty(phoneNumber)){
            CommonUtils.showToast(mContext,"请输入手机号");
        }else {
            if(!TelephoneUtils.isMobile(phoneNumber)){
                CommonUtils.showToast(mContext,"请输入正确的手机号");
            }else{
                // The countdown starts before any response arrives, so the button stays locked for
                // 60 seconds even if the send fails.
                timer.start();
                String url = InterfaceMethod.NEW_GET_VCODE;
                url += phoneNumber;
                HttpUtil.get(url, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        // Setting the flag does not touch the next button; the button is only
                        // re-evaluated on the next edit or checkbox change.
                        isCodeSended = true;
                        CommonUtils.showToast(mContext, "验证码已发送");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ErrorMessageUtils.taostErrorMessage(mContext,responseString);
                    }
                });
            }
        }
    }

    private void initTitle() {
        titleView.showOrHideView(0, 8, 0, 8, 8, 8, 8);
        titleView.setTitle(regist);
        titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.userAgreement)
    public void agreeMentClick(View view){
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Tag.String_Tag, InterfaceMethod.USER_AGREEMENT);
        // Opens the in-app web page, passing the agreement address under the shared string tag
        // key.
        AppContext.getInstance().intentJump(this, MainH5Actvity.class, bundle);
    }


    @OnTextChanged(value = R.id.user_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNameTextChanged(Editable s) {
        // An empty phone field always disables next; otherwise the box, the sent flag and a
        // non-empty code must all hold.
        if (s.length() == 0) {
            tvNext.setEnabled(false);
        } else {
            if(cbAgree.isChecked()&&isCodeSended&&!TextUtils.isEmpty(etCode.getText().toString()))
            {
                tvNext.setEnabled(true);
            }else
            {
                tvNext.setEnabled(false);
            }

        }
    }

    @OnTextChanged(value = R.id.et_check_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCodeTextChanged(Editable s) {
        if (s.length() == 0) {
            tvNext.setEnabled(false);
        } else {
            if(cbAgree.isChecked()&&isCodeSended&&!TextUtils.isEmpty(etPhone.getText().toString()))
            {
                tvNext.setEnabled(true);
            }else
            {
                tvNext.setEnabled(false);
            }

        }
    }

    @OnCheckedChanged(R.id.checkBox)
    public void agrreeMentCheck(CompoundButton view, boolean isChecked){
        // Same rule as the two text handlers, except both fields are read because neither of them
        // triggered this call.
        if (isChecked&&isCodeSended&&!TextUtils.isEmpty(etPhone.getText().toString())&&!TextUtils.isEmpty(etCode.getText().toString())) {
                tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);

        }
    }

    @OnClick(R.id.tv_next)
    public void onNextClick(View view){
        UmsAgent.onEvent(mContext, "A_SY_ZHUCE_AN_0002");
        final String tel = etPhone.getText().toString();
        final String code = etCode.getText().toString();
        // The verify URL is base, phone, "/", code, with taskType=jiaju as a parameter; it is
        // built before the network check but used only when connected.
        String url = InterfaceMethod.NEW_ACCOUNT_REGIST_VALID_CODE
                + tel+ "/" + code;
        RequestParams params = new RequestParams();
        params.put("taskType","jiaju");
        if(!NetUtil.isNetworkConnected(this)){
            Utils.showToast("网络连接失败，请检查您的网络");
        }else{
            HttpUtil.get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    Log.i("aaa","jieguo: " + response);
                    try{
                        // An empty body does nothing: the timer keeps running and no screen opens.
                        if(!TextUtils.isEmpty(response)){
                            JSONObject obj = JSONObject.parseObject(response);
                            Intent findPsIntent = new Intent(RegistStepOneActivity.this, RegistStepTwoActivity.class);
                            // Stopping the countdown keeps its ticks from changing the label while
                            // step two is in front; this activity stays in the back stack.
                            timer.cancel();
                            findPsIntent.putExtra("code", code);
                            // The uuid from the verify response is what step two appends to its
                            // register URL.
                            findPsIntent.putExtra("uuid", obj.getString("uuid"));
                            findPsIntent.putExtra("tel", tel);
                            startActivity(findPsIntent);
                        }
                    }catch(Exception e){}


                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ErrorMessageUtils.taostErrorMessage(RegistStepOneActivity.this,responseString);
                }

            });
        }

    }

    /**
     * Created in initViewsAndEvents; onDestroy calls cancel on it, so that setup must have run
     * first.
     */
    CountDownTimer timer;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        timer.cancel();
        super.onDestroy();
    }

    public void onEventMainThread(EventBusCenter eventCenter) {
        // Step two posts code 34 after a successful registration, so this screen closes too
        // instead of staying beneath.
        if (eventCenter != null && eventCenter.getEvenCode() == 34) {
            finish();
        }
    }

}
