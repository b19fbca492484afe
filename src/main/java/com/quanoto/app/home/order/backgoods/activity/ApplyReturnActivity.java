/*
 * Screen for applying to return the goods of one order. A title bar icon opens a return-notes web
 * page, and a radio group swaps the container between a goods fragment and a return-list fragment.
 * initViewsAndEvents reads the order id from the launching intent, and loadData must run after it,
 * because both fragments receive that id.
 */
package com.quanoto.app.home.order.backgoods.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.BindString;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.order.backgoods.fragment.ReturnGoodsFragment;
import com.quanoto.app.home.order.backgoods.fragment.ReturnListFragment;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;

/**
 * @ClassName ApplyReturnActivity.java
 * @annotation 申请退货
 **/
public class ApplyReturnActivity extends BaseActivity {
    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.rg_subTitle)
    RadioGroup radioGroup;
    @BindString(R.string.retrun_title)
    String title;
    /**
     * Replaced in initViewsAndEvents, where getStringExtra returns null when the intent has no
     * "orderId" extra, so this empty default does not survive that step.
     */
    String orderId = "";

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.return_goods_activity;
    }

    @Override
    protected void initViewsAndEvents() {
        titleView.setTitle(title);
        titleView.setrightIconResource(R.mipmap.return_note);
        // The seven arguments set the visibility of the title bar's parts in the order
        // SimpleCommomTitleView defines.
        titleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE, View.VISIBLE,   View.GONE,View.GONE);
        titleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                // The URL is passed to the web view screen under Constants.Tag.String_Tag, the key
                // it is read back with there.
                String url = InterfaceMethod. RETURNGOODS_NOTE;
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag, url);
                AppContext.getInstance().intentJump(mContext, MainH5Actvity.class, bundle);
            }
        });
        orderId = getIntent().getStringExtra("orderId");
        LogUtils.e(orderId);

    }


    @Override
    protected void loadData() {
        // The goods fragment is shown first regardless of which radio button the layout marks as
        // checked.
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        ReturnGoodsFragment fragment = new ReturnGoodsFragment();
        fragment.setOrderId(orderId);
        // replace removes whatever fragment the container held, so only one child is ever attached
        // to it.
        tr.replace(R.id.container,fragment).commit();

        // The listener is set after the first commit, so it reacts only to later check changes and
        // does not add a second fragment at startup.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including -1 when the group's check is cleared, shows the return
                // list.
                if(checkedId == R.id.rb_goods_list) {
                    // Every switch builds a fresh fragment, so state from an earlier visit to a
                    // tab is not kept.
                    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                    ReturnGoodsFragment fragment = new ReturnGoodsFragment();
                    fragment.setOrderId(orderId);
                    tr.replace(R.id.container,fragment).commit();
                }else{
                    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                    ReturnListFragment fragment = new ReturnListFragment();
                    fragment.setOrderId(orderId);
                    tr.replace(R.id.container,fragment).commit();
                }
            }
        });
    }


}
