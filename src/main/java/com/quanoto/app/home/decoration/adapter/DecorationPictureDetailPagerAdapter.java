/*
 * Pages through a list of PictureBean images, one ImageView per page. Each page is created in
 * instantiateItem, added to the container and returned as its own key, and destroyItem removes it
 * by that key. A null list gives zero pages.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoto.app.home.decoration.bean.PictureBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 效果图详情：一组图片左右翻页
 */
public class DecorationPictureDetailPagerAdapter extends PagerAdapter {

    private Context context;
    private List<PictureBean> list;

    public DecorationPictureDetailPagerAdapter(Context context, List<PictureBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // FIT_CENTER scales the whole picture into the page while keeping its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderManager.getInstance(context).displayImage(list.get(position).path, image);
        // MATCH_PARENT in both directions makes each image view fill the page area.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
