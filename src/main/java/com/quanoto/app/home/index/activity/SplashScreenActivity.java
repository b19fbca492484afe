/*
 * Runs the app's launch screen and decides where the user goes next. initViewsAndEvents records
 * any jump extra, loads chat conversations in the background when logged in, sets up the city and
 * location, starts the splash download service, and starts a 3.2-second countdown. A worker thread
 * then reads the saved splash data and cached image. If the image exists, it is shown with a skip
 * button and the countdown restarts. When the countdown ends, a first start goes to the guide page
 * and any other start goes to the main screen; tapping the image or the skip button leaves
 * earlier.
 */
package com.quanoto.app.home.index.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.map.BmapLocationClient;
import com.quanoto.app.home.homefurnishing.sharedprf.AppStartData;
import com.quanoto.app.home.index.activity.huanying.GuideActivity;
import com.quanoto.app.home.index.bean.SplashBean;
import com.quanoto.app.home.service.DownLoadSplashService;
import com.quanoto.app.home.service.LocationManager;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.DownLoadAndSaveUtils;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PreferencesUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.view.RoundTextView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 启动页
 */
public class SplashScreenActivity extends BaseActivity implements View.OnClickListener {

    private AppContext appContext;
    private BmapLocationClient bmapLocationClient;


    @Bind(R.id.img_splash)
    ImageView img_splash;

    @Bind(R.id.tv_Jump)
    RoundTextView tv_Jump;
    /**
     * Built in textViewCountdown; any restart must go through cancelCountDown first so an earlier
     * timer cannot also fire onFinish.
     */
    CountDownTimer countDownTimer;

    /**
     * Written on the worker thread and read in onClick; while it is still null, taps on the image
     * do nothing.
     */
    public SplashBean splashBean;

    /**
     * Non-null only when handleDetailsJump found a VIEW intent with a data URI.
     */
    Bundle bundle;

    /**
     * Forwarded to HomeMainActivity only when it is non-empty and no deep-link bundle exists.
     */
    String extra;
    /**
     * Once an image tap has started navigation, this makes onFinish skip a second launch of the
     * main screen.
     */
    boolean isClickSplash;

    @Override
    protected int getContentViewLayoutId() {
        // Android requires window features to be requested before content is set, so the request
        // happens while the layout id is being supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void initViewsAndEvents() {


        if(getIntent().hasExtra(Constants.JUMP_EXTRA)){
            extra = getIntent().getStringExtra(Constants.JUMP_EXTRA);
        }

        appContext = (AppContext) getApplication();
        initEM();

        initLocation();

        /** 开启服务下载图片 */
        Intent intent = new Intent(); // 获取Intent对象
        intent.setClass(this, DownLoadSplashService.class); // 设置要启动的Service所对应的类
        this.startService(intent); // 启动指定的Service


        // Starting the timer here means the screen still moves on after about 3.2 seconds when no
        // cached image exists.
        textViewCountdown();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // An empty string is the default when nothing was saved, and parsing is skipped in
                // that case.
                String splashBeanJson = PreferencesUtils.getString("splashBean", "");
                if (StringUtil.isNotNull(splashBeanJson)){
                    splashBean = ParserUtils.parser(splashBeanJson, SplashBean.class);
                }

                File file;
                try {
                    file = DownLoadAndSaveUtils.getInstance().createFile(false, "splash", "splashPath.png");
                    // A missing or zero-length file counts as no image, so a partly written or
                    // absent cache keeps the plain splash.
                    if (file.exists() && file.length() > 0){
                        // The bitmap is decoded off the main thread, and the view changes are
                        // posted with runOnUiThread because views may only be touched on the UI
                        // thread.
                        final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                img_splash.setImageBitmap(bitmap);

                                img_splash.setOnClickListener(SplashScreenActivity.this);

                                tv_Jump.setVisibility(View.VISIBLE);
                                tv_Jump.setText("跳过3");
                                tv_Jump.setOnClickListener(SplashScreenActivity.this);

                                // The timer restarts so the three seconds count from when the
                                // image appears, not from launch.
                                cancelCountDown();
                                countDownTimer.start();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 初始化消息
     */
    private void initEM() {
        if (EMChat.getInstance().isLoggedIn()) {
            // 在子线程中加载全部会话
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMChatManager.getInstance().loadAllConversations();

                }
            }).start();

        }
    }


    public void textViewCountdown(){
        // 3200 ms with 1000 ms ticks makes the integer seconds shown read 3, 2, 1 (3200/1000 = 3
        // on the first tick). The extra 200 ms keeps the first tick from reading 2.
        countDownTimer = new CountDownTimer(3200, 1 * 1000) {

            /**
             * 定时过程
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // The label changes only after the image has loaded and made the skip button
                // visible.
                if (tv_Jump.getVisibility() == View.VISIBLE){
                    tv_Jump.setText("跳过" + millisUntilFinished / 1000);
                }
            }

            /**
             * 定时完成
             */
            @Override
            public void onFinish() {

                AppStartData appStartData = new AppStartData(SplashScreenActivity.this);

                boolean isFirst = appStartData.getAppStartData();

                // On a first start the guide page is shown even if the user tapped the image,
                // because isClickSplash is checked only in the else branch.
                if (isFirst){
                    intentGuidView();
                }else {
                    if (!isClickSplash){
                        intentMainActivity();
                    }

                }

            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown(){
        // The guard allows calls before textViewCountdown has built the timer.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }


    private void handleDetailsJump() {
        // 获取外部app传递过来的数据
        Intent i_getvalue = getIntent();
        if (i_getvalue != null) {
            String action = i_getvalue.getAction();
            // Only a VIEW intent with data fills the bundle, from the URI query parameters
            // productitem and skipId; a missing parameter is stored as null.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = i_getvalue.getData();
                if (uri != null) {
                    String name = uri.getQueryParameter("productitem");
                    String skpid = uri.getQueryParameter("skipId");
                    bundle = new Bundle();
                    bundle.putString(Constants.Tag.String_Tag, name);
                    bundle.putString(Constants.Tag.String_Tag_gcid, skpid);
                }
            }
        }

    }

    // 初始化选择定位后城市
    public boolean initChooseLocation() {
        boolean isChoose = false;
        // 从应用内共享参数中得到所选择所在城市的id,name
        String cityId = PreferencesUtils.getString(Constants.SELECTED_CITY_ID, null);
        String cityName = PreferencesUtils.getString(Constants.SELECTED_CITY_NAME, null);

        // Both the saved id and the saved name must be non-empty. District and address are then
        // cleared, so stale values do not stay with the chosen city.
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)) {
            AppContext.getInstance().getLocationInfo().setCityId(cityId);
            AppContext.getInstance().getLocationInfo().setCity(cityName);
            AppContext.getInstance().getLocationInfo().setDistrict("");
            AppContext.getInstance().getLocationInfo().setAddress("");
            isChoose = true;
        }

        return isChoose;
    }

    /**
     * 初始化定位信息
     */

    private void initLocation() {
        if (!initChooseLocation()) {
            // The application's default city applies when the user has not chosen one.
            appContext.setDefultCityInfo();
        }

        // From API 23, location needs a runtime grant. Request code 11 must match the case in
        // onRequestPermissionsResult, which starts location once permission is granted.
        if(Build.VERSION.SDK_INT >=23){
            int checkLocationPermisson = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if(checkLocationPermisson != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},11);
            }else{
                startLocation();
            }
        }else{
            startLocation();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode){
            case 11: {
                // grantResults can be empty when the request is interrupted, so the length check
                // comes before reading index 0.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    CommonUtils.showToast(this, "无法获取位置权限，请重新设置");
                }
                break;
            }
        }
    }

    private void startLocation() {
        LocationManager.getInstance().startLocation();
    }

    private void intentMainActivity() {

        // Cancelling first stops onFinish from navigating a second time after a tap.
        cancelCountDown();

        handleDetailsJump();

        // The deep-link bundle takes precedence, and in that case extra is not passed on.
        if (bundle != null) {
            appContext.intentJump(this, HomeMainActivity.class, bundle);
        } else {
            Intent i = new Intent(mContext, HomeMainActivity.class);
            if(extra != null && !"".equals(extra)){
                i.putExtra(Constants.JUMP_EXTRA, extra);
            }
            startActivity(i);
        }
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    /**
     * 进引导页
     */
    private void intentGuidView() {
        appContext.intentJump(this, GuideActivity.class);
        finish();
    }

    @Override
    protected void loadData() {
        ShoppingCartUtil.getCartCount(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so onFinish cannot start another screen after the
        // activity is gone.
        cancelCountDown();
        super.onDestroy();
        if (bmapLocationClient != null) {
            bmapLocationClient.destroyClient();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_splash:

                if (splashBean != null){
                    isClickSplash = true;

                    int rule;
                    // An empty rule becomes -1, and a non-numeric one makes Integer.valueOf throw.
                    // For example, "" gives -1, which is not 0, 5 or 7, so jump still runs with
                    // -1.
                    if (android.text.TextUtils.isEmpty(splashBean.rule)){
                        rule = -1;
                    }else {
                        rule = Integer.valueOf(splashBean.rule);
                    }

                    int ruleChiledType;
                    if (android.text.TextUtils.isEmpty(splashBean.RuleChildType)){
                        ruleChiledType = -1;
                    }else {
                        ruleChiledType = Integer.valueOf(splashBean.RuleChildType);
                    }

                    // The main screen is started and the splash is finished before the jump, so
                    // the jumped-to target opens over the main screen. Rules 0, 5 and 7 only open
                    // the main screen.
                    intentMainActivity();

                    if (rule != 0 && rule != 5 && rule != 7){
                        JumpFowardNewsUtils.jump(this, rule,
                                ruleChiledType, splashBean.url, splashBean.name, splashBean.skuid,
                                splashBean.groupid, splashBean.skuKey, splashBean.goodListId, splashBean.CubeID);
                    }

                }

                break;

            case R.id.tv_Jump:
                intentMainActivity();

                break;
        }
    }
}
