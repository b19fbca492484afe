/*
 * Runs the first screen of password recovery: the user enters a phone number, requests a
 * four-character verification code, and submits both. onGetCodeClick validates the number locally,
 * checkRegist asks the server whether it is registered, and only then does getCode request the
 * code and start the 60-second resend timer. The isCodeSended flag, set once a code request
 * succeeds, gates tvNext together with both fields being non-empty. onNextClick sends phone and
 * code and, on a non-empty JSON reply, opens FindPasswordStepTwoActivity with code, phone and the
 * returned uuid. Event 35 from that screen later closes this one.
 */
package com.quanoto.app.home.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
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

/**
 * 忘记密码（手机验证）
 */
public class FindPasswordStepOneActivity extends BaseActivity {

    @BindString(R.string.find_password_title)
    String title;

    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;

    @Bind(R.id.user_name)
    CleanableEditText etPhone;

    @Bind(R.id.et_check_code)
    EditText etCode;

    @Bind(R.id.tv_check_code)
    TextView tvGetCode;

    @Bind(R.id.tv_next)
    Button tvNext;

    /**
     * Created in initViewsAndEvents and cancelled both in onDestroy and when moving to step two,
     * so it must exist before any click handler runs.
     */
    CountDownTimer timer;

    /**
     * Flips to true on the first successful code request and is never set back to false in this
     * class.
     */
    boolean isCodeSended = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mine_findpassword_activity_step1_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        // Paired with the unregister in onDestroy; without this registration onEventMainThread
        // would never receive the close event.
        EventBus.getDefault().register(this);
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});//4位验证码
        UsinglogManager.setActivityName("A_SY_ZHAOHUI_PAGE_0004");
        // Ticks roughly once a second for a minute, and integer division floors the remaining
        // time: 42300 ms left shows 重新发送(42s). The button is disabled on every tick and re-enabled
        // only in onFinish.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("重新发送");
                tvGetCode.setEnabled(true);
            }
        };
    }

    private void initTitle() {
        titleView.showOrHideView(0, 8, 0, 8, 8, 8, 8);
        titleView.setTitle(title);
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

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_check_code)
    public void onGetCodeClick(View view) {
        UmsAgent.onEvent(mContext, "A_SY_ZHAOHUI_AN_0001");
        String phone = etPhone.getText().toString();
        // Checks run from cheapest to costliest: empty input, then phone format, then
        // connectivity. Only a well-formed number with a network reaches the server.
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast("请输入手机号");
        } else if (!TelephoneUtils.isMobile(phone)) {
            Utils.showToast("请输入正确的手机号");
        } else if (!NetUtil.isNetworkConnected(this)) {
            Utils.showToast("网络连接失败，请检查您的网络");
        } else {
            //判断该用户是否存在
            checkRegist(phone);
        }
    }

    /**
     * 校验手机号是否已注册，已注册则发送验证码
     */
    private void checkRegist(final String tel) {
        String url = InterfaceMethod.ACCOUNT_VALID_PHONE;
        url += (tel + "/1");
        // The reply body is compared literally. Exactly "true" goes on to send the code, any other
        // non-empty text is treated as an unknown user, and an empty body gets its own message.
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (("true").equals(s)) {
                        getCode(tel);
                    } else {
                        CommonUtils.showToast(mContext, "用户不存在");
                    }
                } else {
                    CommonUtils.showToast(mContext, "接口异常");
                }
            }
        });
    }

    private void getCode(String tel) {
        // The timer starts before the request returns, so the resend button is disabled at once
        // even if sending later fails.
        timer.start();
        String url = InterfaceMethod.NEW_GET_VCODE ;
        url += (tel);
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                isCodeSended = true;
                Toast.makeText(FindPasswordStepOneActivity.this, "获取验证成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(FindPasswordStepOneActivity
                        .this, s);
                // A failed send shows the server's message and then closes the whole screen.
                finish();
            }
        });
    }

    /**
     * 校验验证码并进入下一步
     */
    @OnClick(R.id.tv_next)
    public void onNextClick(View view) {
        UmsAgent.onEvent(mContext, "A_SY_ZHAOHUI_AN_0001");
        final String tel = etPhone.getText().toString();
        final String code = etCode.getText().toString();
        // Phone and code are URL-encoded into the path, while taskType is sent as a separate
        // request parameter.
        String url = InterfaceMethod.NEW_ACCOUNT_REGIST_VALID_CODE + Uri.encode(tel) + "/" + Uri.encode(code);
        RequestParams params = new RequestParams();
        params.put("taskType", "jiaju");
        if (!NetUtil.isNetworkConnected(FindPasswordStepOneActivity.this)) {
            Utils.showToast("网络连接失败，请检查您的网络");
        } else {
            HttpUtil.get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    Log.i("aaa", "jieguo: " + s);
                    try {
                        // An empty reply does nothing. A non-empty one must parse as JSON carrying
                        // uuid, which step two needs together with the phone and code.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject object = JSONObject.parseObject(s);
                            Intent intent = new Intent(FindPasswordStepOneActivity
                                    .this, FindPasswordStepTwoActivity.class);
                            // Stopping the countdown here keeps its callbacks from updating this
                            // screen while step two is in front.
                            timer.cancel();
                            intent.putExtra("code",code);
                            intent.putExtra("uuid", object.getString("uuid"));
                            intent.putExtra("tel", tel);
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    ErrorMessageUtils.taostErrorMessage(FindPasswordStepOneActivity
                            .this, s);
                }
            });
        }

    }

    @OnTextChanged(value = R.id.user_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNameTextChanged(Editable s) {
        // tvNext is enabled only when both fields are non-empty and a code was sent. For example,
        // with the phone filled, code "12" and isCodeSended still false, it stays disabled. The
        // flag changes without a text event, so the button reflects it only on the next edit of
        // either field.
        if (s.length() == 0) {
            tvNext.setEnabled(false);
        } else {
            if (isCodeSended && !TextUtils.isEmpty(etCode.getText().toString())) {
                tvNext.setEnabled(true);
            } else {
                tvNext.setEnabled(false);
            }
        }
    }


    @OnTextChanged(value = R.id.et_check_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCodeTextChanged(Editable s) {
        // Mirrors afterNameTextChanged with the two fields' roles swapped, so editing either field
        // yields the same enabled state.
        if (s.length() == 0) {
            tvNext.setEnabled(false);
        } else {
            if (isCodeSended &&
                    !TextUtils.isEmpty(etPhone.getText().toString())) {
                tvNext.setEnabled(true);
            } else {
                tvNext.setEnabled(false);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from writing to tvGetCode after the activity is
        // destroyed.
        timer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this by name on the main thread for posted EventBusCenter events; a null
     * event or any code other than 35 is ignored.
     */
    public void onEventMainThread(EventBusCenter eventCenter){
        if(eventCenter!=null){
            // 35：密码修改成功，关闭本页
            if(35 == eventCenter.getEvenCode()){
                finish();
            }
        }
    }
}
