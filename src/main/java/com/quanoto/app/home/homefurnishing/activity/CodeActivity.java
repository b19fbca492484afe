/*
 * Verification-code screen of the password-recovery flow. It requests an SMS code for the phone
 * number passed in as tel and lets the user type it into four one-character boxes. A shared
 * TextWatcher moves focus between the boxes and, once all four hold one character, sends the
 * joined code to the server. On a true reply it opens FindPassWordActivity with code and tel and
 * closes itself. A one-minute CountDownTimer disables the resend label, and the label's text also
 * serves as the resend-allowed flag.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class CodeActivity extends BaseActivity implements TextWatcher ,View.OnClickListener{

    EditText code1Et;
    EditText code2Et;
    EditText code3Et;
    EditText code4Et;
    ImageView back;

    TextView reSendTv;
    String tel;

    CountDownTimer timer;
    TextView tipTv;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.code_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {

        reSendTv = (TextView) findViewById(R.id.title_right_text);
        reSendTv.setVisibility(View.VISIBLE);
        tipTv = (TextView) findViewById(R.id.tip);
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("找回密码");
        back = (ImageView) findViewById(R.id.back);
        code1Et = (EditText) findViewById(R.id.code1);
        code2Et = (EditText) findViewById(R.id.code2);
        code3Et = (EditText) findViewById(R.id.code3);
        code4Et = (EditText) findViewById(R.id.code4);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().finishCurrentActivity(CodeActivity.this);
            }
        });
        reSendTv.setOnClickListener(this);
        code1Et.addTextChangedListener(this);
        code2Et.addTextChangedListener(this);
        code3Et.addTextChangedListener(this);
        code4Et.addTextChangedListener(this);
        tel = getIntent().getStringExtra("tel");
        tipTv .setText("请输入"+tel+"收到的验证码");
        // Counts 60 000 ms in 1 000 ms ticks; with 42 500 ms left, integer division shows
        // (42s)重新获取.
        timer = new CountDownTimer(1*60*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                reSendTv.setText("("+millisUntilFinished/1000+"s)重新获取");
                reSendTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                reSendTv.setText("重新获取");
                reSendTv.setEnabled(true);
            }
        };
        // getCode starts the timer again on every request, and it reads this field, so the timer
        // must exist before getCode runs.
        timer.start();
    }

    @Override
    protected void loadData() {
        getCode();
    }

    @Override
    public void onClick(View v) {
        // Resends only when the label reads exactly 重新获取, which onFinish sets; during the
        // countdown the text differs and the view is also disabled.
        if(reSendTv.getText().toString().equals("重新获取")){
            getCode();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after an edit in any of the four boxes, because the activity is registered on each, and
     * it reads all four values every time.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String code1 = code1Et.getText().toString();
        String code2 = code2Et.getText().toString();
        String code3 = code3Et.getText().toString();
        String code4 = code4Et.getText().toString();
        // Focus moves forward when the focused box now holds one character and back when it was
        // emptied; deleting the digit in box 3 moves focus to box 2.
        if(code1Et.isFocused()){
            if(code1.length() == 1 ){
                code2Et.requestFocus();
            }
        }else if(code2Et.isFocused()){
            if(code2.length() == 1){
                code3Et.requestFocus();
            }else{
                code1Et.requestFocus();
            }
        }else if(code3Et.isFocused()){
            if(code3.length() == 1){
                code4Et.requestFocus();
            }else{
                code2Et.requestFocus();
            }
        }else if(code4Et.isFocused()){
            if(code4.length() == 0){
                code4Et.requestFocus();
            }else{
                code3Et.requestFocus();
            }
        }

        // Fires whenever all four boxes hold exactly one character, so 1, 2, 3 and 4 are sent as
        // 1234.
        if(code1.length() == 1 &&code2.length() == 1 &&code3.length() == 1 &&code4.length() == 1){
            validCode(code1+code2+code3+code4);
        }
    }

    public  static final int CODE_REQUEST = 2;
    private void validCode(final String code){
        // Does nothing without a code or a phone number, for example when the intent carried no
        // tel.
        if(TextUtils.isEmpty(code) || TextUtils.isEmpty(tel)){
            return;
        }
        String url = InterfaceMethod.ACCOUNT_REGIST_VALID_CODE;
        // Phone and code are appended as path segments: base + tel + / + code.
        url += tel+"/"+code;
        RequestParams params = new RequestParams();
        params.put("taskType","jiaju");
        HttpUtil.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.i("aaa", "jieguo: " + response);
                try {

                    // Only the literal body true counts as valid. Any other body, or an exception
                    // while starting the next screen, clears the boxes and shows the error toast.
                    if(!TextUtils.isEmpty(response) && "true".equals(response) ){
                        Intent findPsIntent = new Intent(CodeActivity.this,FindPassWordActivity.class);
                        findPsIntent.putExtra("code",code);
                        findPsIntent.putExtra("tel",tel);
                        startActivity(findPsIntent);
                        CodeActivity.this.finish(); //finish之前进行输入密码
                    }else{
                        clearCode();
                        Toast.makeText(CodeActivity.this,"验证码输入错误",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    clearCode();
                    Toast.makeText(CodeActivity.this,"验证码输入错误",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network or HTTP failure also clears the boxes, so the user retypes from box 1.
                clearCode();
                ErrorMessageUtils.taostErrorMessage(CodeActivity.this,responseString);
            }
        });

    }

    /**
     * Each setText fires afterTextChanged. Focus is put back on box 1 last so that typing restarts
     * there.
     */
    private void   clearCode(){
        code1Et.setText("");
        code2Et.setText("");
        code3Et.setText("");
        code4Et.setText("");
        code1Et.requestFocus();
    }

    private void getCode(){
        // Restarts the resend countdown at the moment each code request is sent.
        timer.start();
        String url = InterfaceMethod.ACCOUNT_REGIST_GET_CODE;
        RequestParams params = new RequestParams();
        url += tel;
        params.put("isSendSms",true);
        // Sent with every code request, together with the SMS flag and the task type used by
        // validCode.
        params.put("codeTime", 15);
        params.put("taskType","jiaju");
        HttpUtil.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.i("aaa", "suc: "+response);
                Toast.makeText(CodeActivity.this,"获取验证成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(CodeActivity.this,responseString);
                // A failed code request shows the server text and closes the screen.
                CodeActivity.this.finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Deleting in an already empty box changes no text, so the TextWatcher never sees it; this
        // moves focus back one box, e.g. delete in an empty box 3 focuses box 2.
        if(keyCode == KeyEvent.KEYCODE_DEL){
            if(code2Et.isFocused() && TextUtils.isEmpty(code2Et.getText().toString())) {
                code1Et.requestFocus();
            } else if(code3Et.isFocused() && TextUtils.isEmpty(code3Et.getText().toString())) {
                code2Et.requestFocus();
            } else if(code4Et.isFocused() && TextUtils.isEmpty(code4Et.getText().toString())) {
                code3Et.requestFocus();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
