/*
 * Shows the outcome of a decoration appointment from the YuYueResultNew passed in the
 * "yuyue_result" extra: the order title, the butler's name, and actions to call the butler, return
 * home to keep searching, or open the order list. initViewsAndEvents reads info and wires every
 * listener. If info or its businessPeople is missing, it toasts and returns early, so no click
 * handlers are attached. onClick dispatches on the clicked view's id.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.decoration.bean.YuYueResultNew;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.view.GoldenManagerDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;

import de.greenrobot.event.EventBus;

/**
 * 居家装修预约成功
 */
public class DecorationOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_order_continue_search)
    Button continueSearch;
    @Bind(R.id.title_housekeeping_order_success)
    SimpleCommomTitleView title;
    @Bind(R.id.order_info)
    TextView orderInfoTv;
    @Bind(R.id.info_personal_jinmanager)
    TextView jgjTv;

    //从上个页面传递过来的数据，业务名，金管家姓名和电话
    YuYueResultNew info;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.housekeeping_order_success;
    }

    @Override
    protected void initViewsAndEvents() {

        //获取从预约页面传递过来的信息
        info = (YuYueResultNew) getIntent().getSerializableExtra("yuyue_result");

        if (info == null || info.businessPeople == null) {
            Toast.makeText(this, R.string.get_golden_fail, Toast.LENGTH_SHORT).show();
            return;
        }

        orderInfoTv.setText(info.title);
        // 设置金管家姓名
        jgjTv.setText(getString(R.string.decoration_your_golden_keeper) + info.businessPeople.butler.empName);

        // The call button is found with findViewById rather than a bound field, and it shares
        // onClick with the other two actions.
        findViewById(R.id.order_call_personal_jinmanager).setOnClickListener(this);
        title.setTitle(getString(R.string.decoration_yuyue_success));
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {

            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        continueSearch.setOnClickListener(this);
        TextView rightTitleTv = (TextView) findViewById(R.id.right_text);
        rightTitleTv.setText(R.string.decoration_check_order_list);
        // The size 11 is in dip, so it scales with screen density but, unlike sp, ignores the
        // user's font-size setting.
        rightTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        rightTitleTv.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_continue_search://继续查找服务
                Intent homeIntent = new Intent(DecorationOrderSuccessActivity.this,
                        HomeMainActivity.class);
                // If HomeMainActivity is already in the task, CLEAR_TOP removes everything above
                // it, this screen included, before showing it.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
            case R.id.order_call_personal_jinmanager:
                // An empty mobile blocks the call dialog even when serviceTel holds a landline
                // number.
                if (info == null || TextUtils.isEmpty(info.businessPeople.butler.mobile)) {
                    Toast.makeText(this, R.string.decoration_golden_phone_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (info != null) {
                    String fenji = "";
                    String zhuji = "";
                    // Splits serviceTel at its last '-'. For example, "010-1234-567" gives zhuji
                    // "0101234" and fenji "567". Without a '-', zhuji is the mobile number and fenji stays empty.
                    if (info.businessPeople.butler.serviceTel != null && info.businessPeople.butler.serviceTel.indexOf("-") != -1) {
                        //座机电话
                        fenji = info.businessPeople.butler.serviceTel.substring(info.businessPeople.butler.serviceTel.lastIndexOf("-") + 1);
                        zhuji = info.businessPeople.butler.serviceTel.substring(0, info.businessPeople.butler.serviceTel.lastIndexOf("-"));
                        if (zhuji.indexOf("-") != -1) {
                            zhuji = zhuji.replaceAll("-", "");
                        }
                    } else {
                        zhuji = info.businessPeople.butler.mobile;
                    }
                    // The main number and extension are joined with a comma. When no '-' was found
                    // the value is the mobile number followed by ",".
                    String finalZhuji = zhuji + "," + fenji;
                    GoldenManagerDialog goldenManagerDialog = new GoldenManagerDialog(mContext, info.businessPeople.butler.empName, finalZhuji);
                    goldenManagerDialog.show();
                }
                break;
            case R.id.right_text:
                // Posts an EventBusCenter carrying 16 on the default bus before opening home;
                // unlike the continue button, no CLEAR_TOP flag is set here.
                EventBus.getDefault().post(new EventBusCenter<String>(16));
                Intent i = new Intent(this, HomeMainActivity.class);
                startActivity(i);
                break;
        }

    }
}
