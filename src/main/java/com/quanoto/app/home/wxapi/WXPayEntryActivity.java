/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the incoming intent to an IWXAPI
 * created with APP_ID, which then calls onReq or onResp on this activity. A payment response opens
 * the success or failure screen, passes the id from AppContext.weixinID, and finishes. Any request
 * just finishes.
 */
package com.quanoto.app.home.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
  public static final String APP_ID = "YOUR_WECHAT_APP_ID";

  private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
  private IWXAPI api;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.pay_result);
    	
    	// api must exist before onNewIntent can run, since onNewIntent reuses it.
    	api = WXAPIFactory.createWXAPI(this, APP_ID);

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent() pointing at the newest intent when this activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			 // Every non-zero errCode takes the failure branch, which sends no "payWap" extra.
			 if (String.valueOf(resp.errCode).equals(("0"))){//安卓版返回默认为"0"表示支付成功

				 Intent intent = new Intent(getApplicationContext(), PaySucsessActivity.class);
				 intent.putExtra("key","支付成功");
				 intent.putExtra("payid",AppContext.weixinID);
				 intent.putExtra("payWap","微信支付");
				 startActivity(intent);
			 }else{

				 Intent intent = new Intent(getApplicationContext(), PayFaiActivityl.class);
				 intent.putExtra("key","支付失败");
				 intent.putExtra("payid",AppContext.weixinID);

				 startActivity(intent);
			 }

			// Finishes only for payment responses; responses of any other type leave this activity
			// open.
			finish();
		}


	}
}
