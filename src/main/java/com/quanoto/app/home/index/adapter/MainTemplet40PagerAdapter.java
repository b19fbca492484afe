/*
 * Builds a two-column GridView for each entry when the pager asks for that page and removes it
 * when the pager drops it. Page titles come from the entry names, and each grid binds the entry's
 * children through MainTemplet40Adapter.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 带标题的Tabs模板：每个条目一页，页标题是条目名称，页面用两列格子展示条目的子元素
 */
public class MainTemplet40PagerAdapter extends PagerAdapter {

    Context context;
    List<SubModuleIfno> infos;

    public MainTemplet40PagerAdapter(Context context, List<SubModuleIfno> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return infos.get(position).name;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own GridView, so comparing by identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new grid is built every time the page is instantiated; nothing is kept between visits.
        GridView gridView = new GridView(context);
        gridView.setNumColumns(2);
        // 没有子元素的条目显示空页
        if (infos.get(position).children != null) {
            gridView.setAdapter(new MainTemplet40Adapter(context, infos.get(position).children));
        }
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
