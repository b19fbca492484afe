/*
 * Shows a dialog with a service phone number and makes sure the app may place calls. getManager,
 * getProductGoldenManager and getRenalOrUsedManager open the dialog at once with a fixed number.
 * getFeiPaiManager posts a JSON request instead, and on success handleSuccess parses the reply and
 * opens the dialog with the returned name and number. Every path asks for CALL_PHONE first if it
 * is not granted. Each context passed in must be an Activity, since it is cast for permission
 * requests and finishing checks.
 */
package com.quanoto.app.home.decoration.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.bean.GoldenManagerInfo;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.GoldenManagerDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.util.TextUtils;

import org.json.JSONObject;

public class GoldenManagerHelper {

    /**
     * Progress dialog shared by every network call; getFeiPaiManager creates it on first use and
     * shows it, and the response handlers dismiss it.
     */
    CustomProgressDialog pd;

    /**
     * 显示金牌管家电话弹窗
     */
    public void getManager(Context context, String cityId) {
        checkCallPermission(context);
        GoldenManagerDialog goldenManagerDialog = new GoldenManagerDialog(context, null, "400-555-0100");
        goldenManagerDialog.show();
    }

    private void handleSuccess(String responseString, Context context) {
        // A finishing activity can no longer host dialogs, so the reply is dropped without
        // touching pd or opening the dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        pd.dismiss();
        try {
            GoldenManagerInfo info = ParserUtils.parser(responseString, GoldenManagerInfo.class);
            if (info != null) {
                String phone = "";
                String empId = "";
                // The number is split at its last hyphen, e.g. "a-b-123" gives empId "a-b" and
                // phone "123"; with no hyphen, or a null number, both stay empty.
                if (info.serviceTel != null && info.serviceTel.indexOf("-") != -1) {
                    phone = info.serviceTel.substring(info.serviceTel.lastIndexOf("-") + 1);
                    empId = info.serviceTel.substring(0, info.serviceTel.lastIndexOf("-"));
                }
                String msg = "";
                // The employee name becomes the dialog message only when it is non-empty;
                // otherwise the message is an empty string.
                if (info.empName != null && !TextUtils.isEmpty(info.empName)) {
                    msg = info.empName;
                }
                checkCallPermission(context);
                // The dialog receives the full serviceTel string as returned by the server.
                GoldenManagerDialog goldenManagerDialog = new GoldenManagerDialog(context, msg, info.serviceTel);
                goldenManagerDialog.show();
            }

        } catch (Exception e) {
            // Any parse or dialog error is logged and reported with a toast; pd was already
            // dismissed above.
            LogUtils.e(e.getMessage());
            Toast.makeText(context, R.string.get_golden_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示产品馆金牌管家电话弹窗
     */
    public void getProductGoldenManager(Context mContext, String dis) {
        checkCallPermission(mContext);
        GoldenManagerDialog goldenManagerDialog = new GoldenManagerDialog(mContext, null, "400-555-0100");
        goldenManagerDialog.show();
    }

    /**
     * 获取飞派金牌管家
     */
    public void getFeiPaiManager(final Context context) {
        // Without a network the user is told so and no progress dialog or request is started.
        if (!NetUtil.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.network_isnot_available, Toast.LENGTH_LONG).show();
            return;
        }
        // Built with the first caller's context and reused afterwards, even if a later call passes
        // a different context.
        if (pd == null) {
            pd = new CustomProgressDialog(context, context.getString(R.string.decoration_calling_goldener));
            pd.setCanceledOnTouchOutside(false);
        }
        pd.show();
        JSONObject json = new JSONObject();
        String userId = "";
        // A logged-out user is sent with an empty userId.
        if (AppContext.getInstance().getUserInfo() != null) {
            userId = AppContext.getInstance().getUserInfo().getUserId();
        }
        String address = "";

        if (AppContext.getInstance().getLocationInfo() != null) {
            // The address is "CY" followed by the current city id, or by the default city id when
            // no location is known.
            address = "CY" + AppContext.getInstance().getLocationInfo().getCityId();
        } else {
            address = "CY" + Constants.DEFAULT_CITYID;
        }
        // put declares a checked JSONException; it is swallowed here, so the request goes out with
        // whichever fields were added.
        try {
            json.put("userId", userId);
            json.put("address", address);
            json.put("pageState", "decoration");
        } catch (Exception e) {

        }
        StringEntity enter = new StringEntity(json.toString(), "utf-8");
        HttpUtil.post(context, InterfaceMethod.PRODUCT_GOLDEN, enter, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                pd.dismiss();
                // Shows the server's error text if it has one, else the default failure string.
                ErrorMessageUtils.taostErrorMessage(context, responseString, context.getString(R.string.get_golden_fail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                handleSuccess(responseString, context);
            }
        });
    }

    /**
     * 显示租房或二手房金牌管家电话弹窗
     */
    public void getRenalOrUsedManager(Context context, String houseId, String houseType) {
        checkCallPermission(context);
        GoldenManagerDialog goldenManagerDialog = new GoldenManagerDialog(context, null, "400-555-0100");
        goldenManagerDialog.show();
    }

    /**
     * 检查拨打电话权限
     */
    private void checkCallPermission(Context context) {
        // The request is asynchronous and uses request code 2, so its answer comes back to the
        // Activity's permission callback while the caller goes on to show the dialog.
        int permission = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有拨打电话权限，向用户申请
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE
                    }, 2);
        }
    }
}
