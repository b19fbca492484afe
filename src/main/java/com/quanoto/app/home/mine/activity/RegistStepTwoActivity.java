/*
 * Runs the second registration screen. It reads the phone and uuid passed by step one, lets the
 * user type a password, and on click posts a JSON body with the phone and password to the register
 * endpoint, with the uuid in the query string. The button is enabled from six characters, and the
 * click also rejects anything over 26. A response whose parsed code is empty counts as success: it
 * posts event 34 with the credentials and finishes. Otherwise the server message is shown and the
 * progress dialog closed.
 */
package com.quanoto.app.home.mine.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.homefurnishing.bean.RegistePostBean;
import com.quanoto.app.home.mine.bean.LoginBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

public class RegistStepTwoActivity extends BaseActivity {
    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;
    @BindString(R.string.regist)
    String regist;
    @Bind(R.id.pass_word)
    EditText etPassword;
    @Bind(R.id.regist)
    TextView tvRegist;

    /**
     * Both are taken from the intent in initTitle; the code extra that step one also sends is not
     * read here.
     */
    String tel,uuid;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mine_regist_activity_step2_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The dialog must exist before regist runs, since regist shows it first thing.
        dialog = new CustomProgressDialog(this, "正在注册...");
        initTitle();
        UsinglogManager.setActivityName("A_SY_ZHUCE_PAGE_0003");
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
        // These reads sit in initTitle, so they happen when the title is set up at start.
        tel = getIntent().getStringExtra("tel");
        uuid = getIntent().getStringExtra("uuid");
    }

    @Override
    protected void loadData() {

    }

    @OnTextChanged(value = R.id.pass_word, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCodeTextChanged(Editable s) {
        // Lengths above 5 enable the button, so six or more characters count, matching the lower
        // bound in clickToRegist.
        if (s.length() > 5) {
            tvRegist.setEnabled(true);
        } else {
            tvRegist.setEnabled(false);
        }
    }

    @OnClick(R.id.regist)
    public void clickToRegist(){
        final String passWord = etPassword.getText().toString();
        // Both bounds are inclusive: 6 and 26 characters pass, while 27 shows the format toast
        // even though the button is enabled.
        if(passWord.length() >= 6 && passWord.length() <= 26){
            regist(tel,passWord);
        }else{
            CommonUtils.showToast(mContext, "密码格式错误");
        }
    }

    Dialog dialog ;
    private void regist(final String userName, final String passWord) {
        // The dialog is shown before the network check, so the offline branch has to dismiss it
        // itself.
        dialog.show();
        UmsAgent.onEvent(mContext, "A_SY_ZHUCE_AN_0003");
        if(!NetUtil.isNetworkConnected(this)){
            dialog.dismiss();
            Utils.showToast("网络连接失败，请检查您的网络");
        }else{
            String url = InterfaceMethod.ACCOUNT_REGIST+"?uuid="+uuid;
            RegistePostBean postBean = new RegistePostBean();
            // The phone number fills both mobile and loginName; the uuid from the verify step goes
            // in the query string, not in the body.
            postBean.mobile = userName;
            postBean.password = passWord;
            postBean.loginName = userName;
            String json = JSON.toJSON(postBean).toString();
            StringEntity stringEntity = new StringEntity(json, "utf-8");
            HttpUtil.post(this, url, stringEntity, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    Log.i("aaa","res: " + res);
                    try{
                        ErrorBean bean = ParserUtils.parser(res, ErrorBean.class);
                        // An empty or missing code in the parsed body is read as success; any code
                        // means the server refused, and its message is shown.
                        if(TextUtils.isEmpty(bean.code)){
                            Toast.makeText(RegistStepTwoActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            // event 34 carries the new credentials and closes the registration screens
                            LoginBean loginBean = new LoginBean();
                            loginBean.password = passWord;
                            loginBean.phone = tel;
                            EventBus.getDefault().post(new EventBusCenter<LoginBean>(34,loginBean));
                            finish();
                        }else{
                            dialog.dismiss();
                            Toast.makeText(RegistStepTwoActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){dialog.dismiss();}

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.i("onFailure----"+responseString);
                    // Network or HTTP failures show a fixed failure toast; the response text goes
                    // only to the log.
                    Toast.makeText(RegistStepTwoActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            });
        }
    }

}
