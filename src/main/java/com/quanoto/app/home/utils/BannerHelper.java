/*
 * Reuses HomeBannerHelper's paging, page rebuilding and auto-advance, but shows the position as
 * "current/total" text instead of dots.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;

/**
 * 详情页的图片轮播：ViewPager显示图片，文字显示"当前/总数"，可自动翻页
 * （翻页和重建页面同 HomeBannerHelper，只是没有圆点）
 */
public class BannerHelper extends HomeBannerHelper {

    private TextView countText;

    public BannerHelper(Activity context, OnImageClickListener onImageClickListener, ViewPager viewPager,
                        int defId, TextView countText) {
        // Passes a null dot layout; initDots is overridden below, so the parent never touches it.
        super(context, viewPager, null, defId, onImageClickListener);
        this.countText = countText;
    }

    @Override
    void loadImage(String pic, ImageView imageView) {
        // Always uses the placeholder overload, unlike the parent, which checks whether defId is 0
        // first.
        ImageLoaderManager.getInstance(context).displayImage(pic, imageView, defId);
    }

    @Override
    void initDots() {
    }

    @Override
    void selectDot(int position) {
        if (countText != null) {
            int total = pics == null ? 0 : pics.size();
            // The zero-based position is shown one-based, e.g. position 2 of 5 images shows "3/5";
            // with no images it shows "0/0" while the placeholder page is displayed.
            countText.setText(total == 0 ? "0/0" : (position + 1) + "/" + total);
        }
    }
}
