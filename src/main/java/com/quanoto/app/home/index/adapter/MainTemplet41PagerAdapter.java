package com.quanoto.app.home.index.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播模板41的页面适配器，每页是 Templet41BannerHelper 做好的一个View
 */
public class MainTemplet41PagerAdapter extends PagerAdapter {

    private Activity context;
    /**
     * 按引用持有页面集合，调用方改完后 notifyDataSetChanged
     */
    private List<View> pageViews;

    public MainTemplet41PagerAdapter(Activity context, ArrayList<View> pageViews) {
        this.context = context;
        this.pageViews = pageViews;
    }

    public void setPageViews(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 页面集合整体替换过，旧页面都要重建
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // 同一个View只能有一个父容器
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
