/*
 * Settings screen. initViewsAndEvents attaches one shared click listener to the menu rows, the
 * logout text and the feedback row. It shows the logout text only when a user is logged in and
 * syncs the notice-sound switch with preferences. The listener dispatches by view id to one of
 * these: the store page, an H5 page, feedback, the guide, an update check, account security or a
 * logout confirmation. The update check sends the local version code through HttpUtil and hands
 * the parsed UpdateInfo to ApkUpdateHelper. checkPermision asks for storage read access with
 * request code 2, and onRequestPermissionsResult handles the answer.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.UpdateInfo;
import com.quanoto.app.home.index.activity.huanying.GuideActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.utils.ApkUpdateHelper;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.PreferencesUtils;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 设置activity
 */
public class ActivitySettings extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;

    @Bind(R.id.ll_df)
    LinearLayout ll_df;//给个好评
    @Bind(R.id.ll_help)
    LinearLayout ll_help;//使用帮助
    @Bind(R.id.ll_about)
    LinearLayout ll_about;//关于我们
    @Bind(R.id.ll_check_update)
    LinearLayout ll_check_update;//检查更新
    @Bind(R.id.ll_welcome)
    LinearLayout ll_welcome;//欢迎页面
    @Bind(R.id.ll_message_notify)
    LinearLayout ll_message_notify;//消息通知
    @Bind(R.id.ll_account_security)
    LinearLayout ll_account_security;//账户安全
    @Bind(R.id.tv_loginout)
    TextView tv_loginout;

    @Bind(R.id.cb_switch_button)
    CheckBox checkBox;

    Context mContext;
    /**
     * Created in initViewsAndEvents. checkVersion uses it for the local version code and to act on
     * the server reply.
     */
    ApkUpdateHelper apkUpdateHelper;
    String url;
    String version;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        apkUpdateHelper = new ApkUpdateHelper(mContext);
        ll_df.setOnClickListener(mClickListener);
        ll_help.setOnClickListener(mClickListener);
        ll_about.setOnClickListener(mClickListener);
        ll_check_update.setOnClickListener(mClickListener);
        ll_welcome.setOnClickListener(mClickListener);
        ll_message_notify.setOnClickListener(mClickListener);
        ll_account_security.setOnClickListener(mClickListener);
        tv_loginout.setOnClickListener(mClickListener);
        // The logout text is visible only while AppContext holds a user.
        if (AppContext.getInstance().getUserInfo() == null) {
            tv_loginout.setVisibility(View.GONE);
        } else {
            tv_loginout.setVisibility(View.VISIBLE);
        }

        titleView.setTitle(getString(R.string.settings));
        titleView.showBack();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySettings.this.finish();
            }
        });

        // The preference defaults to true, so the sound switch starts checked when it has never
        // been saved.
        if (PreferencesUtils.getBoolean(Constants.NoticeSound, true)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);

        }
        // Stores the new state and asks AppContext to apply it. Calling setChecked with the same
        // state does not fire this listener again, because CompoundButton notifies only on a
        // change.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox.setChecked(isChecked);
                PreferencesUtils.putBoolean(Constants.NoticeSound, isChecked);

                AppContext.getInstance().setMessageNotifySwitcher();
            }
        });

        // The feedback row has no bound field. It is fetched here and shares mClickListener, which
        // handles it in the piv_feedbook case.
        findViewById(R.id.piv_feedbook).setOnClickListener(mClickListener);

        // The account security row is made visible only for a logged-in user whose partnerType is
        // -1. Other users keep whatever visibility the layout gives the row.
        if (AppContext.getInstance().getUserInfo() != null && AppContext.getInstance().getUserInfo().partnerType == -1) {
            ll_account_security.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Dispatches on the clicked view's id. Ids without a case fall to default and do nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_df://给个好评
                    // If no app can open the market URI, startActivity throws
                    // ActivityNotFoundException. That exception is caught here and turned into a
                    // toast.
                    try {
                        String str = "market://details?id=" + getPackageName();
                        Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                        startActivity(localIntent);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "您没有安装市场", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_help://使用帮助
                    Bundle bundleHelp = new Bundle();
                    bundleHelp.putString(Constants.Tag.String_Tag, InterfaceMethod.RETURNGOODS_NOTE);
                    AppContext.getInstance().intentJump(ActivitySettings.this, MainH5Actvity.class, bundleHelp);
                    break;
                case R.id.ll_about://关于我们
                    Bundle bundle = new Bundle();
                    // The local version name is appended as the version query parameter of the
                    // about page.
                    bundle.putString(Constants.Tag.String_Tag, "https://m.app.example/build/dist/#/aboutus?version=" + new ApkUpdateHelper(ActivitySettings.this).getLocalVersionName());
                    AppContext.getInstance().intentJump(ActivitySettings.this, MainH5Actvity.class, bundle);
                    break;
                case R.id.piv_feedbook://意见反馈
                    JumpFowardsUtils.TurnToActivity(ActivitySettings.this, FeedBackActivity.class);
                    break;
                case R.id.ll_welcome://欢迎页面
                    startActivity(new Intent(mContext, GuideActivity.class).putExtra(Constants.Tag.Int_Tag, 1));
                    break;
                case R.id.ll_check_update://检查更新
                    // A true "isDownload" preference means a download is under way, so a toast is
                    // shown instead of a new check. The default is false.
                    if (!PreferencesUtils.getBoolean("isDownload", false)) {
                        checkVersion();
                    } else {
                        CommonUtils.showToast(mContext, "正在下载...");
                    }
                    break;
                case R.id.ll_account_security://账户安全
                    // Opens account security only with a logged-in user, because that screen reads
                    // the user's phone in loadData.
                    if (AppContext.getInstance().getUserInfo() != null) {
                        startActivity(new Intent(mContext, ActivityAccountSecurity.class));
                    }

                    break;
                case R.id.tv_loginout:
                    showExitDialog();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The callback passed to the dialog calls AppContext.Exit() and then finishes this screen.
     */
    private void showExitDialog() {
        NoticeDialogUtils.showNoticeDialog(this, "确定要退出登录吗？", new NoticeDialogUtils.ClickCallBack() {
            @Override
            public void callBack() {
                AppContext.getInstance().Exit();
                finish();
            }
        });
    }

    /**
     * When there is no network, only a toast is shown and no request is sent.
     */
    private void checkVersion() {
        if (!TelephoneUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "网络异常，请检查", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.add("platformType", "Android");
            params.add("alias", "YOUR_APP_ALIAS");

            // The numeric version code is turned into a string by concatenation; for example, a
            // code of 12 is sent as "12".
            params.add("version", apkUpdateHelper.getLocalVersion() + "");//获取versionCode
            HttpUtil.get(InterfaceMethod.check_apk_version, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset and parsed by
                    // fastjson. A null result or a parse exception leads to no action.
                    String json = new String(responseBody);
                    try {
                        UpdateInfo updateInfo = JSON.parseObject(json, UpdateInfo.class);

                        if (updateInfo != null) {
                            apkUpdateHelper.updateVersion(updateInfo, true);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // An error is reported only when the server sent a body. That body and a
                    // fallback message are passed to ErrorMessageUtils; with no body, nothing is
                    // shown.
                    if (null != responseBody) {
                        ErrorMessageUtils.taostErrorMessage(mContext, new String(responseBody), "数据访问失败！");
                    }

                }
            });
        }
    }

    @Override
    public boolean checkPermision() {
        boolean mPermission = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        2);
            } else {
                mPermission = true;
            }
        } else {//普通权限都是安装申请就有的
            mPermission = true;
        }
        return mPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 matches the request made in checkPermision. Every other code is passed to the
            // superclass.
            case 2:
                // Reads grantResults[0] only when the array is not empty; it can be empty if the
                // request is interrupted.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // The toast is shown only when the first result is a denial.
                    Toast.makeText(mContext, "请在设置中开启存储权限，否则无法更新", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
