/*
 * Second registration step: four one-character fields collect the SMS code sent to the number in
 * the "tel" extra. One shared text watcher moves focus between the fields and submits the joined
 * code once all four are filled. validCode sends the number and the code to the server, and an
 * exact "true" opens RegisterThirdActivity; any other outcome clears the fields. A 60-second
 * CountDownTimer, started as soon as the screen opens, disables the resend label, and after it
 * finishes getCode can request a new SMS.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class RegistSecondActivity extends BaseActivity implements TextWatcher ,View.OnClickListener{
    public static final int CODE_REQUEST=2;
    /**
     * The four fields hold one character each, in order; afterTextChanged and onKeyDown move focus
     * between them.
     */
    EditText code1Et;
    EditText code2Et;
    EditText code3Et;
    EditText code4Et;
    TextView tipTv;
    String tel;

    /**
     * Counts 60 seconds in 1-second ticks; while it runs, reSendTv shows the seconds left and
     * stays disabled.
     */
    CountDownTimer timer;
    /**
     * The title bar's right text, reused as the resend control. Its label doubles as the state
     * that onClick checks.
     */
    TextView reSendTv;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_regist_seconds_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        reSendTv= (TextView) findViewById(R.id.title_right_text);
        reSendTv.setVisibility(View.VISIBLE);
        tipTv= (TextView) findViewById(R.id.tip);
        reSendTv.setText("重新获取");
        findViewById(R.id.title_ll).setBackgroundResource(android.R.color.white);
        ((TextView)findViewById(R.id.title)).setText("注册");
        findViewById(R.id.back).setOnClickListener(this);
        code1Et= (EditText) findViewById(R.id.code1);
        code2Et= (EditText) findViewById(R.id.code2);
        code3Et= (EditText) findViewById(R.id.code3);
        code4Et= (EditText) findViewById(R.id.code4);

        reSendTv.setOnClickListener(this);

        code1Et.addTextChangedListener(this);
        code2Et.addTextChangedListener(this);
        code3Et.addTextChangedListener(this);
        code4Et.addTextChangedListener(this);
        // Set by RegistFirstActivity. If it is absent, the tip shows "null" and validCode returns
        // without a request.
        tel=getIntent().getStringExtra("tel");
        tipTv.setText("短信验证码已经发送到手机"+tel);
        timer=new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45999 ms left shows as "(45s)".
                reSendTv.setText("("+millisUntilFinished/1000+"s)重新获取");
                reSendTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                reSendTv.setText("重新获取");
                reSendTv.setEnabled(true);
            }
        };
        // Started at once because step one has just sent a code.
        timer.start();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right_text:
                // Resend acts only when the label is exactly the idle text that onFinish restores;
                // during the countdown the label has a "(Ns)" prefix, so the comparison fails.
                if(reSendTv.getText().toString().equals("重新获取"))
                    getCode();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The watcher is shared by all four fields and cannot tell which one changed, so it goes by
     * which field has focus. Example: typing "5" into code1 moves focus to code2, and emptying
     * code2 moves focus back to code1.
     */
    @Override
    public void afterTextChanged(Editable s) {

            String code1 = code1Et.getText().toString();
            String code2 = code2Et.getText().toString();
            String code3 = code3Et.getText().toString();
            String code4 = code4Et.getText().toString();
            if (code1Et.isFocused()) {
                if (code1.length() == 1) {
                    code2Et.requestFocus();
                }
            } else if (code2Et.isFocused()) {
                if (code2.length() == 1) {
                    code3Et.requestFocus();
                } else
                    code1Et.requestFocus();
            } else if (code3Et.isFocused()) {
                if (code3.length() == 1) {
                    code4Et.requestFocus();
                } else
                    code2Et.requestFocus();
            }else if(code4Et.isFocused()){
                if(code4.length()==0)
                    code4Et.requestFocus();
                 else
                    code3Et.requestFocus();
            }
            // Submits only when each field holds exactly one character, so "1","2","3","4" becomes
            // "1234". After clearCode empties the fields, this test fails and nothing is
            // resubmitted.
            if(code1.length() == 1&&code2.length()==1&&code3.length()==1&&code4.length()==1){
                validCode(code1+code2+code3+code4);
            }


    }
    /**
     * Each setText("") fires afterTextChanged again; the final requestFocus puts the cursor back
     * in the first field, whatever those callbacks moved.
     */
    private void clearCode(){
        code1Et.setText("");
        code2Et.setText("");
        code3Et.setText("");
        code4Et.setText("");
        code1Et.requestFocus();
    }

    private void validCode(final String code){
        if(TextUtils.isEmpty(code)||TextUtils.isEmpty(tel)){
            return;
        }
        String url= InterfaceMethod.ACCOUNT_REGIST_VALID_CODE;
        // Number and code both go in the path, so the path ends in "13812345678/1234"; taskType is
        // sent as a query parameter.
        url=url+tel+"/"+code;
        RequestParams params=new RequestParams();
		params.put("taskType", "jiaju");
        HttpUtil.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.i("aaa","jieguo: "+response);
                try {
                    // Only the exact body "true" is accepted. An empty body, any other text or an
                    // exception inside this block all clear the fields and show the same toast.
                    if(TextUtils.isEmpty(response)){
                        clearCode();
                        Toast.makeText(RegistSecondActivity.this,"验证码输入错误",Toast.LENGTH_SHORT).show();
                    }else if("true".equals(response)){
                        // Passes the code and number on to step three. This activity is not
                        // finished, so going back returns to the code entry.
                        Intent findPsIntent = new Intent(
                                RegistSecondActivity.this,
                                RegisterThirdActivity.class);
                        findPsIntent.putExtra("code", code);
                        findPsIntent.putExtra("tel", tel);
                        startActivity(findPsIntent);
                    }else{
                        clearCode();
                        Toast.makeText(RegistSecondActivity.this,"验证码输入错误",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    clearCode();
                    Toast.makeText(RegistSecondActivity.this,"验证码输入错误",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network or HTTP failure also clears the fields, so the user retypes the whole
                // code.
                clearCode();
                ErrorMessageUtils.taostErrorMessage(RegistSecondActivity.this,responseString);
            }
        });
    }
    /**
     * Sends the same request as step one's getCode, but without the empty and length checks, and
     * it relies on tel from the intent.
     */
    private void getCode(){


        String url= InterfaceMethod.ACCOUNT_REGIST_GET_CODE;
        RequestParams params=new RequestParams();
        url=url+tel;
        params.put("isSendSms",true);
        params.put("codeTime", 15);
		params.put("taskType", "jiaju");
        HttpUtil.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.i("aaa","suc: "+response);
                Toast.makeText(RegistSecondActivity.this,"获取验证成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The raw response body is appended to the failure toast.
                Toast.makeText(RegistSecondActivity.this,"获取验证码失败"+responseString,Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * On DEL, a focused field that is already empty passes focus to the one before it; for
     * example, an empty code3 sends the cursor to code2. code1 has no earlier field, and super
     * still handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_DEL:
                if(code2Et.isFocused()){
                    if(TextUtils.isEmpty(code2Et.getText().toString())){
                        code1Et.requestFocus();
                    }
                }else if(code3Et.isFocused()){
                    if(TextUtils.isEmpty(code3Et.getText().toString())){
                        code2Et.requestFocus();
                    }
                }else if(code4Et.isFocused()){
                    if(TextUtils.isEmpty(code4Et.getText().toString())){
                        code3Et.requestFocus();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
