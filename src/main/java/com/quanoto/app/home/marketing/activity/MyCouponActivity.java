/*
 * Shows the user's coupons split by status (not used, used and expired), with one MyCouponFragment
 * per status. The not used list is shown at start, and the radio group's check events swap in the
 * matching fragment with an int type argument of 1, 2 or 3. The title's right text opens the usage
 * explanation page, and the get more coupons row opens the coupon center.
 */
package com.quanoto.app.home.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.marketing.fragment.MyCouponFragment;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class MyCouponActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.title)
    SimpleCommomTitleView mTitleView;
    @Bind(R.id.radioGroup)
    RadioGroup group;
    @Bind(R.id.radio_not_used)
    RadioButton radio_not_used;
    @Bind(R.id.radio_has_used)
    RadioButton radio_has_used;
    @Bind(R.id.radio_overdue)
    RadioButton radio_overdue;
    @Bind(R.id.tv_get_more_coupons)
    TextView tv_get_more_coupons;
    @Bind(R.id.ll_get_more_coupons)
    LinearLayout ll_get_more_coupons;
    private FragmentTransaction transaction;
    /**
     * Slots 0, 1 and 2 hold the fragments for types 1, 2 and 3; each is created on first use and
     * reused after.
     */
    private MyCouponFragment[] mFragments = new MyCouponFragment[5];

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleView.setTitle("我的优惠券");
        mTitleView.showOrHideView(0, View.GONE, 0, 0, View.GONE,
                View.GONE, View.GONE);
        mTitleView.setRightText("使用说明");
        // Shows type 1 before the listener is attached, so the first screen needs no check event.
        setDefaultFragment();
        group.setOnCheckedChangeListener(this);
        ll_get_more_coupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon center with no extras.
                Intent intent = new Intent(mContext, GiftCenterActivity.class);
                startActivity(intent);
            }
        });
        mTitleView.setTitleRightTextClickListener(new SimpleCommomTitleView.TitleRightTextClickListener() {
            @Override
            public void clickRighttext() {
                // Opens the explanation page in MainH5Actvity, passing the title and address
                // through the same extras it reads.
                Intent intent = new Intent(mContext, MainH5Actvity.class);
                intent.putExtra(Constants.Tag.String_Tag_Another, "使用说明");
                intent.putExtra(Constants.Tag.String_Tag, InterfaceMethod.COUPON_EXPLAIN);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void setDefaultFragment() {
        transaction = getSupportFragmentManager().beginTransaction();
        // Same slot and type as the not used case in onCheckedChanged, so returning to that tab
        // reuses this fragment.
        if (mFragments[0] == null) {
            mFragments[0] = new MyCouponFragment();
        }
        Bundle bundle = new Bundle();
        // Type 1 is the not used status, matching the first radio label.
        bundle.putInt("type", 1);
        mFragments[0].setArguments(bundle);
        transaction.replace(R.id.container, mFragments[0]);
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fresh transaction per change; an id outside the three cases commits it empty, leaving
        // the current fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            // Each case lazily creates its slot and sets the type before replacing the container.
            case R.id.radio_not_used://未使用
                if (mFragments[0] == null) {
                    mFragments[0] = new MyCouponFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                mFragments[0].setArguments(bundle);
                transaction.replace(R.id.container, mFragments[0]);
                break;
            case R.id.radio_has_used://已使用
                if (mFragments[1] == null) {
                    mFragments[1] = new MyCouponFragment();
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                mFragments[1].setArguments(bundle1);
                transaction.replace(R.id.container, mFragments[1]);
                break;
            case R.id.radio_overdue://已过期
                if (mFragments[2] == null) {
                    mFragments[2] = new MyCouponFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 3);
                mFragments[2].setArguments(bundle2);
                transaction.replace(R.id.container, mFragments[2]);
                break;
        }
        transaction.commit();
    }

    //设置tab的data的长度
    public void setTabCount(String unUsed, String userd, String expired) {
        // Each count string is placed in parentheses after the label, so unUsed "3" gives 未使用(3);
        // a null count shows as null.
        radio_not_used.setText("未使用" + "(" + unUsed + ")");
        radio_has_used.setText("已使用" + "(" + userd + ")");
        radio_overdue.setText("已过期" + "(" + expired + ")");
    }
}
