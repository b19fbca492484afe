/*
 * First registration step: the user types a mobile number into telEt and ticks checkBox, and
 * codeTv is enabled only while both hold. Two listeners test the same rule, so a change to either
 * one updates the button. Tapping codeTv runs CheckRegisterByMobile, which asks the server whether
 * the number is already registered. Any non-empty answer other than "true" leads to getCode, which
 * requests an SMS code and then opens RegistSecondActivity with the number as the "tel" extra. The
 * title bar's right text is reused as a link to LoginActivity.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.CleanableEditText;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The activity is its own click listener for the code button, the agreement link and the back
 * button, and it watches the text of the phone field.
 */
public class RegistFirstActivity extends BaseActivity implements View.OnClickListener , TextWatcher{


    /**
     * Its checked state is one of the two conditions for enabling codeTv.
     */
    CheckBox checkBox;

    /**
     * Enabled only while checkBox is ticked and telEt holds text that TelephoneUtils.isMobile
     * accepts; clicks go to CheckRegisterByMobile.
     */
    TextView codeTv;
    CleanableEditText telEt;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_register_first;
    }

    @Override
    protected void initViewsAndEvents() {
        checkBox= (CheckBox) findViewById(R.id.checkBox);
        codeTv= (TextView) findViewById(R.id.getCode);
        telEt= (CleanableEditText) findViewById(R.id.telephone);

        // Phone edits reach afterTextChanged below, which re-evaluates whether codeTv is enabled.
        telEt.addTextChangedListener(this);
        codeTv.setOnClickListener(this);
        TextView loginTv= (TextView) findViewById(R.id.title_right_text);
        loginTv.setText("登录");
        loginTv.setTextColor(getResources().getColor(android.R.color.black));
        loginTv.setTextSize(20);
        loginTv.setVisibility(View.VISIBLE);

        loginTv.setVisibility(View.VISIBLE);
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent login=new Intent(RegistFirstActivity.this,LoginActivity.class);
                startActivity(login);
            }
        });
        findViewById(R.id.title_ll).setBackgroundResource(android.R.color.white);

        findViewById(R.id.userAgreement).setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("注册");


        findViewById(R.id.back).setOnClickListener(this);
        // Runs the same enable rule as afterTextChanged, but from the checkbox side, so ticking or
        // unticking after typing also updates codeTv.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked&&!TextUtils.isEmpty(telEt.getText().toString())&& TelephoneUtils.isMobile(telEt.getText().toString())) {
                    codeTv.setEnabled(true);
                }else
                    codeTv.setEnabled(false);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Views are dispatched by id, and clicks from any other id are ignored.
        switch (v.getId()){
            case R.id.getCode:

                    CheckRegisterByMobile();


                break;
            case R.id.userAgreement:
                Intent i=new Intent(RegistFirstActivity.this,HomefurnishingAgreementActivity.class);
                startActivity(i);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Only the length is checked here, so "1381234567" (10 digits) stops with a toast and sends no
     * request; the isMobile test is part of the enable rule instead.
     */
    private void CheckRegisterByMobile() {
        String tel=telEt.getText().toString();
        if(TextUtils.isEmpty(tel)){
            Toast.makeText(RegistFirstActivity.this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(tel.length()!=11){
            Toast.makeText(RegistFirstActivity.this,"手机号码格式不对",Toast.LENGTH_SHORT).show();
            return;
        }
        String url=InterfaceMethod.ACCOUNT_VALID_PHONE;
        // The number and a trailing "/1" are appended to the base path, so the path ends in
        // "13812345678/1" for that number.
        url=url+tel+"/"+1;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            // A network or HTTP failure leaves the screen as it is and shows no message.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,String responseString) {
                // A body of "true" is read as "number already registered" and stops the flow; any
                // other non-empty body, such as "false", goes on to request the code.
                if(!TextUtils.isEmpty(responseString)){
                    if("true".equals(responseString)){
                        CommonUtils.showToast(mContext,"手机号码已经存在");
                    }else
                        getCode();

                }else{
                    CommonUtils.showToast(mContext,responseString);
                }



            }
        });

    }

    /**
     * Re-reads telEt and repeats the empty and length checks, because it runs later, from the
     * validity response, and the field may have changed meanwhile.
     */
    private void getCode(){
        String tel=telEt.getText().toString();
        if(TextUtils.isEmpty(tel)){
            Toast.makeText(RegistFirstActivity.this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(tel.length()!=11){
            Toast.makeText(RegistFirstActivity.this,"手机号码格式不对",Toast.LENGTH_SHORT).show();
            return;
        }
        String url= InterfaceMethod.ACCOUNT_REGIST_GET_CODE;
        RequestParams params=new RequestParams();
        url=url+tel;
        params.put("isSendSms",true);
        // The request carries isSendSms, codeTime and taskType as query parameters alongside the
        // number in the path.
        params.put("codeTime", 15);
		params.put("taskType", "jiaju");
        HttpUtil.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.i("aaa","suc: "+response);
                // Moves to step two with the number as the "tel" extra, which RegistSecondActivity
                // uses in its resend and verify URLs. The number is read from telEt at response
                // time.
                Intent i=new Intent(RegistFirstActivity.this,RegistSecondActivity.class);
                i.putExtra("tel",telEt.getText().toString());
                startActivity(i);

                Toast.makeText(RegistFirstActivity.this,"获取验证成功",Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // If ErrorMessageUtils succeeds, this activity closes after showing the message;
                // if it throws, the raw body is shown instead and the activity stays open.
                try {
                    ErrorMessageUtils.taostErrorMessage(RegistFirstActivity.this,responseString);
                    RegistFirstActivity.this.finish();
                } catch (Exception e) {
                    CommonUtils.showToast(mContext,responseString);
                }

            }
        });

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "13812345678" with the box ticked enables codeTv, while the same number with
        // the box unticked, or an empty field, disables it.
        if(!TextUtils.isEmpty(s.toString())&& TelephoneUtils.isMobile(s.toString())&&checkBox.isChecked()) {
            codeTv.setEnabled(true);
        }else
            codeTv.setEnabled(false);
    }
}
