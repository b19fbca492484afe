/*
 * Serves a fixed array of CalculatorFragment pages to a ViewPager. The array given to the
 * constructor sets both the page count and the fragment at each index.
 */
package com.quanoto.app.home.decoration.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanoto.app.home.decoration.fragment.CalculatorFragment;

/**
 * 装修计算器的三个分类页（家装、家电、家具）
 */
public class CalculatorPagerAdapter extends FragmentPagerAdapter {

    private CalculatorFragment[] fragments;

    public CalculatorPagerAdapter(CalculatorFragment[] fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CalculatorFragment getItem(int position) {
        // Returns the stored instance rather than creating a new one. A position outside the array
        // throws.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
