/*
 * Base for the app's activities that fixes the setup order in onCreate. The activity is registered
 * with AppManager, the layout from getContentViewLayoutId is set and UmsAgent analytics are
 * configured. ButterKnife then binds the views, and the subclass's initViewsAndEvents and loadData
 * run, in that order. The pause and resume hooks forward to UmsAgent, MobclickAgent and
 * JPushInterface, and onDestroy hands the activity back to AppManager and unbinds ButterKnife.
 * Subclasses also get a toast helper, one reusable progress dialog, a simple title bar with back
 * and right-button handling, and a dialog for being logged in elsewhere.
 */
package com.quanoto.app.home.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.dbtool.service.UserService;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.wbtech.ums.UmsAgent;

/**
 *
 * 描述：activity的基类
 */
@SuppressWarnings("FieldCanBeLocal")
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Static, so every subclass shares it; it holds the simple class name of whichever activity
     * last ran onCreate.
     */
    public static String TAG = null;
    /**
     * 左面点击区域
     */
    public ImageView mleftIcon;
    /**
     * 标题抬头
     */
    public TextView mTitle_text;
    /**
     * Right-hand text of the title bar. Like the other title views, it stays null until
     * initSimpleTitleView or setTitleAndRight runs.
     */
    public TextView mRight_text;
    /**
     * 当前Activity的context
     */
    public Activity mContext;
    /**
     * 弹出框
     */
    CustomProgressDialog mCustomProgressDialog;

    /**
     * 返回资源Id -- xml布局
     * @return id
     */
    protected abstract int getContentViewLayoutId();

    /**
     * 绑定视图和事件
     */
    protected abstract void initViewsAndEvents();

    /**
     * 加载数据传递
     */
    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the support library's saved fragment state means FragmentActivity restores no
        // fragments after the activity is recreated, so subclasses build their fragments again
        // themselves. It only has an effect because it runs before the super call.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        TAG = this.getClass().getSimpleName();
        // A layout id of 0 is rejected with IllegalArgumentException before any analytics setup or
        // view binding happens.
        if (getContentViewLayoutId() != 0) {
            setContentView(getContentViewLayoutId());
            //初始化各个数据
            //统计
            UmsAgent.init(this,InterfaceMethod.COBUB_URL);
            UmsAgent.setDebugEnabled(false);
            UmsAgent.setDebugLevel(UmsAgent.LogLevel.Verbose);
            UmsAgent.postTags(this,"home"); 
            UmsAgent.setDefaultReportPolicy(this, UmsAgent.SendPolicy.BATCH);
            // A user id is bound to analytics only when both the user info and its id are
            // non-null; otherwise this step is skipped.
            if(AppContext.getInstance().getUserInfo()!=null&&AppContext.getInstance().getUserInfo().getUserId()!=null){
                UmsAgent.bindUserid(this,AppContext.getInstance().getUserInfo().getUserId());
            }
            // ButterKnife injects the views first, so initViewsAndEvents and then loadData find
            // the annotated fields already set.
            ButterKnife.bind(this);
            initViewsAndEvents();
            loadData();

        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        UmsAgent.onPause(this);
        MobclickAgent.onPause(this);
        LogUtils.d("onPause---------->>");
        JPushInterface.onPause(this);
    }

    
    /**
     * Always returns true in this class; subclasses can override it.
     */
    public boolean checkPermision(){
    	return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("onRestart---------->>");
    }

    /**
     * 友盟统计的设置
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume---------->>");
        UmsAgent.onResume(this);
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("onStart---------->>");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("onStop---------->>");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate, passing this destroyed activity back to
        // AppManager.
        AppManager.getAppManager().finishActivity(this);
        ButterKnife.unbind(this);
        LogUtils.d("onDestroy---------->>");
    }

    /**
     * 通知下线并弹出提示框
     * 
     * @param context
     *            上下文
     */
    protected void notifyOffline(final Context context) {
        // The dialog is posted on the UI thread of AppManager's current activity, so notifyOffline
        // can be called from any thread. When there is no current activity, nothing is shown.
        final Activity ac = AppManager.getAppManager().getCurrentActivity();
        if (ac != null) {
            ac.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NoticeDialogUtils.showNoticeDialog(context, "账号在别处登录，请重新登录", "重新登录", new NoticeDialogUtils.ClickCallBack() {
                        @Override
                        public void callBack() {

                            // Relogin path: clears app state and the stored user record, then
                            // opens LoginActivity.
                            AppContext.getInstance().Exit();

                            // The login intent is built from the current activity, while
                            // startActivity runs on this BaseActivity instance.
                            Intent i = new Intent(ac, LoginActivity.class);

                            startActivity(i);
                        }
                    }, "退出应用", new NoticeDialogUtils.ClickCallBack() {
                        @Override
                        public void callBack() {

                            // Quitting logs the stored user out, clears app state and then asks
                            // AppManager to exit the app.
                            UserService.getInstance(BaseActivity.this).logout();
                            AppContext.getInstance().Exit();
                            AppManager.getAppManager().AppExit(context);
                        }
                    }, false);

                }
            });
        }
    }

    /**
     * 提示不耐久的简单气泡
     * @param msg 需要提示的内容
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化标题栏的控件
     */
    public void initSimpleTitleView() {
        mleftIcon = (ImageView) findViewById(R.id.left_icon);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mRight_text = (TextView) findViewById(R.id.right_text);
    }

    /**
     * 显示进度条
     * @param progress 显示的内容
     * @param canceledOnTouchOutside 是否能自动拿掉
     */
    public void showProgressDialog(String progress, boolean canceledOnTouchOutside) {
        // Null and empty messages both become an empty string.
        if (TextUtils.isEmpty(progress)) {
            progress = "";
        }
        // The dialog is created once, with the first message, and later calls reuse it. Each call
        // shows it and sets the current message, so a second call with new text only updates the
        // label.
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(mContext, progress);
        }
        mCustomProgressDialog.show();
        mCustomProgressDialog.setProgressMsg(progress);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * 消除所有的弹框
     */
    public void disMissProgress() {
    	 // Only hides the dialog; the instance is kept, so the next showProgressDialog call reuses
    	 // it.
    	 if (mCustomProgressDialog != null) {
    		 mCustomProgressDialog.dismiss();
         }
    }

    /**
     * 显示进度条
     * @param progress 显示的内容
     */
    public void showProgressDialog(String progress) {
        showProgressDialog(progress, true);
    }

    /**
     * 设置标题行的值 
     * @param title 标题
     * @param right 右面按钮
     */
    public void setTitleAndRight(String title, String right) {
        // The title views are looked up again on every call. Any view the layout lacks stays null
        // and is skipped below.
        initSimpleTitleView();
        // An empty title keeps the view's existing text. An empty right text also keeps its text,
        // and no click handler is added.
        if (!TextUtils.isEmpty(title) && mTitle_text != null) {
            mTitle_text.setText(title);
        }
        if (!TextUtils.isEmpty(right) && mRight_text != null) {
            mRight_text.setText(right);
            mRight_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightCick();
                }
            });
        }
        if (null != mleftIcon) {
            // When the left icon is present, tapping it finishes this activity.
            mleftIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 点击右侧的回调
     */
    public void onRightCick() {

    }
}
