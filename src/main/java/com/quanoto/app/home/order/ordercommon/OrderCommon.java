/*
 * Opens the in-app payment screen for an order. Each entry point first posts to a
 * create-order-apply endpoint keyed by an order or pay code. Only when that request succeeds does
 * it convert the order's yuan amount to fen and launch WXYLPayActvity with price, order ID and
 * order number extras. The second overload also forwards the server's response text as a trade
 * code; the seckill variant uses its own endpoint and truncates the amount instead of rounding it.
 * On a failed request the response text is passed to ErrorMessageUtils.
 */
package com.quanoto.app.home.order.ordercommon;

import android.content.Context;
import android.content.Intent;

import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.bean.OrderInfo;
import com.quanoto.app.home.order.bean.OrderListData;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.wxapi.WXYLPayActvity;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class OrderCommon {
	
	
	public static void jump2Pay(final Context context, final OrderInfo orderInfo){
		// The parent ID is appended directly to the endpoint and is also sent on as orderNO.
		String url=InterfaceMethod.CREATE_ORDER_APPLY+orderInfo.parentId;
		HttpUtil.post(url, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// An empty price makes the success callback do nothing, so no payment screen opens
				// and no message appears.
				if (!Utils.isEmpty(orderInfo.orderAllPrice)) { // 价格 单位分
					// Converting to fen, e.g. "12.34" gives 1234.0; the later rounding means
					// a value stored as 1233.9999 becomes 1234.
					double pay = Double.parseDouble(orderInfo.orderAllPrice) * 100;
					Intent intent=new Intent(context, WXYLPayActvity.class);
					intent.putExtra("price", ""+Math.round(pay));
					intent.putExtra("orderID", orderInfo.orderId);
					intent.putExtra("orderNO", orderInfo.parentId);
					context.startActivity(intent);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				ErrorMessageUtils.taostErrorMessage(context, responseString, "");
			}
		});
	}

	/**
	 * 调起支付
     */
	public static void jump2Pay(final Context context, String payCode, final OrderListData orderInfo){
		String url=InterfaceMethod.CREATE_ORDER_APPLY+payCode;
		HttpUtil.post(url, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if(orderInfo != null){
					// shouldCost is in yuan; 8.5 becomes 850 fen after rounding.
					double pay = orderInfo.shouldCost * 100;
					Intent intent=new Intent(context, WXYLPayActvity.class);
					intent.putExtra("price", ""+Math.round(pay));
					intent.putExtra("orderID", "" + orderInfo.orderId);
					intent.putExtra("orderNO", "" + orderInfo.id);
					// The raw response body of the apply request is forwarded unparsed as the
					// trade code.
					intent.putExtra("tradeCode", responseString);
					context.startActivity(intent);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				ErrorMessageUtils.taostErrorMessage(context, responseString, "");
			}
		});
	}

	/**
	 * 调起支付（秒杀订单）
     */
	public static void jump2Pay_kill(final Context context, String payCode, final OrderListData orderInfo){
		String url= InterfaceMethod.CREATE_ORDER_APPLY_kill+payCode;
		HttpUtil.post(url, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if(orderInfo != null){
					double pay = orderInfo.shouldCost * 100;
					Intent intent=new Intent(context, WXYLPayActvity.class);
					// The int cast truncates toward zero, so a product such as 1998.9999 gives
					// "1998", where the Math.round used by the other two methods would give
					// "1999".
					intent.putExtra("price", ""+(int)pay);
					intent.putExtra("orderID", ""+orderInfo.orderId);
					intent.putExtra("orderNO", "" + orderInfo.id);
					context.startActivity(intent);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				ErrorMessageUtils.taostErrorMessage(context, responseString, "");
			}
		});
	}

}
