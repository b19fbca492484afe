/*
 * Feeds a ViewPager with a fixed array of Fragment pages. The page count is the array length, and
 * each position returns the same stored instance, so an index out of range throws.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 家居首页 ViewPager 的页面，每页一个 Fragment
 */
public class HomeFurnishingFragmentMainAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public HomeFurnishingFragmentMainAdapter(Fragment[] fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
