/*
 * Shows the payment success screen. The order id and payment method come from the intent extras
 * "payid" and "payWap", and the amount comes from values held in AppContext. loadData fills
 * frameLayout with a guess-you-like panel. The back arrow, the device back key and the repay
 * button all go through jump2index, which posts EventBus codes 19 and 21 and opens the home
 * screen. The order button posts 22 and 21 and opens the order list.
 */
package com.quanoto.app.home.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.order.activity.OrderActivity;
import com.quanoto.app.home.view.GuessLikeView;
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

/**
 * 支付成功界面
 * 
 */
public class PaySucsessActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Assigned by PaySucsessActivity$$ViewBinder.bind and set back to null by its unbind; null
   * before binding runs.
   */
  @Bind(R.id.shoppingcart_empty_recommand) FrameLayout frameLayout;


  @Bind(R.id.tv_pay_way) TextView tvPayWay;
  @Bind(R.id.tv_pay_amont) TextView tvPayAmont;
  /**
   * Looked up by hand with findViewById in initViewsAndEvents instead of being bound.
   */
  TextView tv_pay_order_id;

  @Override protected int getContentViewLayoutId() {
    return R.layout.shoppingcart_activity_pay_success;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initViewsAndEvents() {
     tv_pay_order_id = (TextView) findViewById(R.id.tv_pay_order_id);
     getIntent().getExtras().getString("key");
     tv_pay_order_id.setText("" + getIntent().getExtras().getString("key"));
     tv_pay_order_id.setText(getIntent().getExtras().getString("payid"));
     // "payWap" also picks the amount below. WXPayEntryActivity sends "微信支付", which takes the else
     // branch and shows pay_real_amont.
     tvPayWay.setText(getIntent().getExtras().getString("payWap"));

    // 家园豆支付显示豆支付金额,其他方式显示实际支付金额
    if ("家园豆支付".equals(getIntent().getExtras().getString("payWap"))) {
      // The yen sign U+00A5 and a space come before the amount, e.g. "¥ 12.5".
      tvPayAmont.setText("\u00A5 "+AppContext.getInstance().pay_bean_amont);
    }else {
      tvPayAmont.setText("\u00A5 "+AppContext.getInstance().pay_real_amont);
    }

     TextView tv_view_order = (TextView) findViewById(R.id.tv_view_order);
    ImageView back = (ImageView) findViewById(R.id.back);
    TextView title = (TextView) findViewById(R.id.title);
    title.setText("支付成功");
    back.setOnClickListener(this);
    // The view-order link is hidden on this screen; btn_order gives the path to the order list
    // instead.
    tv_view_order.setVisibility(View.GONE);


    TextView btn_repay = (TextView) findViewById(R.id.btn_repay);
    btn_repay.setOnClickListener(this);
    TextView btn_order = (TextView) findViewById(R.id.btn_order);
    btn_order.setOnClickListener(this);
  }

  @Override protected void loadData() {
    // Builds the recommendation content into frameLayout, so binding must have assigned
    // frameLayout before loadData runs.
    new GuessLikeView(mContext,frameLayout).getGuessLike();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        jump2index();
        break;
      case R.id.btn_repay:
        // Records an analytics event with the given id before going home.
        UmsAgent.onEvent(PaySucsessActivity.this, "GWC_AN_008");
        jump2index();
        break;

      case R.id.btn_order:
        UmsAgent.onEvent(PaySucsessActivity.this, "GWC_AN_007");
        // Posts 22 and then 21 before opening OrderActivity, then finishes this screen.
        EventBus.getDefault().post(new EventBusCenter<Object>(22));
        EventBus.getDefault().post(new EventBusCenter<Object>(21));
        Intent intent = new Intent(mContext, OrderActivity.class);
        mContext.startActivity(intent);
        finish();
        break;
    }
  }

  /**
   * Replaces the default behaviour, which would only finish this activity, so the device back key
   * also ends on the home screen.
   */
  @Override public void onBackPressed() {
    //防止点击手机返回键跳回
    jump2index();
  }

  /**
   * Posts 19 and then 21, starts HomeMainActivity and finishes this activity so the success screen
   * is not returned to.
   */
  private void jump2index() {
    EventBus.getDefault().post(new EventBusCenter<Object>(19));
    EventBus.getDefault().post(new EventBusCenter<Object>(21));
    Intent intent = new Intent(PaySucsessActivity.this, HomeMainActivity.class);
    startActivity(intent);
    finish();
  }
}
