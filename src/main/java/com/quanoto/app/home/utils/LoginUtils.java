/*
 * Logs the user in over HTTP by SMS code, by password or through a third-party source, then runs
 * the follow-up steps once the server accepts the login. Each login entry hands the server
 * response to a shared success or failure handler. On success the parsed user is stored in the
 * AppContext singleton before anything else runs. The push-alias callback, the IM login and the
 * role download that follow read or depend on that stored user. Outcomes are reported as
 * EventBusCenter events plus toasts, and a roleId of 1 decides whether navigation happens.
 */
package com.quanoto.app.home.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.NewBaseBean;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import de.greenrobot.event.EventBus;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统一处理登录的地方
 */
public class LoginUtils {

    /**
     * 短信验证码登陆
     */
    public static void login(final Context context, final String tel, final Dialog dialog, String smsVcode) {
        // The offline check returns before the dialog is shown, so in that case there is no dialog
        // for the caller to dismiss.
        if (!NetUtil.isNetworkConnected(context)) {
            CommonUtils.showToast(context, "网络连接失败，请检查您的网络");
            return;
        }
        dialog.show();
        // On API 23+ the READ_PHONE_STATE prompt is only requested here. requestPermissions is
        // asynchronous, so the login request below goes out without waiting for the user's answer.
        // The cast requires context to be an Activity.
        if (Build.VERSION.SDK_INT >= 23) {
            int readPhoneStatePermission = ContextCompat
                    .checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }, 11);
            }
        }
        // Every field, including the SMS code, goes in the query string. The code parameter is
        // sent empty, and the device ID fills both deviceToken and uuid.
        StringBuffer urlStrBuf = new StringBuffer(InterfaceMethod.USER_CENTER_URL);
        urlStrBuf.append("/authcenter/app/userLogin").append("?userName=").append(tel).append("&smsVcode=").append(smsVcode).append( "&smsVcodeLogin=true&source=jinsejiayuan&code=").append("&deviceToken=").append(MyDeviceInfo.getDeviceId()).append("&version=").append(AppContext.getInstance().getLocalVersion())
                .append("&uuid=").append(MyDeviceInfo.getDeviceId());

        // Both callbacks go to the shared handlers, so SMS login and password login behave the
        // same once a response arrives.
        HttpUtil.post(urlStrBuf.toString(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                loginSuccess(context, tel, dialog, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loginFailure(context, dialog, responseString);
            }
        });
    }


    /**
     * 手机登录
     *
     * @param context 上下文对象
     * @param tel     手机号
     * @param psw     密码
     * @param dialog  加载Dialog
     */
    public static void login(final Context context, final String tel, String psw, final Dialog dialog, String code) {
        if (!NetUtil.isNetworkConnected(context)) {
            CommonUtils.showToast(context, "网络连接失败，请检查您的网络");
            return;
        }
        dialog.show();
        // Same permission step as the SMS variant, with the same Activity requirement on context.
        if (Build.VERSION.SDK_INT >= 23) {
            int readPhoneStatePermission = ContextCompat
                    .checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }, 11);
            }
        }
        // Unlike the SMS variant, there is no smsVcode or smsVcodeLogin flag, and code comes from
        // the caller. A null code is concatenated as the literal text null.
        final String url = InterfaceMethod.USER_CENTER_URL +
                "/authcenter/app/userLogin?userName=" +
                tel +
                "&deviceToken=" + MyDeviceInfo.getDeviceId() + "&version=" + AppContext.getInstance().getLocalVersion() +
                "&source=jinsejiayuan&uuid=" +
                MyDeviceInfo.getDeviceId() +
                "&code=" + code;

        // 密码放在表单里提交，不进地址
        RequestParams params = new RequestParams();
        params.put("passWord", psw);
        HttpUtil.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                loginSuccess(context, tel, dialog, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loginFailure(context, dialog, responseString);
            }
        });
    }

    /**
     * 登录成功
     *
     * @param context  上下文对象
     * @param tel      手机号
     * @param dialog   加载Dialog
     * @param response 返回的json数据
     */
    private static void loginSuccess(Context context, String tel, Dialog dialog, String response) {
        // Event 33 is posted before the body is parsed, so listeners receive it for both accepted
        // and rejected logins.
        EventBus.getDefault().post(new EventBusCenter(33));
        LogUtils.i("-----------userInfo-----" + response);
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            // An HTTP success can still carry an error: only errorCode 0 in the header counts as a
            // login. Any other code shows the server's message and returns.
            NewBaseBean baseBean = JSON.parseObject(response.toString(), NewBaseBean.class);
            if (baseBean.getResponseHeader() != null) {
                if (baseBean.getResponseHeader().getErrorCode() == 0) {
                    UserInfo userInfo = JSON.parseObject(baseBean.getResponseBody(), UserInfo.class);
                    // The phone is set from the number the user typed, not from the response body.
                    // The last user name is committed synchronously under the key name.
                    userInfo.setPhone(tel);
                    SharedPreferences sp = AppContext.getInstance().getSharedPreferences("LAST_USERNAME", Activity.MODE_PRIVATE);
                    sp.edit().putString("name", tel).commit();
                    // The user is stored before the push alias is registered, because takeActive
                    // reads the user ID back from AppContext when the alias callback fires.
                    AppContext.getInstance().setUserInfo(userInfo);
                    getShoppingCartCount();
                    JPushInterface.setAliasAndTags(context, userInfo.getUserId(), null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            // Runs whatever result code the alias call reports.
                            takeActive();
                        }
                    });
                    loginIm(userInfo.getUserId(), userInfo.getPassWord());
                    downLoadRole();
                    intoActivity(context, userInfo);
                    LogUtils.i("-----------userInfo-----" + userInfo + "------" + userInfo.getUserId());
                    LogUtils.i("-----------UserId" + AppContext.userInfo.getUserId());
                } else {
                    Toast.makeText(context, baseBean.getResponseHeader().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        } catch (Exception e) {
            ErrorMessageUtils.taostErrorMessage(context, "数据异常");
        }
        // Reached when the header is null or anything in the try throws. After an exception the
        // user sees both the data-error toast and this retry toast.
        Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_SHORT).show();

    }

    /**
     * 第三方使用
     *
     * @param context  上下文对象
     * @param dialog   加载Dialog
     * @param response 返回的json数据
     */
    private static void useThirdLoginSuccess(Context context, Dialog dialog, String response) {
        // Mirrors loginSuccess, except it neither sets the phone on the user nor saves a last user
        // name, since there is no typed number here.
        EventBus.getDefault().post(new EventBusCenter(33));
        LogUtils.i("-----------userInfo-----" + response);
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            NewBaseBean baseBean = JSON.parseObject(response.toString(), NewBaseBean.class);
            if (baseBean.getResponseHeader() != null) {
                if (baseBean.getResponseHeader().getErrorCode() == 0) {
                    UserInfo userInfo = JSON.parseObject(baseBean.getResponseBody(), UserInfo.class);
                    AppContext.getInstance().setUserInfo(userInfo);
                    getShoppingCartCount();
                    JPushInterface.setAliasAndTags(context, userInfo.getUserId(), null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            takeActive();
                        }
                    });
                    loginIm(userInfo.getUserId(), userInfo.getPassWord());
                    downLoadRole();
                    intoActivity(context, userInfo);
                    LogUtils.i("-----------userInfo-----" + userInfo + "------" + userInfo.getUserId());
                    LogUtils.i("-----------UserId" + AppContext.userInfo.getUserId());
                } else {
                    Toast.makeText(context, baseBean.getResponseHeader().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        } catch (Exception e) {
            ErrorMessageUtils.taostErrorMessage(context, "数据异常");
        }
        Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_SHORT).show();

    }

    /**
     * 登录失败
     *
     * @param context  上下文对象
     * @param dialog   加载Dialog
     * @param response 返回的json数据
     */
    private static void loginFailure(Context context, Dialog dialog, String response) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            // An exception from parsing, or a null errorBean when errorBean.code is read, is only
            // logged. The toast below runs in every case.
            ErrorBean errorBean = ParserUtils.parser(response, ErrorBean.class);
            String fialCount = "400001039";
            // Only the exact code string 400001039 posts event 32. Every other parsed code posts
            // event 64, and nothing is posted if parsing threw.
            if (fialCount.equals(errorBean.code)) {
                EventBus.getDefault().post(new EventBusCenter(32));
            } else {
                EventBus.getDefault().post(new EventBusCenter(64));
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());

        }
        // Runs whether or not parsing succeeded, passing the raw response together with 登录失败.
        ErrorMessageUtils.taostErrorMessage(context, response, "登录失败");

    }

    /**
     * 第三方登录方法
     */
    public static void thirdLogin(final Context context, HttpEntity httpEntity, String sourceType, String partnerType, final Dialog dialog) {

        // sourceType and partnerType become path segments, and the request body is the caller's
        // entity. Unlike the phone logins, there is no connectivity check and the dialog is not
        // shown here, yet both handlers dismiss it when it is non-null.
        String thirdLoginUrl = InterfaceMethod.THIRD_LOGIN + "/" + sourceType + "/" + partnerType;
        LogUtils.e("thirdLoginUrl-->" + thirdLoginUrl);
        HttpUtil.post(context, thirdLoginUrl, httpEntity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e("onFailure-->" + responseString);
                loginFailure(context, dialog, responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e("onSuccess-->" + responseString);
                useThirdLoginSuccess(context, dialog, responseString);
            }
        });
    }


    /**
     * 获取购物车商品数量
     */
    private static void getShoppingCartCount() {
        ShoppingCartUtil.getCartCount(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

            }
        });
    }

    /**
     * 登陆IM
     */
    public static void loginIm(String userId, String psw) {
        Log.i("aaa", "ddddd");
        // Signs into the chat server with the user ID and password taken from the parsed UserInfo.
        // Progress and errors do nothing, so the app login's outcome does not depend on this call.
        EMChatManager.getInstance().login(userId, psw, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.i("aaa", "ccccc");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    public static void intoActivity(final Context context, UserInfo userInfo) {
        // A null user does nothing: no toast, no navigation.
        if (userInfo != null) {
            // 如果用户角色属性是业主，就登录否则，不让登录
            if (1 == userInfo.getRoleId()) {//1是业主
                EventBus.getDefault().post(new EventBusCenter(Constants.Tag.User_Refresh));
                if (!(context instanceof LoginActivity)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                ((Activity) context).finish();
            } else {
                Toast.makeText(context, "登录账号错误，请重试...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 下载所有的Role
     */
    private static void downLoadRole() {
        String url = InterfaceMethod.BASE_WORK_FLOW_URL + "/process/role";
        // Only the JSONArray success overload is overridden. The roles are stored in AppContext
        // only when the body parses as a JSON array. An object body or a failure leaves the stored
        // value as it was.
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                AppContext.getInstance().setRola(response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * 被叫醒
     */
    private static void takeActive() {
        // The URL is the endpoint prefix with the current user's ID appended directly. It needs
        // AppContext to already hold a user, which both success handlers ensure by storing it
        // before registering the push alias.
        String url = InterfaceMethod.NEW_USER_TAKE_ACTIVE + AppContext.getInstance().getUserInfo().getUserId();
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

            }
        });
    }

}
