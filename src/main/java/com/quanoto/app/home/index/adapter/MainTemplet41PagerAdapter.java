/*
 * Banner pager adapter over page views built elsewhere; setPageViews swaps the list without
 * calling notifyDataSetChanged, so the caller must call it afterwards.
 */
package com.quanoto.app.home.index.adapter;

import android.app.Activity;
import android.view.View;

import com.quanoto.app.home.utils.HomeBannerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播模板41的页面适配器，每页是 Templet41BannerHelper 做好的一个View
 */
public class MainTemplet41PagerAdapter extends HomeBannerHelper.BannerPagerAdapter {

    public MainTemplet41PagerAdapter(Activity context, ArrayList<View> pageViews) {
        super(pageViews);
    }

    public void setPageViews(List<View> pageViews) {
        this.pageViews = pageViews;
    }
}
