/*
 * Drives a ViewPager banner. setPicList stores URLs, and notifyDataSetChanged rebuilds one
 * ImageView page per URL, or a single placeholder page, then rebuilds the dots and resets to the
 * first page. If looping is on and there are at least two pages, it schedules an auto-advance
 * every 5 seconds. Page selection updates the indicator through selectDot, and subclasses override
 * loadImage, initDots and selectDot to change how images and position appear. The pageViews list
 * is shared by reference with the adapter and is changed in place. The no-argument Handler binds
 * to the constructing thread's looper.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页等处的图片轮播：ViewPager显示图片，下方圆点指示，可自动翻页
 */
public class HomeBannerHelper {
    //自动翻页间隔
    private static final int LOOP_TIME = 5000;

    /**
     * context, defId and pics are package-private so BannerHelper can read them.
     */
    Activity context;
    private ViewPager viewPager;
    private LinearLayout llviewGroup;// 圆点布局
    int defId;
    private OnImageClickListener onImageClickListener;
    List<String> pics;
    private List<View> pageViews = new ArrayList<View>();
    private ImageView[] dots;
    private BannerPagerAdapter adapter;
    /**
     * isLoop turns auto-advance on; stopLoop pauses it without changing that setting.
     */
    private boolean isLoop;
    private boolean stopLoop;
    private Handler handler = new Handler();

    public HomeBannerHelper(Activity context, ViewPager viewPager, LinearLayout llviewGroup, int defId,
                            OnImageClickListener onImageClickListener) {
        this.context = context;
        this.viewPager = viewPager;
        this.llviewGroup = llviewGroup;
        this.defId = defId;
        this.onImageClickListener = onImageClickListener;
        // The adapter gets this same pageViews list object, so rebuilding the list is what changes
        // the pager's pages.
        adapter = new BannerPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Also fires for automatic advances, so the indicator stays in step with
                // loopRunnable.
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    /**
     * Passing false does not reschedule; looping resumes only on the next notifyDataSetChanged.
     */
    public void stopLoop(boolean stop) {
        stopLoop = stop;
        if (stop) {
            handler.removeCallbacks(loopRunnable);
        }
    }

    /**
     * Takes effect only after notifyDataSetChanged.
     */
    public void setPicList(List<String> pics) {
        this.pics = pics;
    }

    /**
     * 按图片列表重建页面和圆点；没有图片时显示默认图
     */
    public void notifyDataSetChanged() {
        pageViews.clear();
        // With no images, a single placeholder page without a click handler is shown, and it never
        // auto-advances because the loop needs two pages.
        if (pics == null || pics.isEmpty()) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (defId != 0) {
                imageView.setImageResource(defId);
            }
            pageViews.add(imageView);
        } else {
            for (int i = 0; i < pics.size(); i++) {
                // Captured on each iteration so every page reports its own index to the click
                // listener.
                final int position = i;
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(pics.get(i), imageView);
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
        initDots();
        adapter.notifyDataSetChanged();
        // Setting the adapter again rebuilds the pages and returns the pager to page 0, which
        // matches selectDot(0) below.
        viewPager.setAdapter(adapter);
        selectDot(0);
        // Removing any pending tick before posting keeps repeated refreshes from running two loops
        // at once.
        handler.removeCallbacks(loopRunnable);
        if (isLoop && pageViews.size() > 1) {
            handler.postDelayed(loopRunnable, LOOP_TIME);
        }
    }

    void loadImage(String pic, ImageView imageView) {
        if (defId != 0) {
            ImageLoaderManager.getInstance(context).displayImage(pic, imageView, defId);
        } else {
            ImageLoaderManager.getInstance(context).displayImage(pic, imageView);
        }
    }

    /**
     * 按页数重建圆点，多于一页时才显示圆点
     */
    void initDots() {
        // Uses llviewGroup without a null check; a subclass that passes no dot layout must
        // override this method.
        llviewGroup.removeAllViews();
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(10, 10, 10, 10);
            dots[i] = new ImageView(context);
            dots[i].setLayoutParams(params);
            // Every page gets a dot, but dots are attached only when there are two or more pages,
            // so a single image shows no indicator while selectDot still styles the detached dots.
            if (pageViews.size() > 1) {
                llviewGroup.addView(dots[i]);
            }
        }
    }

    /**
     * 显示当前是第几页
     */
    void selectDot(int position) {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            // An out-of-range position just leaves every dot unfocused.
            dots[i].setBackgroundResource(i == position ? R.mipmap.page_indicator_focused : R.mipmap.page_indicator);
        }
    }

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick rechecks the flags and whether the activity is finishing; returning here
            // posts nothing, so the chain stops by itself.
            if (!isLoop || stopLoop || context.isFinishing() || pageViews.size() <= 1) {
                return;
            }
            // Wraps from the last page to the first, e.g. with 3 pages the order is 0, 1, 2, 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageViews.size());
            handler.postDelayed(this, LOOP_TIME);
        }
    };

    /**
     * 轮播页面适配器，按引用持有页面集合，调用方改完后 notifyDataSetChanged
     */
    public static class BannerPagerAdapter extends PagerAdapter {
        protected List<View> pageViews;

        public BannerPagerAdapter(List<View> pageViews) {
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
            // The view stays in pageViews after removal, so instantiateItem can add the same
            // instance back later.
            container.removeView((View) object);
        }
    }
}
