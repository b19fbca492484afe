/*
 * Builds the shopping-cart and checkout requests for the server and passes the responses to
 * handlers supplied by the caller. Cart calls identify the shopper by a login flag ("0" or "1")
 * and a token: the logged-in user's token id if there is one, otherwise a guest key kept in
 * SharedPreferences. The same preferences file also caches the cart count, and
 * getCartCount(handler) stores any uKey the server returns so that later guest requests reuse it.
 * Some purchase calls wrap the caller's handler, pass the result on, and then open the order
 * settlement screen with the response and the request inputs as extras.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.bean.ProductBean;
import com.quanoto.app.home.shoppingcart.activity.OrderSettleActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.shoppingcart.bean.MagicItemBean;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartUtil {

    /**
     * Returns null when no guest key has been saved yet; load and count calls treat null as "send
     * no uKey".
     */
    public static String getUserKey() {
        // Mode 0 is MODE_PRIVATE; this "USERKEY" file also holds the cached cart count under
        // "count".
        SharedPreferences share = AppContext.getInstance().getSharedPreferences("USERKEY", 0);
        return share.getString("USERKEY", null);
    }

    public static void setUserKey(String userKey) {
        SharedPreferences share = AppContext.getInstance().getSharedPreferences("USERKEY", 0);
        // commit() writes synchronously, so the key is saved before this method returns.
        share.edit().putString("USERKEY", userKey).commit();
    }

    /**
     * 加入购物车 (添加单品)
     */
    public static void add2Shoppingcart(String sku, double count, final TextHttpResponseHandler handler) {
        // Starts as a guest ("0" plus the stored key) and switches to "1" plus the user's token id
        // only when user info exists; deleteCart, selectItem, minusItem, selectAll and buyAgain
        // pick the identity the same way.
        String isLogin = "0";

        String token = getUserKey();
        if (AppContext.getInstance().getUserInfo() != null) {
            isLogin = "1";
            token = AppContext.getInstance().getUserInfo().getTokenid();
        }

        // Path shape is base + isLogin/token/sku/count followed by a bare "?", e.g. logged in with
        // token "t1" and sku "s9" gives base + "1/t1/s9/" + the formatted count + "?".
        String url = InterfaceMethod.ADD_TO_SHOPPINGCART + isLogin + "/" + token + "/" + sku + "/" + Utils.doubleTrans(count) + "?";

        HttpUtil.post(url, handler);
    }

    /**
     * 加载购物车 (商品数据)
     */
    public static void loadShoppingcart(final TextHttpResponseHandler handler) {
        // Every parameter is prefixed with "&" after the "?", so the query can end up as "?",
        // "?&tokenId=..", "?&uKey=..", or both when a logged-in user still has a stored guest key.
        String url = InterfaceMethod.LOAD_SHOPPINGCART + "?";
        if (AppContext.getInstance().getUserInfo() != null) {
            url = url + "&tokenId=" + AppContext.getInstance().getUserInfo().getTokenid();
        }
        if (getUserKey() != null) {
            url = url + "&uKey=" + getUserKey();
        }

        HttpUtil.get(url, handler);
    }

    /**
     * 家政立即购买
     *
     * @param skuId    服务id
     * @param groudpId 分组id
     * @param counint  数量
     */
    public static void directPurchaseHouseKeeping(final Context context, final String skuId, final String groudpId, double counint, String activityId, final String serviceTimeForJZHENG, final TextHttpResponseHandler handler) {
        // Request body is {"serviceTimeForJZHENG"?, "goods": [one item {count, skuId, groupId,
        // activityId?}]}. Each optional field is left out only when it is null; unlike the other
        // directPurchaseNew overload, an empty activityId is still sent.
        String url = InterfaceMethod.IMMEDIATELY_PURCHASE;
        JSONObject object = new JSONObject();
        JSONObject object_item = new JSONObject();
        object_item.put("count", counint);
        object_item.put("skuId", skuId);
        object_item.put("groupId", groudpId);

        if (activityId != null) {
            object_item.put("activityId", activityId);
        }

        if (serviceTimeForJZHENG != null) {
            object.put("serviceTimeForJZHENG", serviceTimeForJZHENG);
        }

        JSONArray items = new JSONArray();
        items.add(object_item);
        object.put("goods", items);

        // The JSON is sent as a UTF-8 body with an application/json content type.
        StringEntity entity = new StringEntity(object.toString(), "UTF-8");
        entity.setContentType("application/json");
        HttpUtil.post(context, url, entity, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handler.onFailure(statusCode, headers, responseString, throwable);
            }

            // Left empty because success is handled in the byte-array overload below, which
            // decodes the body itself.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                // The caller's handler runs first, with the bytes decoded in the platform default
                // charset. Only after that does the settlement screen open with the raw response,
                // FROM_TAG 1, and the sku, group, optional service time and count (a double
                // extra).
                handler.onSuccess(statusCode, headers, new String(responseBytes));
                Intent intent = new Intent(context, OrderSettleActivity.class);
                intent.putExtra(OrderSettleActivity.DATA_TAG, new String(responseBytes));
                intent.putExtra(OrderSettleActivity.FROM_TAG, 1);
                intent.putExtra("sku", skuId);
                intent.putExtra("groudpId", groudpId);
                if (serviceTimeForJZHENG != null) {
                    intent.putExtra("serviceTimeForJZHENG", serviceTimeForJZHENG);
                }
                intent.putExtra("count", counint);
                context.startActivity(intent);
            }
        });
    }

    public static void directPurchaseNew(Context context, String skuId, String groudId, double counint, String activityId, final TextHttpResponseHandler handler) {

        // Passes a null service time, so the body has no serviceTimeForJZHENG. The wrapped handler
        // in the delegate means this overload also opens the settlement screen on success.
        directPurchaseHouseKeeping(context, skuId, groudId, counint, activityId, null, handler);
    }

    /**
     * 立即购买 (商品结算页)
     *
     * @param activityid 促销活动id
     * @param context
     * @param sku
     * @param groudId
     * @param counint
     */
    public static void directPurchaseNew(String activityid, Context context, String sku, String groudId, double counint, final TextHttpResponseHandler handler, String addressId, String serviceTimeForJZHENG) {

        // Changes null to "" so the equals check below works; either value leaves activityId out
        // of the item.
        if (activityid == null) {
            activityid = "";
        }
        String url = InterfaceMethod.IMMEDIATELY_PURCHASE;
        JSONObject object = new JSONObject();
        JSONObject object_item = new JSONObject();
        object_item.put("count", counint);
        object_item.put("skuId", sku);
        object_item.put("groupId", groudId);
        if (!activityid.equals("")) {
            object_item.put("activityId", activityid);
        }
        JSONArray items = new JSONArray();
        items.add(object_item);
        object.put("goods", items);
        // addressId is put in without a null check, unlike settleMent and magicDirectPurchase,
        // which add it only when it is non-null.
        object.put("addressId", addressId);
        if (serviceTimeForJZHENG != null) {
            object.put("serviceTimeForJZHENG", serviceTimeForJZHENG);
        }
        StringEntity entity = new StringEntity(object.toString(), "UTF-8");
        entity.setContentType("application/json");
        // The caller's handler is used directly, so this overload never opens the settlement
        // screen itself.
        HttpUtil.post(context, url, entity, handler);
    }

    /**
     * 删除购物车商品
     */
    public static void deleteCart(String sku, final TextHttpResponseHandler handler) {
        // Sent as an HTTP DELETE to base + isLogin/token/sku.
        String url = InterfaceMethod.DELETE_SHOPPINGCART;
        String isLogin = "0";
        String token = getUserKey();
        if (AppContext.getInstance().getUserInfo() != null) {
            isLogin = "1";
            token = AppContext.getInstance().getUserInfo().getTokenid();
        }
        HttpUtil.delete(url + isLogin + "/" + token + "/" + sku, handler);
    }

    /**
     * 选择商品
     */
    public static void selectItem(Context context, boolean isSelect, String sku, TextHttpResponseHandler handler) {
        // The same path and query are sent to either the select or the cancel endpoint; only the
        // base URL changes with isSelect.
        String url;
        if (isSelect) {
            url = InterfaceMethod.SELECT_ITEM;
        } else {
            url = InterfaceMethod.CANCEL_ITEM;
        }
        String isLogin = "0";
        String token = getUserKey();
        if (AppContext.getInstance().getUserInfo() != null) {
            isLogin = "1";
            token = AppContext.getInstance().getUserInfo().getTokenid();
        }
        url = url + isLogin + "/" + token + "?groupSkuIds=" + sku;
        // A PUT with empty RequestParams; all inputs travel in the URL.
        HttpUtil.put(context, url, new RequestParams(), handler);
    }

    public static void minusItem(Context context, String sku, TextHttpResponseHandler handler) {
        String isLogin = "0";
        String url = InterfaceMethod.MINUS_ITEM;
        String token = ShoppingCartUtil.getUserKey();
        if (AppContext.getInstance().getUserInfo() != null) {
            isLogin = "1";
            token = AppContext.getInstance().getUserInfo().getTokenid();
        }
        // The path ends with a fixed "/1" segment after the sku.
        url = url + isLogin + "/" + token + "/" + sku + "/1";
        HttpUtil.put(context, url, new RequestParams(), handler);
    }

    /**
     * 全选、全反选
     */
    public static void selectAll(Context context, boolean isSelect, TextHttpResponseHandler handler) {
        String url;
        if (isSelect) {
            url = InterfaceMethod.SELECT_ITEM;
        } else {
            url = InterfaceMethod.CANCEL_ITEM;
        }
        String isLogin = "0";
        String token = ShoppingCartUtil.getUserKey();
        if (AppContext.getInstance().getUserInfo() != null) {
            isLogin = "1";
            token = AppContext.getInstance().getUserInfo().getTokenid();
        }
        // Uses the same select or cancel endpoints as selectItem, but with selectAll=1 in place of
        // a groupSkuIds list.
        url = url + isLogin + "/" + token + "?selectAll=1";
        HttpUtil.put(context, url, new RequestParams(), handler);
    }

    /**
     * 购物车结算接口
     */
    public static void settleMent(Context context, TextHttpResponseHandler handler, String addressId) {
        // Posts to the same endpoint as direct purchase, but with no goods array: only cartFlag
        // "1" and an optional addressId. The raw response goes straight to the handler.
        String url = InterfaceMethod.IMMEDIATELY_PURCHASE;
        JSONObject object = new JSONObject();
        if (addressId != null) {
            object.put("addressId", addressId);
        }
        object.put("cartFlag", "1");

        StringEntity entity = new StringEntity(object.toString(), "UTF-8");
        entity.setContentType("application/json");
        HttpUtil.post(context, url, entity, handler);
    }

    /**
     * 获取购物车数量
     */
    public static void getCartCount(final TextHttpResponseHandler handler) {
        // Builds the query the same way as loadShoppingcart, with "&"-prefixed tokenId and uKey.
        String url = InterfaceMethod.SHOPPINGCART_CONT + "?";
        if (AppContext.getInstance().getUserInfo() != null) {
            url = url + "&tokenId=" + AppContext.getInstance().getUserInfo().getTokenid();
        }
        if (getUserKey() != null) {
            url = url + "&uKey=" + getUserKey();
        }
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                handler.onFailure(i, headers, s, throwable);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    JSONObject object = JSONObject.parseObject(s);
                    // A uKey in the response replaces the stored guest key, so later guest cart
                    // calls send it.
                    if (object.containsKey("uKey")) {
                        String key = object.getString("uKey");
                        setUserKey(key);
                    }
                    // The handler gets the size as a string before the count is cached, so a
                    // handler that reads getCartCount() here still sees the old value. If "size"
                    // is missing, getInteger returns null and unboxing it throws; the catch below
                    // logs that.
                    handler.onSuccess(i, headers, object.getString("size"));
                    setCartCount(object.getInteger("size"));
                } catch (Exception e) {
                    // If parsing fails, the error is only logged and the caller's handler gets
                    // neither callback.
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 保存购物车数量
     */
    public static void setCartCount(int cartCount) {
        SharedPreferences share = AppContext.getInstance().getSharedPreferences("USERKEY", 0);
        // Stored in the same file as the guest key, under "count".
        share.edit().putInt("count", cartCount).commit();
    }

    public static int getCartCount() {
        SharedPreferences share = AppContext.getInstance().getSharedPreferences("USERKEY", 0);
        // Returns 0 when no count has ever been saved.
        return share.getInt("count", 0);
    }

    /**
     * 创建订单
     *
     * @param url     地址
     * @param context
     * @param object  参数
     * @param handler 回调
     */
    public static void createOrder(final String url, Context context, JSONObject object, final TextHttpResponseHandler handler) {
        // The URL and body come entirely from the caller, and unlike the other posts no content
        // type is set on the entity.
        StringEntity entity = new StringEntity(object.toString(), "UTF-8");
        HttpUtil.post(context, url, entity, handler);
    }

    /**
     * 魔法单立即购买
     *
     * @param context
     * @param magicId
     * @param items
     * @param handler
     */
    public static void magicDirectPurchase(final Context context, final String magicId, final ArrayList<MagicItemBean> items, final TextHttpResponseHandler handler) {
        // Stays null for guests, and is put into the body as it is.
        String tokenId = null;

        if (AppContext.getInstance().getUserInfo() != null) {
            tokenId = AppContext.getInstance().getUserInfo().getTokenid();
        }

        String url = InterfaceMethod.BATCH_BUY_NOW;

        JSONObject obj = new JSONObject();
        obj.put("magicId", magicId);
        obj.put("tokenId", tokenId);
        // The item beans are serialized by fastjson as the goodsItems array.
        obj.put("goodsItems", items);

        StringEntity entity = new StringEntity(obj.toString(), "UTF-8");
        // This overload takes an ArrayList so the items can go into the intent as a Serializable
        // extra. After passing on success, it opens the settlement screen with FROM_TAG 2 and the
        // magic id.
        HttpUtil.post(context, url, entity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                handler.onFailure(i, headers, s, throwable);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                handler.onSuccess(i, headers, s);

                Intent intent = new Intent(context, OrderSettleActivity.class);
                intent.putExtra(OrderSettleActivity.DATA_TAG, s);
                intent.putExtra(OrderSettleActivity.FROM_TAG, 2);
                intent.putExtra(OrderSettleActivity.MAGIC_ID, magicId);
                intent.putExtra("items", items);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 魔法单立即购买
     *
     * @param context
     * @param magicId
     * @param items
     * @param handler
     */
    public static void magicDirectPurchase(final Context context, final String magicId, List<MagicItemBean> items, String addressId, TextHttpResponseHandler handler) {
        // Same body as the other overload plus an optional addressId. The caller's handler is used
        // directly and no screen is opened.
        String tokenId = null;

        if (AppContext.getInstance().getUserInfo() != null) {
            tokenId = AppContext.getInstance().getUserInfo().getTokenid();
        }

        String url = InterfaceMethod.BATCH_BUY_NOW;

        JSONObject obj = new JSONObject();
        obj.put("magicId", magicId);
        obj.put("tokenId", tokenId);
        obj.put("goodsItems", items);

        if (addressId != null) {
            obj.put("addressId", addressId);
        }

        StringEntity entity = new StringEntity(obj.toString(), "UTF-8");
        HttpUtil.post(context, url, entity, handler);
    }

    /**
     * 再次购买
     *
     * @param context
     * @param items
     */
    public static void buyAgain(final Context context, List<ProductBean> items) {
        String isLogin = "0";
        String uKey = ShoppingCartUtil.getUserKey();
        if (AppContext.getInstance().getUserInfo() != null) {
            isLogin = "1";
            uKey = AppContext.getInstance().getUserInfo().getTokenid();
        }
        // Joins "groupId_goodsId" for each product with commas, e.g. products (g1, 5) and (g2, 7)
        // give "g1_5,g2_7". An empty list gives "".
        String groupSkuIds = "";
        StringBuilder builder = new StringBuilder(groupSkuIds);
        for (int i = 0; i < items.size(); i++) {
            ProductBean bean = items.get(i);
            String groupId_skuId = bean.groupId + "_" + bean.goodsId;
            builder.append(groupId_skuId).append(",");
        }
        groupSkuIds = builder.toString();
        // Removes the trailing comma that the loop leaves after the last entry.
        if (groupSkuIds.endsWith(",")) {
            groupSkuIds = groupSkuIds.substring(0, groupSkuIds.length() - 1);
        }
        String url = InterfaceMethod.ADD_TO_SHOPPINGCART_BUYAGAIN + isLogin + "/" + uKey + "?groupSkuIds=" + groupSkuIds;
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The failure body is parsed as an ErrorBean and its message shown as a toast; if
                // parsing fails, the error is only logged.
                try {
                    ErrorBean errorBean = ParserUtils.parser(s, ErrorBean.class);
                    CommonUtils.showToast(context, errorBean.message);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // 跳转到购物车
                EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Refresh_Cart_Count));
                context.startActivity(new Intent(context, ShoppingCartActivity.class));
            }
        });
    }
}
