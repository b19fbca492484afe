/*
 * Builds a self-contained ad carousel: a FrameLayout holding a ViewPager of the given views, with
 * a bottom bar for the title and one dot per real image. Configuration setters must run before
 * init, which reads them once to build the views and the adapter. The object then listens to its
 * own pager, moving the enabled dot and the title on each page change. Auto-scroll is a Runnable
 * reposted on a Handler, started by init or onResume and stopped by onPause.
 */
package com.quanoto.app.home.view.adviewpager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * 广告轮播：ViewPager显示传入的各页，底部是标题和圆点，可自动轮播。
 * 用法：new 之后按需set各项，再init()，把getAdvs_views()加到界面上。
 */
public class AdViewPager implements ViewPager.OnPageChangeListener {

    private Context context;
    private View[] advs;
    private String[] titles;
    private FrameLayout advs_views;
    private ViewPager advs_content;
    private TextView advs_title;
    private ImageView[] dots;
    /**
     * Index of the real image on screen, in 0..realCount()-1, and of the dot currently enabled.
     */
    private int currentPosition = 0;
    private boolean isShowDots = true;
    protected boolean isShowTitle = true;
    private boolean isAutoScroll = false;
    private Integer dotsBackRes = null;
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private Integer autoScrollTime = 2000;
    /** 两张图时调用方传入复制成四张的页面(A,B,A,B)，圆点和位置仍按两张算 */
    public boolean isNumTwo = false;

    /**
     * Bound to the looper of the thread that constructs this object, which is where the
     * auto-scroll task then touches the pager.
     */
    private Handler handler = new Handler();
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (advs.length > 1) {
                // Wraps from the last page to the first: with four pages, item 3 goes to 0.
                advs_content.setCurrentItem((advs_content.getCurrentItem() + 1) % advs.length);
            }
            // Reposts itself on each run, so turning continues until onPause or onResume removes
            // it; with a single page it keeps rescheduling without turning.
            handler.postDelayed(this, autoScrollTime);
        }
    };

    public AdViewPager(Context context, View[] advs, String[] titles) {
        this.context = context;
        this.advs = advs;
        this.titles = titles;
    }

    public void init() {
        advs_views = new FrameLayout(context);
        advs_content = new ViewPager(context);
        advs_views.addView(advs_content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        bottom.setPadding(pad, pad, pad, pad);
        advs_title = new TextView(context);
        advs_title.setTextColor(Color.WHITE);
        advs_title.setSingleLine();
        // The title is hidden when no titles were given or isShowTitle was cleared before init.
        if (titles == null || !isShowTitle) {
            advs_title.setVisibility(View.GONE);
        }
        bottom.addView(advs_title);
        LinearLayout advs_dots = new LinearLayout(context);
        bottom.addView(advs_dots);
        advs_views.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        int count = realCount();
        // 只有一张图片时不显示圆点
        if (count > 1 && isShowDots) {
            dots = new ImageView[count];
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Raw pixels, not dp, between dots.
                params.rightMargin = 10;
                ImageView iv = new ImageView(context);
                // Disabled dots show the unselected state of the background; the single enabled
                // dot marks the current image.
                iv.setEnabled(false);
                iv.setBackgroundResource(dotsBackRes != null ? dotsBackRes : R.drawable.dot_selecter);
                dots[i] = iv;
                advs_dots.addView(iv, params);
            }
            dots[0].setEnabled(true);
        }

        advs_content.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return advs.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = advs[position];
                // A page view can have only one parent; detaching it first lets the same view be
                // added again when the pager recreates the page.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        advs_content.addOnPageChangeListener(this);
        // Marks dot 0 and the first title up front, since the pager does not call onPageSelected
        // for its initial page.
        onPageSelected(0);
        if (isAutoScroll) {
            onResume();
        }
    }

    private int realCount() {
        // With isNumTwo the four pages A,B,A,B count as two images.
        return isNumTwo ? advs.length / 2 : advs.length;
    }

    @Override
    public void onPageSelected(int position) {
        int count = realCount();
        if (count == 0) {
            return;
        }
        // Maps a page to its real image: with isNumTwo and four pages, page 3 becomes image 1.
        int index = position % count;
        if (dots != null) {
            // Clears the previously enabled dot before enabling the new one, so exactly one dot
            // stays enabled.
            dots[currentPosition].setEnabled(false);
            dots[index].setEnabled(true);
        }
        currentPosition = index;
        // Titles beyond the array are skipped, leaving the previous title on screen.
        if (titles != null && index < titles.length) {
            advs_title.setText(titles[index]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 当前显示的是第几张图(两张图复制成四页时也在0、1之间)
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public View getAdvs_views() {
        return advs_views;
    }

    public void setDotsBackRes(Integer dotsBackRes) {
        this.dotsBackRes = dotsBackRes;
    }

    public void setShowDots(boolean isShowDots) {
        this.isShowDots = isShowDots;
    }

    public void setAutoScroll(boolean isAutoScroll) {
        this.isAutoScroll = isAutoScroll;
    }

    public void setAutoScrollTime(Integer autoScrollTime) {
        this.autoScrollTime = autoScrollTime;
    }

    /**
     * 翻页动画时长为默认250毫秒的scrollFactor倍；ViewPager没有可替换的滚动器时保持默认
     */
    public void setScrollDurationFactor(double scrollFactor) {
        // Swaps the pager's private scroller, found by reflection, for a FixedSpeedScroller with a
        // linear interpolator, so a factor of 4 gives 1000 ms per page turn. It has to run after
        // init, because it targets the pager created there.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(context, new LinearInterpolator());
            scroller.setmDuration((int) (250 * scrollFactor));
            field.set(advs_content, scroller);
        } catch (Exception e) {
            // 保持默认时长
        }
    }

    /**
     * 开始自动轮播(设置了自动轮播时)
     */
    public void onResume() {
        // Removing first keeps a second copy of the task from being queued when onResume is called
        // twice.
        handler.removeCallbacks(autoScrollTask);
        // Nothing is scheduled before init has created the pager or while auto-scroll is off.
        if (isAutoScroll && advs_content != null) {
            handler.postDelayed(autoScrollTask, autoScrollTime);
        }
    }

    /**
     * 停止自动轮播
     */
    public void onPause() {
        handler.removeCallbacks(autoScrollTask);
    }
}
