/*
 * Helpers shared by the order tests. They go through the app's own calls so that the backend ends
 * up in the state the screens then read. answer wraps any request that takes a response handler
 * and blocks until it returns, and addToCart, order and the cart checks all build on it. login and
 * logout bracket each test's session. The dialog and row taps find a view by its text, click it
 * and then run pending work, so the result can be checked at once.
 */
package com.quanoto.app.home.order;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static com.quanoto.app.home.TestSupport.*;

/** The session, the cart and the dialogs as the order tests use them. */
final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** Registers a new user at the stand-in and logs them in, as the app's login stores the session. */
    static UserInfo login() throws Exception {
        // The registered user is returned so that tests can compare its id and name with stored
        // records.
        return Accounts.register(backend());
    }

    /** Logs out as the app does, so the saved session doesn't reach later tests. */
    static void logout() {
        AppContext.getInstance().Exit();
    }

    /** Makes a request through the app's own call and waits for its answer (a failure's body, or "null"). */
    static String answer(Consumer<TextHttpResponseHandler> call) throws Exception {
        // A one-element array lets the handler, an inner class, set the value that the waiting
        // code reads.
        final String[] answer = {null};
        call.accept(new TextHttpResponseHandler() {
            public void onSuccess(int i, Header[] h, String s) { answer[0] = s; }
            // String.valueOf turns even a missing failure body into the text "null", so a failure
            // always ends the wait.
            public void onFailure(int i, Header[] h, String s, Throwable t) { answer[0] = String.valueOf(s); }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Adds goods to the cart as the goods detail page does, and waits for the stand-in to hold them. */
    static void addToCart(String groupSku, int count) throws Exception {
        answer(h -> ShoppingCartUtil.add2Shoppingcart(groupSku, count, h));
    }

    /** Orders the goods as the cart's settlement submits them; the order's later state (the shop's, paid past 10) is then set on it. */
    static JSONObject order(String groupSku, int status) throws Exception {
        addToCart(groupSku, 1);
        // Add, load and submit run in that order, each one waited for, so the order is made from
        // the line just added.
        answer(ShoppingCartUtil::loadShoppingcart);
        answer(h -> ShoppingCartUtil.createOrder(InterfaceMethod.SUBMIT_ORDER, AppContext.getInstance(),
                JSONObject.parseObject("{\"cartFlag\":\"1\",\"addressVO\":{},\"invoiceVO\":{\"invoiceType\":0}}"), h));
        // The order is taken as the first entry of the store's orders array, the one just made.
        // Tests later put fields on it to set states, express and invoice data that the screens
        // then show.
        JSONObject order = ((JSONArray) backend().store.get("orders")).getJSONObject(0);
        order.put("orderStatus", status);
        // Any state above 10 also sets returnFlag: 10 gives false, while 30 and 40 give true.
        order.put("returnFlag", status > 10);
        return order;
    }

    /** The cart lines the stand-in holds for the app's current user (else its anonymous key). */
    static JSONArray cart() throws Exception {
        JSONObject carts = (JSONObject) backend().store.get("carts");
        // The key follows the login state: a logged-in user's id, or else the anonymous key that
        // CartTest waits for in its setup.
        String key = AppContext.getInstance().getUserInfo() != null ? AppContext.getInstance().getUserInfo().userId : ShoppingCartUtil.getUserKey();
        JSONArray lines = carts == null ? null : carts.getJSONArray(key);
        // A missing carts object or a missing entry for the key gives an empty array, so size()
        // reads 0 instead of failing.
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
        // idle runs the work the click posted, so callers can check the result straight after.
        idle();
    }

    /** Taps the row that holds the text (the nearest parent with a click listener). */
    static void tapRow(android.app.Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        // Walks up from the text's view to the first ancestor with a click listener, so a label
        // inside a list row hands the click to the row. A parent that isn't a View ends the walk
        // with null.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            // The error lists the screen's texts to show what was there instead.
            throw new AssertionError("no row \"" + text + "\" on " + texts(activity));
        }
        v.performClick();
        idle();
    }
}
