/*
 * Shows a failed-booking notice for a decoration order and offers four exits: retry, go back home,
 * dial a service number, or open the order list. The five @Bind fields are attached by the
 * matching ViewBinder, while right_text is looked up by hand because it has no binding. One
 * onClick routes all four actions by view id.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.view.SimpleCommomTitleView;

import de.greenrobot.event.EventBus;

/**
 * 订单预约失败提示
 */

public class DecorationOrderFailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_housekeeping_order_fail)
    SimpleCommomTitleView title;
    @Bind(R.id.order_info)
    TextView orderInfoNameTv;
    @Bind(R.id.btn_order_renew)
    Button reOrder;
    @Bind(R.id.btn_order_continue_search)
    Button continueSearch;
    @Bind(R.id.call_jgj)
    TextView jgjTv;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.housekeeping_order_fail;
    }

    @Override
    protected void initViewsAndEvents() {
        // The order name to show comes from the "show_name" extra set by the screen that launched
        // this one.
        String orderName = getIntent().getStringExtra("show_name");
        orderInfoNameTv.setText(orderName);
        title.setTitle(getString(R.string.decoration_yuyue_fail));
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        continueSearch.setOnClickListener(this);
        reOrder.setOnClickListener(this);
        // right_text has no @Bind field, so it is found directly and given the listener that the
        // R.id.right_text case in onClick relies on.
        TextView rightTitleTv = (TextView) findViewById(R.id.right_text);
        rightTitleTv.setText(R.string.decoration_check_order_list);
        rightTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        rightTitleTv.setOnClickListener(this);
        jgjTv.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_renew:
                // Retry only finishes this screen, returning to the one that opened it.
                finish();
                break;
            case R.id.btn_order_continue_search:
                Intent homeIntent = new Intent(this, HomeMainActivity.class);
                // With CLEAR_TOP, if HomeMainActivity is already in the task, the activities above
                // it, this one included, are finished and it comes to the front.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
            case R.id.call_jgj:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:4000000000");
                callIntent.setData(data);
                startActivity(callIntent);
                break;
            case R.id.right_text:
                // Posts an EventBusCenter with code 16 on the default bus before opening home;
                // subscribers elsewhere decide what that code does. This start sets no flags,
                // unlike the continue-search case.
                EventBus.getDefault().post(new EventBusCenter(16));
                Intent i = new Intent(this, HomeMainActivity.class);
                startActivity(i);
                break;
        }
    }
}
