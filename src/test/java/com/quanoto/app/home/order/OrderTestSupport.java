package com.quanoto.app.home.order;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.robolectric.shadows.ShadowDialog;

import static com.quanoto.app.home.TestSupport.*;

/** The session, the cart and the dialogs as the order tests use them. */
final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** Logs the order.json member u9 in, as the app's login stores the session, with the stand-in's u9 data as at its start. */
    static void login() throws Exception {
        JSONObject carts = (JSONObject) backend().store.get("carts");
        if (carts != null) {
            carts.remove("tk-u9");
        }
        for (String kind : new String[]{"orders", "userCoupons", "payments"}) {
            backend().store.remove(kind);
        }
        UserInfo user = new UserInfo();
        user.userId = "u9";
        user.tokenid = "tk-u9";
        user.phone = "13800000009";
        AppContext.getInstance().setUserInfo(user);
    }

    /** Logs out as the app does, so the saved session doesn't reach later tests. */
    static void logout() {
        AppContext.getInstance().Exit();
    }

    /** Adds goods to the cart as the goods detail page does, and waits for the stand-in to hold them. */
    static void addToCart(String groupSku, int count) throws Exception {
        final boolean[] done = {false};
        ShoppingCartUtil.add2Shoppingcart(groupSku, count, new TextHttpResponseHandler() {
            public void onSuccess(int i, Header[] h, String s) { done[0] = true; }
            public void onFailure(int i, Header[] h, String s, Throwable t) { done[0] = true; }
        });
        waitFor(() -> done[0]);
    }

    /** The cart lines the stand-in holds for the app's current key. */
    static JSONArray cart() throws Exception {
        JSONObject carts = (JSONObject) backend().store.get("carts");
        String key = AppContext.getInstance().getUserInfo() != null ? AppContext.getInstance().getUserInfo().tokenid : ShoppingCartUtil.getUserKey();
        JSONArray lines = carts == null ? null : carts.getJSONArray(key);
        return lines == null ? new JSONArray() : lines;
    }

    /** Taps the button of the latest dialog that shows the text. */
    static void tapDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        v.performClick();
        idle();
    }

    /** Taps the row that holds the text (the nearest parent with a click listener). */
    static void tapRow(android.app.Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row \"" + text + "\" on " + texts(activity));
        }
        v.performClick();
        idle();
    }
}
