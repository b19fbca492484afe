/*
 * Builds ViewPager pages of package pictures, each with image, title and description. A tap passes
 * the item's redirect type, path and title to JumpFowardsUtils. Pages are inflated fresh in
 * instantiateItem and returned as their own key objects, which isViewFromObject and destroyItem
 * rely on. A null list yields no pages.
 */
package com.quanoto.app.home.decoration.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.HomeMainItemBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;

import java.util.List;

/**
 * 装修套餐页中左右翻页的图片，点击按配置跳转
 */
public class DecorationPackagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<HomeMainItemBean.GroupAttr> list;

    public DecorationPackagePagerAdapter(Context context, List<HomeMainItemBean.GroupAttr> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listener can read it.
        final HomeMainItemBean.GroupAttr attr = list.get(position);
        View view = View.inflate(context, R.layout.decoration_package_pager_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_package_image);
        ImageLoaderManager.getInstance(context).displayImage(attr.imgPath, image);
        ((TextView) view.findViewById(R.id.tv_package_title)).setText(attr.title);
        ((TextView) view.findViewById(R.id.tv_package_desc)).setText(attr.desc);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so the adapter must be built with an Activity or
                // the cast throws on tap.
                JumpFowardsUtils.jump((Activity) context, attr.redirectType, attr.redirectPath, attr.title);
            }
        });
        // The page is added to the container before it is returned, which is what makes it appear
        // in the ViewPager.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }
}
