/*
 * Runs the second screen of password recovery, reached from step one with tel and uuid extras. The
 * user types a new password, and tvOk becomes enabled once it is at least six characters long. A
 * click sends phone, password and uuid to the server. A reply of exactly "true" shows success,
 * posts event 35 so the step-one screen closes, and finishes this one, leaving neither recovery
 * screen on the stack.
 */
package com.quanoto.app.home.mine.activity;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

/**
 * 忘记密码（密码修改）
 */
public class FindPasswordStepTwoActivity extends BaseActivity{

    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;

    @Bind(R.id.pass_word)
    EditText etPassword;

    @Bind(R.id.regist)
    TextView tvOk;

    @BindString(R.string.find_password_title)
    String title;

    String tel;

    String uuid;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mine_findpassword_activity_step2_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        UsinglogManager.setActivityName("A_SY_ZHAOHUI_PAGE_0005");
        // Both extras are read once here and reused by every later onOkClick.
        tel = getIntent().getStringExtra("tel");
        uuid = getIntent().getStringExtra("uuid");
    }

    private void initTitle(){
        titleView.showOrHideView(0, 8, 0, 8, 8, 8, 8);
        titleView.setTitle(title);
        titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView
                .TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.regist)
    public void onOkClick(View view){
        UmsAgent.onEvent(mContext, "A_SY_ZHAOHUI_AN_0001");
        String password = etPassword.getText().toString();
        String url = InterfaceMethod.ACCOUNT_FORGET_PASSWORD ;
        // Each value is URL-encoded separately: phone and password become path segments and uuid a
        // query parameter. For example, tel 13800000000 and password abc123 yield a URL ending in
        // 13800000000/abc123?uuid= followed by the encoded uuid.
        url +=(Uri.encode(tel) + "/" + Uri.encode(password) + "?uuid=" + Uri.encode(uuid));
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                LogUtils.e(s);
                // Any other body, including an empty one, counts as failure and keeps the screen
                // open so the user can retry.
                if (!TextUtils.isEmpty(s) && "true".equals(s)) {
                    CommonUtils.showToast(mContext,"修改成功");
                    // 35：通知第一步页面关闭
                    EventBus.getDefault().post(new EventBusCenter<>(35));
                    finish();
                }else{
                    CommonUtils.showToast(mContext,"失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(mContext, s);
            }
        });
    }

    @OnTextChanged(value = R.id.pass_word, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNameTextChanged(Editable s) {
        // The threshold is strict: five characters keep tvOk disabled and six enable it.
        if (s.length() > 5) {
            tvOk.setEnabled(true);
        } else {
            tvOk.setEnabled(false);
        }
    }

}
