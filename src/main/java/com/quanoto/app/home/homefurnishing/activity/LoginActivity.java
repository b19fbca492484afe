/*
 * Signs a user in by mobile number and password, and also offers registration, password recovery
 * and a concealed menu for switching server address. If AppContext already holds a user when the
 * screen is created or receives a new intent, intoActivity closes the screen for role 1. Login
 * validates the fields locally and hands the trimmed values to LoginUtils together with the shared
 * progress dialog. Registration runs for a result and its credentials come back through
 * onActivityResult to prefill the fields. Touches outside both input fields hide the soft
 * keyboard.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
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

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LoginUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

/**
 * 用户登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the registration screen, matched in onActivityResult.
     */
    public static final int REGIST_CODE = 2;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    View loginView;
    EditText usernameView;
    EditText pwdView;
    ImageView hideOrShowIv;
    /**
     * Defaults to false, so the first tap on the eye icon unmasks the password.
     */
    boolean showStatu;//false表示隐藏。true表示显示

    CustomProgressDialog mDialog;
    private ImageView iv_jy;
    /**
     * Time of the previous tap on iv_jy in milliseconds, paired with mClickedCount, which counts
     * taps whose gaps were each at most 2000 ms.
     */
    private double mLastTime = 0;
    private int mClickedCount = 0;
    private EditText et_password;
    private TextView tv_official_address;
    private TextView tv_develop_address;
    private TextView tv_test_address;
    private TextView tv_cancel;
    private LinearLayout ll_login;
    SharedPreferences.Editor editor;
    private PopupWindow popupWindow;
    /**
     * Set when forget_password is tapped and read later in CheckRegisterByMobile's callback to
     * pass on as "tel".
     */
    private String phoneNumber;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        // Already logged in: for role 1 this finishes the screen instead of showing the form
        // again.
        if (userInfo != null) {
            intoActivity(userInfo);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.login_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        // intoActivity may call finish(), but the setup below still runs because finish does not
        // return from this method.
        if (userInfo != null) {
            intoActivity(userInfo);
        }

        iv_jy = (ImageView) findViewById(R.id.iv_jy);

        usernameView = (EditText) findViewById(R.id.user_name);
        pwdView = (EditText) findViewById(R.id.pass_word);
        loginView = findViewById(R.id.login);
        hideOrShowIv = (ImageView) findViewById(R.id.hint_or_show);
        hideOrShowIv.setOnClickListener(this);
        findViewById(R.id.regist).setOnClickListener(this);
        ll_login = (LinearLayout) findViewById(R.id.ll_login);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 登录
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before login(), so a tap while offline shows a toast and
                // sends no request.
                if (!TelephoneUtils.isNetworkConnected(LoginActivity.this)) {
                    Toast.makeText(LoginActivity.this, "网络异常，请检查", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });
        // 连续点击7次后输入口令可切换服务器地址
        iv_jy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: taps 1.5 s apart keep counting, while a pause of more than 2000 ms
                // restarts the count at 0, and this tap then counts as 1.
                if ((System.currentTimeMillis() - mLastTime) > 2000) {
                    mClickedCount = 0;
                }
                mLastTime = System.currentTimeMillis();
                mClickedCount++;
                // Only exactly 7 opens the dialog; after a wrong passphrase the count is not
                // reset, so taps 8, 9 and onward do nothing until a pause of over 2 s starts a new
                // run.
                if (mClickedCount == 7) {
                    final View dialog_view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_change_address_password, null);
                    et_password = (EditText) dialog_view.findViewById(R.id.et_password);
                    new AlertDialog.Builder(LoginActivity.this)
                            .setTitle("身份确认")
                            .setView(dialog_view)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The entry is trimmed before it is compared with the fixed
                                    // passphrase.
                                    if ("app-vendor.example".equals(et_password.getText().toString().trim())) {
                                        View mMenuView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.popup_menu_address_change, null);
                                        tv_official_address = (TextView) mMenuView.findViewById(R.id.tv_official_address);
                                        tv_develop_address = (TextView) mMenuView.findViewById(R.id.tv_develop_address);
                                        tv_test_address = (TextView) mMenuView.findViewById(R.id.tv_test_address);
                                        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
                                        // The preferences and editor are created only here, after
                                        // the passphrase matches, and all three address options
                                        // below reuse them.
                                        sharedPreferences = getSharedPreferences("LoginActivity", MODE_PRIVATE);
                                        editor = sharedPreferences.edit();
                                        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        popupWindow.setAnimationStyle(R.style.commonAnimDialogStyle);
                                        // Full width, anchored to ll_login at the bottom centre.
                                        popupWindow.showAtLocation(ll_login, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        tv_official_address.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // commit writes synchronously, so the choice is
                                                // stored before restartApp runs; the official,
                                                // development and test options store "1", "3" and
                                                // "2" under "ChangeAdress".
                                                editor.putString("ChangeAdress", "1");
                                                editor.commit();
                                                Toast.makeText(LoginActivity.this, "切换到正式地址", Toast.LENGTH_LONG).show();
                                                if (popupWindow != null) {
                                                    popupWindow.dismiss();
                                                }
                                                AppContext.getInstance().restartApp();
                                            }
                                        });
                                        tv_develop_address.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                editor.putString("ChangeAdress", "3");
                                                editor.commit();
                                                Toast.makeText(LoginActivity.this, "切换到开发地址", Toast.LENGTH_LONG).show();
                                                if (popupWindow != null) {
                                                    popupWindow.dismiss();
                                                }
                                                AppContext.getInstance().restartApp();
                                            }
                                        });
                                        tv_test_address.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                editor.putString("ChangeAdress", "2");
                                                editor.commit();
                                                Toast.makeText(LoginActivity.this, "切换到测试地址", Toast.LENGTH_LONG).show();
                                                if (popupWindow != null) {
                                                    popupWindow.dismiss();
                                                }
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
                                        // Reset so that a later run of seven taps can open the
                                        // dialog again.
                                        mClickedCount = 0;
                                    } else {
                                        Toast.makeText(LoginActivity.this, "", Toast.LENGTH_SHORT).show();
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
        });
        findViewById(R.id.forget_password).setOnClickListener(this);
        // Created once and passed to LoginUtils.login on every attempt.
        mDialog = new CustomProgressDialog(this, "登录中...");
    }

    @Override
    protected void loadData() {

    }

    private void showOrhidePassword() {
        // Toggles between masked and plain text and swaps the eye icon to match.
        if (showStatu) {
            showStatu = false;
            hideOrShowIv.setImageResource(R.mipmap.icon_eye);
            pwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            showStatu = true;
            hideOrShowIv.setImageResource(R.mipmap.icon_eye_disable);
            pwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    private void login() {
        String name = usernameView.getText().toString();
        String password = pwdView.getText().toString();
        // The empty check runs on the untrimmed text, so a field holding only spaces is not
        // treated as empty here; trimming happens only when the values are passed on.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "账号或者密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (!TelephoneUtils.isMobile(name)) {
                Toast.makeText(this, "请输入11位有效手机号码", Toast.LENGTH_SHORT).show();
            } else {
                LoginUtils.login(this, name.trim(), password.trim(), mDialog, "");
            }
        }

    }

    private void intoActivity(UserInfo userInfo) {
        if (userInfo != null) {
            // Only role id 1 is accepted: it posts a User_Refresh event on the default EventBus
            // and closes the screen, while any other role gets an error toast and the screen stays
            // open.
            if (1 == userInfo.getRoleId()) {//用户
                EventBus.getDefault().post(new EventBusCenter(Constants.Tag.User_Refresh));
                finish();
            } else {
                Toast.makeText(this, "登录账号错误，请重试...", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hint_or_show:
                showOrhidePassword();
                break;
            case R.id.regist:
                Intent registIntent = new Intent(this, RegistFirstActivity.class);
                // Started for a result so that the new account's credentials come back through
                // onActivityResult.
                startActivityForResult(registIntent, REGIST_CODE);
                break;
            case R.id.forget_password:
                phoneNumber = usernameView.getText().toString();
                // The number must be non-empty and pass isMobile before the server is asked
                // whether it is registered.
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!TelephoneUtils.isMobile(phoneNumber)) {
                    Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
                } else {
                    CheckRegisterByMobile();
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the registration request prefills the fields; other results and
        // request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REGIST_CODE:
                    String name = data.getStringExtra("user_name");
                    String pwd = data.getStringExtra("password");
                    usernameView.setText(name);
                    pwdView.setText(pwd);
                    break;
            }
        }
    }

    //隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and super is always called, so the touch still
        // reaches its target view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(usernameView, pwdView, ev)) {

                // With no focused view there is no window token, and hideSoftInput then does
                // nothing.
                IBinder token = v != null ? v.getWindowToken() : null;
                hideSoftInput(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the touch lies outside both fields' boxes, each widened 20 px upward
     * and 10 px downward; for example, a field at top 500 with height 100 counts a touch as inside
     * when y is strictly between 480 and 610. The bounds are strict, so a touch exactly on an edge
     * counts as outside.
     */
    private boolean isShouldHideInput(View view, View mulView, MotionEvent event) {
        // Reused for the screen positions of both fields.
        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        view.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        mulView.getLocationOnScreen(leftTop);
        int mulLeft = leftTop[0];
        int mulTop = leftTop[1];
        int mulBottom = mulTop + mulView.getHeight();
        int mulRight = mulLeft + mulView.getWidth();
        return !((event.getX() > left && event.getX() < right)

                && (event.getY() > top - 20 && event.getY() < bottom + 10))

                && !((event.getX() > mulLeft && event.getX() < mulRight)

                && (event.getY() > mulTop - 20 && event.getY() < mulBottom + 10));
    }

    /**
     * 隐藏软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the server-address popup when the screen leaves the foreground; the field stays
        // null until a passphrase has been accepted.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 忘记密码
     */
    private void CheckRegisterByMobile() {
        String url = InterfaceMethod.ACCOUNT_VALID_PHONE;
        // The phone number and a fixed "/1" suffix are appended to the base path.
        url += phoneNumber + "/1";
        HttpUtil.get(url, new TextHttpResponseHandler() {

            // Network failures are ignored here, and the user sees no message.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    // Only an exact body of "true" opens CodeActivity with the number as "tel";
                    // any other non-empty body is reported as an unknown number, and an empty one
                    // as an interface error.
                    if ("true".equals(responseString)) {
                        Intent forgetIntent = new Intent(LoginActivity.this, CodeActivity.class);
                        forgetIntent.putExtra("tel", phoneNumber);
                        startActivity(forgetIntent);
                    } else {
                        CommonUtils.showToast(mContext, "手机号码不存在");
                    }
                } else {
                    CommonUtils.showToast(mContext, "接口异常");
                }

            }
        });
    }
}
