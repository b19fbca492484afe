/*
 * Shows the payment failure screen, using the "key" message and "payid" id carried in the
 * launching intent's extras. WXPayEntryActivity opens it when a payment result is not successful.
 * initViewsAndEvents fills the two text views and points the back, repay, continue and view-order
 * controls at one click handler. onClick either just closes the screen, or posts EventBus codes
 * and opens the home or order screen before closing.
 */
package com.quanoto.app.home.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.order.activity.OrderActivity;

import de.greenrobot.event.EventBus;

/**
 * 支付失败界面
 */
public class PayFaiActivityl extends BaseActivity implements View.OnClickListener {

  TextView tv_pay_failed;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.shoppingcart_activity_pay_failed;
  }

  @Override protected void initViewsAndEvents() {
    // getExtras() must return non-null here; an intent started without any extras would throw a
    // NullPointerException on the next line.
    Intent intent = getIntent();
    Bundle mybun1 = intent.getExtras();
    String payID = mybun1.getString("payid");

    tv_pay_failed = (TextView) findViewById(R.id.tv_pay_failed);
    // The "" + prefix means a missing "key" extra shows the text "null" rather than passing null
    // to setText.
    tv_pay_failed.setText("" + getIntent().getExtras().getString("key"));
    TextView tv_view_order = (TextView) findViewById(R.id.tv_view_order);
    TextView tv_pay_order_id = (TextView) findViewById(R.id.tv_pay_order_id);
    tv_pay_order_id.setText(getIntent().getExtras().getString("payid"));

    ImageView back = (ImageView) findViewById(R.id.back);
    TextView title = (TextView) findViewById(R.id.title);
    TextView btn_repay = (TextView) findViewById(R.id.btn_repay);
    TextView btn_go_on = (TextView) findViewById(R.id.btn_go_on);
    btn_repay.setOnClickListener(this);
    title.setText("支付失败");
    back.setOnClickListener(this);
    tv_view_order.setOnClickListener(this);
    btn_go_on.setOnClickListener(this);
  }

  @Override protected void loadData() {
  }

  /**
   * Back and repay both only finish this activity, so the user returns to whichever activity lies
   * beneath it.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      // Posts code 19 before starting HomeMainActivity, then finishes so this screen is not left
      // on the back stack.
      case R.id.btn_go_on:
        EventBus.getDefault().post(new EventBusCenter<Object>(19));
        Intent intent = new Intent(this, HomeMainActivity.class);
        startActivity(intent);
        finish();
        break;
      case R.id.btn_repay:
        finish();
        break;
      // Posts code 22 and then code 21, in that order, before opening OrderActivity through
      // mContext and closing this screen.
      case R.id.tv_view_order:
        EventBus.getDefault().post(new EventBusCenter<Object>(22));
        EventBus.getDefault().post(new EventBusCenter<Object>(21));
        Intent actyIntent = new Intent(mContext, OrderActivity.class);
        mContext.startActivity(actyIntent);
        finish();
        break;
    }
  }
}
