/*
 * Shows a decoration screen whose ViewPager holds two pages, a DecorationMainFragment and a
 * MainH5Fragment loading DECORATION_FIND_INSPIRATION, with three tab views above it. Clicking a
 * tab moves the pager, and pager scrolling moves the tab highlight through setTabStatu; every call
 * here passes exactly one true flag. Setup order matters: views are looked up before any tab state
 * is set, and the adapter is attached only after both fragments are in the array.
 */
package com.quanoto.app.home.decoration.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.adapter.DecorationMainPagerAdapter;
import com.quanoto.app.home.decoration.fragment.DecorationMainFragment;
import com.quanoto.app.home.index.fragment.MainH5Fragment;
import com.quanoto.app.home.utils.ShowH5diaog;

public class DecorationMainActivity2 extends NetStateBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ViewPager pager;
    View tab1View;
    View tab2View;
    View tab3View;
    /**
     * Filled by initFragment before the adapter is built, since the adapter receives this array.
     */
    Fragment[] fragments = new Fragment[2];

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_main_activity_layout2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initViewsAndEvents() {
        pager = (ViewPager) findViewById(R.id.pager);
        tab1View = findViewById(R.id.tab1);
        tab2View = findViewById(R.id.tab2);
        tab3View = findViewById(R.id.tab3);
        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        tab3View.setOnClickListener(this);

        // Marks tab1 before the pager has an adapter so page 0 starts highlighted; onPageScrolled
        // only fires once scrolling begins.
        setTabStatu(true, false, false);
        initFragment();

        ShowH5diaog.getinstance(mContext).showImageDialog("popAds12");
    }

    private void initFragment() {
        DecorationMainFragment f1 = new DecorationMainFragment();
        fragments[0] = f1;
        MainH5Fragment f2 = new MainH5Fragment();
        // The H5 page gets its URL under String_Tag, its title text under String_Tag_Another and
        // show_title true.
        Bundle b2 = new Bundle();
        b2.putString(Constants.Tag.String_Tag, InterfaceMethod.DECORATION_FIND_INSPIRATION);
        b2.putString(Constants.Tag.String_Tag_Another, "效果图");
        b2.putBoolean("show_title", true);
        f2.setArguments(b2);
        fragments[1] = f2;

        DecorationMainPagerAdapter adapter = new DecorationMainPagerAdapter(fragments, getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge while dragging, so dragging from page 1 toward
        // page 0 reports 0 at once and tab1 lights early, while dragging from 0 toward 1 keeps
        // tab1 lit until page 1 fully arrives.
        if (position == 0) {
            setTabStatu(true, false, false);
        } else if (position == 1) {
            setTabStatu(false, true, false);
        } else if (position == 2) {
            setTabStatu(false, false, true);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                // Clicks only move the pager; the highlight then changes through onPageScrolled
                // rather than a direct setTabStatu call.
                pager.setCurrentItem(0);
                break;
            case R.id.tab2:
                pager.setCurrentItem(1);
                break;
            case R.id.tab3:
                pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 改变tab的状态,每次只允许一个tab处于选中状态
     *
     * @param tab1
     * @param tab2
     * @param tab3
     */
    private void setTabStatu(boolean tab1, boolean tab2, boolean tab3) {
        tab1View.setSelected(tab1);
        tab2View.setSelected(tab2);
        tab3View.setSelected(tab3);
    }
}
