/*
 * Pages through a fixed array of fragments supplied by the caller: the page count is the array
 * length, and position i returns fragments[i].
 */
package com.quanoto.app.home.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 家园豆明细的分页：可用豆、冻结豆、使用豆
 */
public class JyBeanDetailPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public JyBeanDetailPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned each time for a given position.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
