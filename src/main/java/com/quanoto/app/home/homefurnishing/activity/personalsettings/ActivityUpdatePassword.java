/*
 * Lets a signed-in user change the login password. The save button checks the three text fields
 * locally, then requestServer sends the phone number, old password and new password to the server
 * as path segments of a GET request. The progress dialog is shown before the request and dismissed
 * in both response callbacks. When the reply's updateFlag is "true", the stored user password is
 * replaced if the server returned one and the screen closes; otherwise a toast reports the
 * failure.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.ChangePasswordReturnBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 修改登录密码
 */
public class ActivityUpdatePassword extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.et_old_pwd)
    EditText et_old;
    @Bind(R.id.et_newpwd)
    EditText et_new;
    @Bind(R.id.et_re_newpwd)
    EditText et_re;
    @Bind(R.id.tv_save)
    TextView tv_save;

    /**
     * Set to this activity in initViewsAndEvents and used by the toasts in the response callbacks.
     */
    private Context mContext;
    CustomProgressDialog customProgressDialog;//进度条
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        // Created once and reused for every save attempt; requestServer's callbacks dismiss it.
        customProgressDialog = new CustomProgressDialog(mContext, "修改中...");
        titleView.setTitle(getString(R.string.string_change_login_pwd));
        titleView.showBack();

        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().finishCurrentActivity(ActivityUpdatePassword.this);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: any empty field, then a new
                // password length outside 6 to 26 (5 or 27 characters is rejected, 6 and 26 pass),
                // then the repeat field's length, then a mismatch between new and repeat.
                String newP = et_new.getText().toString();
                String reNewp = et_re.getText().toString();
                String oldP = et_old.getText().toString();

                if (TextUtils.isEmpty(newP) || TextUtils.isEmpty(reNewp) || TextUtils.isEmpty(oldP)) {
                    Toast.makeText(ActivityUpdatePassword.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (newP.length() > 26 || newP.length() < 6) {
                    Toast.makeText(ActivityUpdatePassword.this, "密码(6-26)位", Toast.LENGTH_SHORT).show();
                } else if (et_re.length() < 6 || et_re.length() > 26) {
                    Toast.makeText(ActivityUpdatePassword.this, "密码(6-26)位", Toast.LENGTH_SHORT).show();
                }else  if (!newP.equals(reNewp)) {
                    Toast.makeText(ActivityUpdatePassword.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                }else{
                    customProgressDialog.show();
                    requestServer();
                }

            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void requestServer() {
        String url = InterfaceMethod.ACCOUNT_CHANGE_PASSWORD;
        // Appends phone, old and new password after the base. Uri.encode escapes '/' and other
        // reserved characters, so an old password "a/b" becomes "a%2Fb" and cannot add an extra
        // segment.
        url = url + AppContext.getInstance().getUserInfo().getPhone() + "/" + Uri.encode(et_old.getText().toString()) + "/" + Uri.encode(et_new.getText().toString());
        // the full url carries both passwords, so only the base is logged
        LogUtils.e(InterfaceMethod.ACCOUNT_CHANGE_PASSWORD);
       HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                customProgressDialog.dismiss();
                ChangePasswordReturnBean returnBean;
                returnBean = ParserUtils.parser(response, ChangePasswordReturnBean.class);
                // Only the exact string "true" counts as success; any other or empty flag shows
                // the failure toast.
                if (!TextUtils.isEmpty(returnBean.updateFlag) && "true".equals(returnBean.updateFlag)) {
                    CommonUtils.showToast(mContext, "修改成功");
                    // The stored password changes only when the server returns one; otherwise the
                    // previous value stays.
                    if(!TextUtils.isEmpty(returnBean.password)){
                        AppContext.getInstance().getUserInfo().setPassWord(returnBean.password);
                    }
                    finish();
                } else {
                    CommonUtils.showToast(mContext, "失败");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                try {
                    // The error body is parsed as ErrorBean to show its message; if parsing
                    // throws, the raw response text is shown instead.
                    ErrorBean errorBean = ParserUtils.parser(responseString,ErrorBean.class);
                    CommonUtils.showToast(mContext,errorBean.message);
                } catch (Exception e) {
                    CommonUtils.showToast(mContext,responseString);
                }
                customProgressDialog.dismiss();
            }
        });
    }
}
