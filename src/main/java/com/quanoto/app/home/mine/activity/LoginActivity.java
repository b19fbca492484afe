/*
 * Drives the password login screen. The login button is enabled only when the required inputs are
 * filled, and login checks the phone number, the password length and, when asked to, an image
 * check code before handing off to LoginUtils.login with a progress dialog. Events on EventBus
 * show or hide the check-code row, queue credentials for a one-time login in onResume, or mark the
 * password for clearing. A stored UserInfo with role id 1 closes the screen after posting a
 * refresh. Third-party sign-in goes through ShareSDK, whose exported account data becomes a JSON
 * body for LoginUtils.thirdLogin, and seven quick taps on the title open a guarded dialog that
 * switches the server address and restarts the app.
 */
package com.quanoto.app.home.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnTextChanged;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.mine.bean.LoginBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.LoginUtils;
import com.quanoto.app.home.utils.MyDeviceInfo;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.CleanableEditText;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 用户登录
 **/
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the registration screen; onActivityResult fills the fields only for
     * RESULT_OK with this code.
     */
    public static final int   REGIST_CODE = 2;
    @Bind(R.id.user_name)
    CleanableEditText         usernameView;
    @Bind(R.id.pass_word)
    EditText                  pwdView;
    @Bind(R.id.et_check_code)
    EditText                  etCheckCode;
    @Bind(R.id.login)
    View                      loginView;
    @Bind(R.id.hint_or_show)
    ImageView                 hideOrShowIv;
    @Bind(R.id.ll_login)
    LinearLayout              ll_login;

    @Bind(R.id.title_view)
    SimpleCommomTitleView     titleView;
    @Bind(R.id.iv_check_code)
    ImageView                 ivCheckCode;
    @Bind(R.id.ll_check_code)
    LinearLayout              llCheckCode;

    @Bind(R.id.third_wechat)
    ImageView                 third_wechat;
    @Bind(R.id.third_qq)
    ImageView                 third_qq;
    @Bind(R.id.third_weibo)
    ImageView                 third_weibo;
    @BindString(R.string.login)
    String                    login;

    /**
     * True while the password is shown in plain text. It starts false, so the first tap on the eye
     * icon reveals the password.
     */
    boolean                   showStatu;
    /**
     * Assigned only when the address popup opens, together with editor, which the option handlers
     * write through.
     */
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor  editor;
    private PopupWindow       popupWindow;
    private TextView          tv_official_address, tv_develop_address, tv_test_address, tv_cancel;
    private String            phoneNumber;
    /**
     * Built at the end of initViewsAndEvents and passed to every login call, including the one
     * replayed in onResume.
     */
    CustomProgressDialog      mDialog;
    /**
     * Set by event 34 and consumed once in onResume.
     */
    LoginBean                 loginBean;
    /**
     * True while the check-code row is shown. It adds the code field to the button-enable rules
     * and makes login() require a code.
     */
    boolean                   isCodeNeeded = false;
    private EditText          et_password;//修改地址密码

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.login_activity_layout;
    }

    /**
     * A stored user closes the screen here the same way as on first creation, when the activity is
     * brought back by a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null) {
            intoActivity(userInfo);
        }
    }

    /**
     * Time of the previous title tap in milliseconds. Together with mClickedCount it detects a run
     * of taps, each within 2000 ms of the last.
     */
    private double mLastTime = 0;
    private int    mClickedCount = 0;

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroy; onEventMainThread receives the posted events.
        EventBus.getDefault().register(this);
        titleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE,
                                 View.GONE, View.GONE);
        // Title taps feed the tap counter in changeInterface.
        titleView.setTitle(login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInterface();
            }
        });
        titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        ivCheckCode.setOnClickListener(this);
        // If a user is already stored, the screen may close right away through intoActivity,
        // before any listener below is used.
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null) {
            intoActivity(userInfo);
        }
        // isClearPwd is set by event 64. The password is cleared the next time this field gains
        // focus, and only once per event because the flag is reset.
        pwdView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //焦点在登录密码上的时候，如果是isClearPwd设置为true，则清除密码。
                if (hasFocus && isClearPwd) {
                    pwdView.setText("");
                    isClearPwd = false;
                }
            }
        });
        hideOrShowIv.setOnClickListener(this);
        //跳转到注册
        findViewById(R.id.regist).setOnClickListener(this);
        findViewById(R.id.tv_fast_login).setOnClickListener(this);
        third_wechat.setOnClickListener(this);
        third_qq.setOnClickListener(this);
        third_weibo.setOnClickListener(this);
        // A third-party icon is hidden when its client is not valid on the device, so its click
        // case cannot fire.
        checkSoftware(Wechat.NAME, third_wechat);
        checkSoftware(QQ.NAME, third_qq);
        checkSoftware(SinaWeibo.NAME, third_weibo);
        //登录点击
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdView.clearFocus();
                UmsAgent.onEvent(mContext, "A_SY_DENGLU_AN_0001");
                // The network check runs before login(), so the validation toasts appear only when
                // a connection exists.
                if (!TelephoneUtils.isNetworkConnected(LoginActivity.this)) {
                    Toast.makeText(LoginActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });
        //忘记密码
        findViewById(R.id.forget_password).setOnClickListener(this);
        mDialog = new CustomProgressDialog(this, "登录中...");
    }

    /**
     * The three watchers share one rule. An empty field disables the button, and a non-empty field
     * enables it only once the other required fields are non-empty. None of them disables the
     * button because a different field is empty, so the state follows the last edit.
     */
    @OnTextChanged(value = R.id.user_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameTextChanged(Editable s) {
        if (s.length() == 0) {
            loginView.setEnabled(false);
        } else {
            if (isCodeNeeded) {
                if (pwdView.getText().length() > 0 && etCheckCode.getText().length() > 0) {
                    loginView.setEnabled(true);
                }
            } else {
                if (pwdView.getText().length() > 0) {
                    loginView.setEnabled(true);
                }
            }
        }
    }

    @OnTextChanged(value = R.id.pass_word, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPassTextChanged(Editable s) {
        if (s.length() == 0) {
            loginView.setEnabled(false);
        } else {
            if (isCodeNeeded) {
                if (usernameView.getText().length() > 0 && etCheckCode.getText().length() > 0) {
                    loginView.setEnabled(true);
                }
            } else {
                if (usernameView.getText().length() > 0) {
                    loginView.setEnabled(true);
                }
            }
        }
    }

    /**
     * Acts only while a code is needed. With the row hidden, edits here leave the button alone.
     */
    @OnTextChanged(value = R.id.et_check_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeTextChanged(Editable s) {
        if (isCodeNeeded) {
            if (s.length() == 0) {
                loginView.setEnabled(false);
            } else {
                if (usernameView.getText().length() > 0 && pwdView.getText().length() > 0) {
                    loginView.setEnabled(true);
                }
            }
        }
    }

    /**
     * Prefills the last user name from the LAST_USERNAME preferences file and puts the cursor at
     * its end; nothing changes if the name key is absent. Setting the text fires
     * afterNameTextChanged, which can enable the button if a password is already present.
     */
    @Override
    protected void loadData() {
        SharedPreferences sharedPreferences = AppContext.getInstance()
                                                        .getSharedPreferences("LAST_USERNAME",
                                                                              MODE_PRIVATE);
        if (sharedPreferences != null && sharedPreferences.contains("name")) {
            usernameView.setText(sharedPreferences.getString("name", ""));
            usernameView.setSelection(usernameView.getText().length());
        }
    }

    /**
     * Flips showStatu, swaps the eye icon, and switches between the masking and plain
     * transformations. The cursor is then put back at the end of the text.
     */
    private void showOrhidePassword() {
        if (showStatu) {
            showStatu = false;
            hideOrShowIv.setImageResource(R.mipmap.icon_eye);
            //隐藏密码
            pwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            showStatu = true;
            hideOrShowIv.setImageResource(R.mipmap.icon_eye_disable);
            //显示密码
            pwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        Editable ea = pwdView.getText();
        pwdView.setSelection(ea.length());
    }

    /**
     * Checks run in order and stop at the first failure with a toast: both fields non-empty, a
     * mobile number accepted by TelephoneUtils.isMobile, at least 6 password characters, and a
     * code when isCodeNeeded. The length check runs before trimming. For example, "12345 " passes
     * as 6 characters and is sent as "12345". checkCode stays empty when no code is needed.
     */
    private void login() {
        String    telNumber = usernameView.getText().toString();
        String    password  = pwdView.getText().toString();
        String    checkCode = "";

        if (TextUtils.isEmpty(telNumber) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "账号或者密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TelephoneUtils.isMobile(telNumber)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(this, "至少要输入6位以上密码!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isCodeNeeded) {
            checkCode = etCheckCode.getText().toString();
            if (TextUtils.isEmpty(checkCode)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LoginUtils.login(this, telNumber.trim(), password.trim(), mDialog, checkCode);
    }

    /**
     * Only role id 1 is accepted: it posts User_Refresh and finishes. Any other role shows an
     * error toast and leaves the screen open, and null does nothing.
     */
    private void intoActivity(UserInfo userInfo) {
        if (userInfo != null) {
            if (1 == userInfo.getRoleId()) {
                //发送通知
                EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.User_Refresh));
                finish();
            } else {
                Toast.makeText(this, "登录账号错误，请重试...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //看不清，刷新验证码
            case R.id.iv_check_code:
                getRandomCode();
                break;
            //明文秘文切换
            case R.id.hint_or_show:
                showOrhidePassword();
                break;
            //忘记密码
            case R.id.forget_password:
                UmsAgent.onEvent(mContext, "A_SY_DENGLU_PAGE_0003");
                Intent forgetIntent = new Intent(this, FindPasswordStepOneActivity.class);
                startActivity(forgetIntent);
                break;
            //注册
            case R.id.regist:
                UmsAgent.onEvent(mContext, "A_SY_DENGLU_PAGE_0002");
                Intent registIntent = new Intent(this, RegistStepOneActivity.class);
                // Started for a result so that onActivityResult can prefill the credentials that
                // registration returns.
                startActivityForResult(registIntent, REGIST_CODE);
                break;
            case R.id.tv_fast_login:
                UmsAgent.onEvent(mContext, "A_SY_DENGLU_AN_0004");
                Intent fastIntent = new Intent(this, PhoneFastLoginActivity.class);
                startActivity(fastIntent);
                break;
            //第三方登陆
            case R.id.third_wechat:
                UmsAgent.onEvent(mContext, "A_SY_DENGLU_AN_0005");
                // The second argument is passed on as the partner type in the third-party login
                // request.
                toThirdLogin(Wechat.NAME, 0);
                break;
            case R.id.third_qq:
                UmsAgent.onEvent(mContext, "A_SY_DENGLU_AN_0006");
                toThirdLogin(QQ.NAME, 2);
                break;
            case R.id.third_weibo:
                UmsAgent.onEvent(mContext, "A_SY_DENGLU_AN_0007");
                toThirdLogin(SinaWeibo.NAME, 1);
                break;
        }
    }

    /**
     * 检测第三方应用是否安装，未安装时隐藏对应的登录入口
     */
    private void checkSoftware(String name, ImageView imageView) {
        // isClientValid alone decides whether the entry is shown.
        Platform soft_platform = ShareSDK.getPlatform(name);
        if (soft_platform.isClientValid()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The first removeAccount(true) drops any cached authorization so that showUser starts a fresh
     * one. On completion, the platform's stored data is exported and sent on, and the account is
     * removed again. Errors are only logged and a cancel does nothing, so in those cases no dialog
     * or request follows.
     */
    private void toThirdLogin(final String platformName, final int partnerType) {
        final Platform platform = ShareSDK.getPlatform(platformName);
        platform.removeAccount(true);                   //清除授权
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform currentPlatform, int arg1, Throwable arg2) {
                LogUtils.e("arg2-->" + arg2);
                arg2.printStackTrace();                                   //返回调试详细信息
            }

            @Override
            public void onComplete(Platform currentPlatform, int arg1, HashMap<String, Object> arg2) {
                // postThirdLogin moves its UI work onto the UI thread itself, so this callback
                // does not need to run on the main thread.
                postThirdLogin(currentPlatform.getDb().exportData(), partnerType);
                platform.removeAccount(true);  //清除授权信息
            }

            @Override
            public void onCancel(Platform currentPlatform, int arg1) {

            }
        });
        platform.showUser(null);
    }

    //发起第三方登录请求
    private void postThirdLogin(String data, final int partnerType) {
        try {
            JSONObject js         = new JSONObject(data);
            JSONObject params     = new JSONObject();

            if (js.has("openid")) {
                params.put("openId", js.get("openid").toString());    //第三方的开放id
            }
            if (js.has("unionid")) {
                params.put("unionId", js.getString("unionid"));   //唯一标识ID
            } else {
                params.put("unionId", js.get("userID"));
            }
            LogUtils.e("object.get(\"token\")-->" + js.has("token"));
            params.put("access_token", js.get("token").toString());
            String str = params.toString();
            StringEntity entity = new StringEntity(str, "utf-8");
            // The dialog is shown and the request is started on the UI thread, because this method
            // can be reached from the ShareSDK callback.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialog.show();
                    LoginUtils.thirdLogin(mContext, entity, "10", String.valueOf(partnerType), mDialog);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Setting both fields fires the watchers, so the button becomes enabled when both values
        // are non-empty and no code is needed.
        if (resultCode == RESULT_OK && requestCode == REGIST_CODE) {
            String user = data.getStringExtra("user_name");
            String pass = data.getStringExtra("password");
            usernameView.setText(user);
            pwdView.setText(pass);
        }
    }

    /**
     * On each ACTION_DOWN, the keyboard is hidden when some view has focus and the touch lies
     * outside both the name and password boxes. The event is passed on normally in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isShouldHideInput(usernameView, pwdView, ev)) {
                IBinder token = v.getWindowToken();
                hideSoftInput(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据两个输入框的位置和点击事件，返回是否应该隐藏键盘
     *
     * @param v     账号输入框
     * @param m     密码输入框
     * @param event 点击事件
     * @return 点击处不在任一输入框范围内时返回true
     */
    private boolean isShouldHideInput(View v, View m, MotionEvent event) {
        // Each box is its on-screen rectangle grown by 20 pixels above and 10 below, with strict
        // comparisons at every edge. For example, a name field at (40, 300) sized 600x120 covers x
        // from 41 to 639 and y from 281 to 429, and a touch there returns false.
        int[] leftTop    = {0, 0};
        int[] leftTop_m  = {0, 0};
        //获取输入框当前的location位置
        v.getLocationOnScreen(leftTop);
        m.getLocationOnScreen(leftTop_m);
        //上边界放宽20，下边界放宽10
        int left         = leftTop[0];
        int top          = leftTop[1];
        int bottom       = top + v.getHeight();
        int right        = left + v.getWidth();

        int left_m       = leftTop_m[0];
        int top_m        = leftTop_m[1];
        int bottom_m     = top_m + m.getHeight();
        int right_m      = left_m + m.getWidth();

        //获取点击处为 view 的范围
        if ((event.getX() > left && event.getX() < right
                && event.getY() > top - 20 && event.getY() < bottom + 10)
                || (event.getX() > left_m && event.getX() < right_m
                && event.getY() > top_m - 20 && event.getY() < bottom_m + 10)
                ) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * A null token skips the call. HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with
     * SHOW_FORCED.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Dismissing here keeps the address popup from staying on screen after the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Set by event 64 and reset by the password focus listener once it clears the field.
     */
    private boolean isClearPwd;

    /**
     * EventBus calls this on the main thread for each posted EventBusCenter; codes other than 32,
     * 33, 34 and 64 change nothing.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter != null) {
            //显示验证码
            if (32 == eventCenter.getEvenCode()) {
                pwdView.setText("");
                isCodeNeeded = true;
                loginView.setEnabled(false);
                getRandomCode();
                llCheckCode.setVisibility(View.VISIBLE);
            } else if (33 == eventCenter.getEvenCode()) {
                //隐藏验证码
                llCheckCode.setVisibility(View.GONE);
                isCodeNeeded = false;
            } else if (eventCenter.getEvenCode() == 34) {
                loginBean = (LoginBean) eventCenter.getData();
            } else if (eventCenter.getEvenCode() == 64) {
                // Code 64 only sets the flag; the clearing happens later in the password focus
                // listener.
                isClearPwd = true;
            }

        }
    }

    /**
     * The URL carries the device id and the current time in milliseconds, so each call requests a
     * different address for the code image.
     */
    private void getRandomCode() {
        ImageLoaderManager.getInstance(mContext)
                          .displayImage(InterfaceMethod.RANDOM_CODE_ORDER + "?uuid=" + MyDeviceInfo.getDeviceId()
                                  + "&time=" + System.currentTimeMillis(), ivCheckCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loginBean is cleared here, so each event 34 leads to this login with an empty check code
        // only once.
        if (loginBean != null) {
            // The replay sends the stored phone and password with an empty code, whatever
            // isCodeNeeded is at that moment.
            LoginUtils.login(this, loginBean.phone, loginBean.password, mDialog, "");
            loginBean = null;
        }
    }

    /**
     * Counts title taps whose gaps are each at most 2000 ms. A longer gap, or the very first tap
     * while mLastTime is 0, resets the count before this tap is added. The dialog opens only when
     * the count reaches exactly 7. For example, taps at 0, 1.5, 3, 4.5, 6, 7.5 and 9 s reach 7. An
     * eighth quick tap gives 8 and opens nothing, because the count is reset only when the address
     * popup is shown.
     */
    private void changeInterface() {
        if (System.currentTimeMillis() - mLastTime > 2000) {
            mClickedCount = 0;
        }
        mLastTime = System.currentTimeMillis();
        mClickedCount++;
        if (mClickedCount == 7) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_change_address_password, null);
            et_password = (EditText) v.findViewById(R.id.et_password);
            new AlertDialog.Builder(this)
                    .setTitle("身份确认")
                    .setView(v)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The trimmed input has to equal a fixed string for the address popup
                            // to appear; any other input only shows a toast.
                            if ("address-switch.example".equals(et_password.getText().toString().trim())) {
                                showChangeAddressDialog();
                            } else {
                                Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Shows a full-width popup at the bottom of ll_login. Each address option writes its value
     * under ChangeAdress in the LoginActivity preferences file, dismisses the popup and restarts
     * the app, while cancel only dismisses. mClickedCount is reset at the end so the tap sequence
     * starts over.
     */
    private void showChangeAddressDialog() {
        View mMenuView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.popup_menu_address_change, null);
        tv_official_address = (TextView) mMenuView.findViewById(R.id.tv_official_address);
        tv_develop_address = (TextView) mMenuView.findViewById(R.id.tv_develop_address);
        tv_test_address = (TextView) mMenuView.findViewById(R.id.tv_test_address);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        sharedPreferences = LoginActivity.this.getSharedPreferences("LoginActivity", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.commonAnimDialogStyle);
        popupWindow.showAtLocation(ll_login, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tv_official_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 设置正式地址
                editor.putString("ChangeAdress", "1");
                // commit writes synchronously, so the chosen value is stored before restartApp
                // runs a few lines later.
                editor.commit();
                Toast.makeText(LoginActivity.this, "切换到正式地址", Toast.LENGTH_LONG).show();

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                //重启APP
                AppContext.getInstance().restartApp();
            }
        });

        tv_develop_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 设置开发地址
                editor.putString("ChangeAdress", "3");
                editor.commit();
                Toast.makeText(LoginActivity.this, "切换到开发地址", Toast.LENGTH_LONG).show();

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                //重启APP
                AppContext.getInstance().restartApp();
            }
        });

        tv_test_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 设置测试地址
                editor.putString("ChangeAdress", "2");
                editor.commit();
                Toast.makeText(LoginActivity.this, "切换到测试地址", Toast.LENGTH_LONG).show();

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                //重启APP
                AppContext.getInstance().restartApp();
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

        });

        mClickedCount = 0;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered to the screen
        // while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

}
