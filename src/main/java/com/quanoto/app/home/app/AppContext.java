/*
 * Application singleton created before any screen. On start it restores the saved login user,
 * creates an empty current-location holder, applies the push switch and registers the chat message
 * listener. Screens reach it through getInstance and share its static userInfo and payment display
 * fields. It also wraps activity navigation, logout, process restart, the version lookup,
 * preference-backed values and the share image file. The activity stack is handled by AppManager,
 * and persistence by UserService and shared preferences.
 */
package com.quanoto.app.home.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.bean.LocationInfo;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.chat.EmListener;
import com.quanoto.app.home.service.LocationManager;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.PreferencesUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.dbtool.service.CityService;
import com.quanoto.app.home.utils.dbtool.service.UserService;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 全局应用程序类：用于保存和调用全局应用配置及访问网络数据
 */
public class AppContext extends Application {

    private static AppContext instance;

    /**
     * 当前登录的用户，未登录时为null
     */
    public static UserInfo userInfo;
    /**
     * 微信支付的订单号，支付结果页显示
     */
    public static String weixinID;
    /**
     * 实付金额、家园豆抵扣金额，支付成功页显示
     */
    public static String pay_real_amont;
    public static String pay_bean_amont;
    /**
     * 个人信息页打开后置为1
     */
    public static int type;

    /**
     * 当前选择的城市及定位信息
     */
    private LocationInfo locationInfo;
    /**
     * 首页下发的judy数据
     */
    private String judy;

    //角色流程数据的存放
    private static final String ROLA_KEY = "rola";
    //分享图片的文件名
    private static final String SHARE_IMG_NAME = "share_logo.png";

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other steps, so anything they reach that calls getInstance gets this
        // object instead of null.
        instance = this;
        ImageLoaderManager.getInstance(this);
        // 取出上次登录保存的用户
        userInfo = UserService.getInstance(this).getLoginUser();
        // Starts with no city; its fields stay empty until setDefultCityInfo or other code fills
        // them.
        locationInfo = new LocationInfo();
        setMessageNotifySwitcher();
        // 环信消息监听：收到的消息带来对方的资料
        new EmListener().registEmListener();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 登录成功后保存用户，下次启动时仍是登录状态
     */
    public void setUserInfo(UserInfo info) {
        // Passing null clears only the in-memory user and leaves the stored login in place, unlike
        // Exit, which also calls logout.
        userInfo = info;
        if (info != null) {
            UserService.getInstance(this).saveLoginUser(info);
        }
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    /**
     * 设置默认城市（北京）
     */
    public void setDefultCityInfo() {
        locationInfo.setCityId(Constants.DEFAULT_CITYID);
        locationInfo.setCity("北京市");
        locationInfo.setDistrict("");
        locationInfo.setAddress("");
    }

    /**
     * 根据城市名称查出城市ID，查不到时返回null
     */
    public String selectCityId(String cityName) {
        try {
            return CityService.getInstance(this).getCityIdByNameCannNull(cityName);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    /**
     * 选择城市后重置位置：选的是定位到的城市时用定位的坐标，否则坐标清零
     */
    public void resetCityPosition(int cityId) {
        LocationInfo located = LocationManager.getInstance().getLocationInfo();
        // City ids are compared as strings, so cityId 12 matches a located id of "12". When no
        // location is known or the ids differ, latitude and longitude are set to 0.
        if (located != null && String.valueOf(cityId).equals(located.getCityId())) {
            locationInfo.setLatitude(located.getLatitude());
            locationInfo.setLongitude(located.getLongitude());
        } else {
            locationInfo.setLatitude(0d);
            locationInfo.setLongitude(0d);
        }
    }

    /**
     * 页面跳转
     */
    public void intentJump(Context context, Class<?> cls) {
        intentJump(context, cls, null);
    }

    public void intentJump(Context context, Class<?> cls, Bundle bundle) {
        intentJump(context, cls, bundle, 0);
    }

    public void intentJump(Context context, Class<?> cls, Bundle bundle, int flags) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as this Application, needs
        // FLAG_ACTIVITY_NEW_TASK. It is ORed in so that flags passed by the caller are kept.
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * 关闭页面，同时移出页面栈
     */
    public void finishCurrentActivity(Activity activity) {
        AppManager.getAppManager().finishActivity(activity);
    }

    /**
     * 退出登录：清除内存和保存的登录用户、角色数据及购物车数量，并通知各页面
     */
    public void Exit() {
        userInfo = null;
        UserService.getInstance(this).logout();
        setRola("");
        ShoppingCartUtil.setCartCount(0);
        // Posted last, so subscribers run only after the user, stored login, role data and cart
        // count have all been cleared.
        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.User_Logout));
    }

    /**
     * 重启应用：关闭所有页面，1秒后重新打开启动页，并结束当前进程
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets the pending intent fire once. The alarm is set for now plus 1000 ms
        // and must be scheduled before the process is killed, because nothing in this process runs
        // afterwards.
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        AppManager.getAppManager().AppExit(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 本地版本号(versionCode)
     */
    public int getLocalVersion() {
        try {
            // Returns 0 when the package lookup fails instead of throwing.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage());
        }
        return 0;
    }

    /**
     * 角色流程数据（json文本）
     */
    public void setRola(String rola) {
        PreferencesUtils.putString(ROLA_KEY, rola);
    }

    public String getRola() {
        return PreferencesUtils.getString(ROLA_KEY, "");
    }

    public void setJudy(String judy) {
        this.judy = judy;
    }

    /**
     * 按日期key记录的值，没有时返回0
     */
    public int getDatekey(String key) {
        // Stored in its own preferences file named DATE_KEY.
        return getSharedPreferences("DATE_KEY", MODE_PRIVATE).getInt(key, 0);
    }

    public void saveDate_key_Id(String key, int value) {
        // commit writes to storage before returning.
        getSharedPreferences("DATE_KEY", MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 按设置里的消息提醒开关开启或停止推送
     */
    public void setMessageNotifySwitcher() {
        // Defaults to true, so push stays on until the user turns the setting off.
        if (PreferencesUtils.getBoolean(Constants.NoticeSound, true)) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
    }

    /**
     * 分享用的图片（应用图标），第一次调用时写到缓存目录
     */
    public String getShareImgPath() {
        File file = new File(getCacheDir(), SHARE_IMG_NAME);
        // The PNG is written once to the cache directory and reused by later calls. If the cache
        // is cleared, it is rebuilt on the next call.
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon);
            // If the icon cannot be decoded to a bitmap, or writing throws, the caller gets null
            // instead of a path.
            if (bitmap == null) {
                return null;
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return null;
            }
        }
        return file.getAbsolutePath();
    }
}
