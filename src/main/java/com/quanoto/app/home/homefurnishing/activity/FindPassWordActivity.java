/*
 * Final password-recovery step: it reads the phone number passed as tel, validates two password
 * fields and sends the new password to the server. Validation runs in order: both fields
 * non-empty, a length of 6 to 26, then a match. It stops at the first failure with a toast. The
 * request puts tel and the URI-encoded password in the path. A true body finishes the screen; any
 * other body or a failure shows a toast and keeps it open.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {

    TextView okTv;
    EditText passwordEt;
    EditText passwordAgainEt;
    String tel;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.find_password_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
       TextView tv_title= (TextView) findViewById(R.id.title);
        tv_title.setText("找回密码");
        passwordEt = (EditText) findViewById(R.id.pass_word);
        passwordAgainEt = (EditText) findViewById(R.id.pass_word_agin);
        okTv = (TextView) findViewById(R.id.btn_ok);
        okTv.setOnClickListener(this);
        // Only tel is read here; the code extra that CodeActivity also puts in the intent is not
        // used.
        tel = getIntent().getStringExtra("tel");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassWordActivity.this.finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btn_ok:
                resetPassWord();
                break;
        }
    }

    private void resetPassWord(){
        String passWord = passwordEt.getText().toString();
        String passWordAgain = passwordAgainEt.getText().toString();
        if (TextUtils.isEmpty(passWord) || TextUtils.isEmpty(passWordAgain)){
            Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first field's length is checked; the equality check that follows means the
        // second field has the same length whenever it passes.
        if (passWord.length()<6 || passWord.length()>26){
            Toast.makeText(this,"密码至(6-26)位",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!passWord.equals(passWordAgain)){
            Toast.makeText(this,"两次密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }else{
            String url = InterfaceMethod.ACCOUNT_FORGET_PASSWORD;
            LogUtils.e(url + tel);
            // Uri.encode escapes characters such as space or slash so the password stays one path
            // segment; for example, a b becomes a%20b.
            url+=tel+"/"+Uri.encode(passWord);
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtils.e(response);
                    // Anything but the exact body true is treated as failure and the screen stays
                    // open for another try.
                    if (!TextUtils.isEmpty(response) && "true".equals(response)){
                        CommonUtils.showToast(FindPassWordActivity.this.mContext, "修改成功");
                        FindPassWordActivity.this.finish();
                    }else{
                        CommonUtils.showToast(FindPassWordActivity.this.mContext,"失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e("-------failcode----" + statusCode);
                    CommonUtils.showToast(FindPassWordActivity.this.mContext, responseString);
                    LogUtils.e("-------fail----"+responseString + statusCode);
                }
            });
        }
    }
}
