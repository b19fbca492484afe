/*
 * Final registration step: the user picks a password and confirms it, and okBt is enabled only
 * while both fields are non-empty. On click, clickToRegist checks the length and that the two
 * match. regist then posts a JSON RegistePostBean to ACCOUNT_REGIST, using the number from the
 * "tel" extra as both mobile and loginName. The response is parsed into an ErrorBean, and an empty
 * code counts as success, which opens LoginActivity and finishes this screen. A progress dialog
 * covers the request and is dismissed on each path that keeps the screen open.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.homefurnishing.bean.RegistePostBean;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

public class RegisterThirdActivity extends BaseActivity implements View.OnClickListener {
    EditText pass1;
    EditText pass2;
    String tel;

    /**
     * Shown when regist starts and dismissed on every outcome except success, where the activity
     * finishes instead.
     */
    Dialog dialog;
    /**
     * Assigned after the watchers are attached, and the watchers use it only when text changes
     * later on.
     */
    View okBt;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_register_third;
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView)findViewById(R.id.title)).setText("注册");
        findViewById(R.id.title_ll).setBackgroundResource(android.R.color.white);
        dialog=new CustomProgressDialog(this,"正在注册...");
        pass1= (EditText) findViewById(R.id.register_psw);
        pass2= (EditText) findViewById(R.id.register_confirm_psw);
        pass1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both fields are non-empty; length and matching
                // are checked at click time, not here.
                if(s.toString().length()==0||pass2.length()==0)
                    okBt.setEnabled(false);
                else
                    okBt.setEnabled(true);
            }
        });
        pass2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()==0||pass1.length()==0)
                    okBt.setEnabled(false);
                else
                    okBt.setEnabled(true);
            }
        });
         okBt=findViewById(R.id.register_button);
        findViewById(R.id.back).setOnClickListener(this);
        okBt.setOnClickListener(this);
        // Carried from step two and used as both the mobile number and the login name in regist.
        tel=getIntent().getStringExtra("tel");
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_button:
                clickToRegist();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    private void clickToRegist() {
        String passWord = pass1.getText().toString();
        String passWordAgin = pass2.getText().toString();;
        // Lengths 6 through 26 pass, so 5 characters are rejected and 26 are accepted. Length is
        // checked first, so a short password that also mismatches shows only the length message.
        if (passWord.length() < 6 || passWord.length() > 26) {
            Toast.makeText(RegisterThirdActivity.this, "密码至(6-26)位", Toast.LENGTH_SHORT).show();
        } else if (!passWord.equals(passWordAgin)) {
            Toast.makeText(RegisterThirdActivity.this, "密码和确认密码不一致", Toast.LENGTH_SHORT).show();;
        } else {
            regist(tel, passWord);
        }
    }

    private void regist(String userName, String passWord) {
        dialog.show();
        String url= InterfaceMethod.ACCOUNT_REGIST;
        RegistePostBean postBean=new RegistePostBean();
        postBean.mobile=userName;
        postBean.password=passWord;
        postBean.loginName=userName;
        // fastjson serializes the bean, and the body is encoded as UTF-8 before the post.
        String json=JSON.toJSON(postBean).toString();
        StringEntity stringEntity=new StringEntity(json,"utf-8");
        HttpUtil.post(RegisterThirdActivity.this, url,stringEntity, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.i("aaa","res: "+response);
                try{
                    ErrorBean bean=ParserUtils.parser(response,ErrorBean.class);
                    // Success is judged by an empty ErrorBean.code, not by the HTTP status; a
                    // non-empty code shows bean.message and keeps the form for another try.
                    if(TextUtils.isEmpty(bean.code)){
                        Toast.makeText(RegisterThirdActivity.this,"注册成功",Toast.LENGTH_SHORT).show();
                        Intent i=new Intent(RegisterThirdActivity.this,LoginActivity.class);
                        startActivity(i);
                        // Finishing removes this screen after login opens; the earlier
                        // registration screens are not finished here.
                        finish();

                    }else{
                        dialog.dismiss();
                        Toast.makeText(RegisterThirdActivity.this,bean.message,Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.i("onFailure----" + responseString);
                // The raw response body is appended to the failure toast.
                Toast.makeText(RegisterThirdActivity.this,"访问网络失败，请重试"+responseString,Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


    }



}
