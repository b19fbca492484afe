/*
 * Supplies a ViewPager with a fixed array of Fragment pages. The count is the array length, and
 * each position returns the stored instance.
 */
package com.quanoto.app.home.decoration.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 装修首页的页面：装修原生页和效果图H5页
 */
public class DecorationMainPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    public DecorationMainPagerAdapter(Fragment[] fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the array throws.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
