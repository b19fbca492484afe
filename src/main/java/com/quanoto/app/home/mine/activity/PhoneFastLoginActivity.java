/*
 * Logs the user in with a phone number and an SMS code. The get-code button validates the phone
 * number, starts a 60-second countdown that disables the button, and requests a code. The next
 * button is enabled only while both fields hold text; its click validates again and hands the
 * phone number, code and progress dialog to LoginUtils.login. The countdown is created in
 * initViewsAndEvents and cancelled in onDestroy.
 */
package com.quanoto.app.home.mine.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LoginUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.CleanableEditText;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

public class PhoneFastLoginActivity extends BaseActivity {

    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;
	@Bind(R.id.user_name)
	CleanableEditText etPhone;
    @Bind(R.id.et_check_code)
    EditText etCode;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tv_check_code)
    TextView tvGetCode;

    CountDownTimer timer;

    CustomProgressDialog mDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_phone_fast_login;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        // The countdown runs 60000 ms and ticks every 1000 ms. Each tick shows the whole seconds
        // left, so 59400 ms shows as 59s, and keeps the button disabled; onFinish enables it
        // again.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新发送("+millisUntilFinished/1000+"s)");
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("重新发送");
                tvGetCode.setEnabled(true);
            }
        };

		mDialog = new CustomProgressDialog(this, "登录中...");
    }

    @Override
    protected void loadData() {

    }

    private void initTitle() {
        titleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        titleView.setTitle("手机号码快速登录");
        titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_check_code)
    public void onGetCodeClick(View view) {
        // The event is recorded before validation, so it counts clicks even when the number is
        // rejected.
        UmsAgent.onEvent(mContext, "A_SY_ZHUCE_AN_0001");
        String phoneNumber = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Utils.showToast("请输入手机号");
        } else if (!TelephoneUtils.isMobile(phoneNumber)) {
            Utils.showToast("请输入正确的手机号");
        } else if (!NetUtil.isNetworkConnected(this)) {
            Utils.showToast("网络连接失败，请检查您的网络");
        } else {
            getCode(phoneNumber);
        }
    }

    private void getCode(String phoneNumber) {
        // The countdown starts before the request and is not cancelled on failure, so the button
        // stays disabled for the full 60 seconds either way.
        timer.start();
        StringBuffer urlStrBuf = new StringBuffer(InterfaceMethod.NEW_GET_VCODE);
        urlStrBuf.append(phoneNumber);
        urlStrBuf.append("?codeTime=5");
        HttpUtil.get(urlStrBuf.toString(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                CommonUtils.showToast(mContext, "验证码已发送");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(mContext, responseString);
            }
        });
    }

    @OnTextChanged(value = R.id.et_check_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCodeTextChanged(Editable s) {
        // An empty code disables next. Otherwise next follows whether the phone number is
        // non-empty. This runs only when the code text changes, so onNextClick checks both fields
        // again.
        if (s.length() == 0) {
            tvNext.setEnabled(false);
            return;
        }

        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_next)
    public void onNextClick(View view) {
        String tel = etPhone.getText().toString();
        String code = etCode.getText().toString();

        // An empty phone number or code shows one combined toast; the format and network checks
        // run only when both are filled.
        if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(code)) {
            if (!TelephoneUtils.isMobile(tel)) {
                Utils.showToast("请输入正确的手机号");
            } else if (!NetUtil.isNetworkConnected(this)) {
                Utils.showToast("网络连接失败，请检查您的网络");
            } else {
				// LoginUtils.login receives the dialog created in initViewsAndEvents along with
				// the phone number and code.
				LoginUtils.login(PhoneFastLoginActivity.this, tel, mDialog, code);
            }
        } else {
            Toast.makeText(this, "账号或者验证码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from updating the button after the screen is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
