/*
 * Feeds a ViewPager with one full-size ImageView per image address. instantiateItem builds and
 * adds the view, then starts loading through ImageLoaderManager with the default image shown
 * meanwhile. destroyItem removes the same view, and isViewFromObject works because the page key
 * returned is the view itself.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 图片浏览的 ViewPager，每页一张图片；地址不带协议时加图片服务器前缀，加载中显示默认图
 */
public class PhotoViewPagerAdapter extends PagerAdapter {
    private Context context;
    private int defaultImage;
    private List<String> urls;

    public PhotoViewPagerAdapter(Context context, int defaultImage, List<String> urls) {
        this.context = context;
        this.defaultImage = defaultImage;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String path = urls.get(position);
        if (TextUtils.isEmpty(path) || !(path.startsWith("http") || path.startsWith("ftp"))) {
            path = InterfaceMethod.TFS_SERVER_URL + path;
        }
        ImageLoaderManager.getInstance().displayImage(path, imageView, defaultImage);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
