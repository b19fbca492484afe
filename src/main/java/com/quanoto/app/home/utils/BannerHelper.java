package com.quanoto.app.home.utils;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的图片轮播：ViewPager显示图片，文字显示"当前/总数"，可自动翻页
 */
public class BannerHelper {
    //自动翻页间隔
    private static final int LOOP_TIME = 5000;

    private Activity context;
    private ViewPager viewPager;
    private TextView countText;
    private int defId;
    private OnImageClickListener onImageClickListener;
    private List<String> pics;
    private List<View> pageViews = new ArrayList<View>();
    private HomeBannerHelper.BannerPagerAdapter adapter;
    private boolean isLoop;
    private boolean stopLoop;
    private Handler handler = new Handler();

    public BannerHelper(Activity context, OnImageClickListener onImageClickListener, ViewPager viewPager,
                        int defId, TextView countText) {
        this.context = context;
        this.onImageClickListener = onImageClickListener;
        this.viewPager = viewPager;
        this.defId = defId;
        this.countText = countText;
        adapter = new HomeBannerHelper.BannerPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void stopLoop(boolean stop) {
        stopLoop = stop;
        if (stop) {
            handler.removeCallbacks(loopRunnable);
        }
    }

    public void setPicList(List<String> pics) {
        this.pics = pics;
    }

    /**
     * 按图片列表重建页面；没有图片时显示默认图
     */
    public void notifyDataSetChanged() {
        pageViews.clear();
        if (pics == null || pics.isEmpty()) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (defId != 0) {
                imageView.setImageResource(defId);
            }
            pageViews.add(imageView);
        } else {
            for (int i = 0; i < pics.size(); i++) {
                final int position = i;
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoaderManager.getInstance(context).displayImage(pics.get(i), imageView, defId);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) {
                            onImageClickListener.onItemClick(position);
                        }
                    }
                });
                pageViews.add(imageView);
            }
        }
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        showCount(0);
        handler.removeCallbacks(loopRunnable);
        if (isLoop && pageViews.size() > 1) {
            handler.postDelayed(loopRunnable, LOOP_TIME);
        }
    }

    private void showCount(int position) {
        if (countText != null) {
            int total = pics == null ? 0 : pics.size();
            countText.setText(total == 0 ? "0/0" : (position + 1) + "/" + total);
        }
    }

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isLoop || stopLoop || context.isFinishing() || pageViews.size() <= 1) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageViews.size());
            handler.postDelayed(this, LOOP_TIME);
        }
    };
}
