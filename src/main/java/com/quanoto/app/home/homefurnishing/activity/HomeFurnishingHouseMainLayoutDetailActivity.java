/*
 * Full-screen gallery of apartment floor plans with a caption block. initViewsAndEvents reads the
 * serialized ApartmentsBean "detail" and a starting "index" from the intent, collects each
 * apartment's main picture and shows the pictures in a pager. On each page change, the title, size
 * text, page counter and tag row switch to the selected apartment. clickImg toggles the caption
 * block and the title bar with 500 ms fades, and the checks in showWithAnimation and
 * hideWithAnimation keep a running fade from being restarted.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.homefurnishing.adapter.PhotoViewPagerAdapter;
import com.quanoto.app.home.homefurnishing.bean.Apartments;
import com.quanoto.app.home.homefurnishing.bean.ApartmentsBean;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.quanoto.app.home.view.ViewPagerFix;

import java.util.ArrayList;
import java.util.List;

public class HomeFurnishingHouseMainLayoutDetailActivity extends BaseActivity {
    TextView layoutSizeTv;
    TextView countTv;
    PhotoViewPagerAdapter adapter;
    /**
     * Filled from apartments in order, one entry each, so a pager position indexes both lists
     * alike.
     */
    List<String> pictures = new ArrayList<>();

    ViewPagerFix pager;

    TextView moneyTv;
    TextView discountTv;

    SimpleCommomTitleView title;
    AutoNextLineView autoView;
    /**
     * Position shown first; it defaults to 0 and must be below the apartment count, or
     * apartments.get throws.
     */
    int index;
    List<Apartments> apartments;

    ApartmentsBean info;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.home_furnishinghouse_mainlayout_detail_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The "detail" extra is required; without it info is null and the next line throws.
        info = (ApartmentsBean) getIntent().getSerializableExtra("detail");
        apartments = info.typeRVList;
        for (int i = 0; i < apartments.size(); i++) {
            pictures.add(apartments.get(i).mainPic);
        }
        index = getIntent().getIntExtra("index", 0);

        pager = (ViewPagerFix) findViewById(R.id.pager);
        autoView = (AutoNextLineView) findViewById(R.id.auto_view);

        title = (SimpleCommomTitleView) findViewById(R.id.title);
        title.findViewById(R.id.root).setBackgroundColor(getResources().getColor(R.color.black));
        layoutSizeTv = (TextView) findViewById(R.id.layout_size);
        countTv = (TextView) findViewById(R.id.count);
        // The counter is 1-based: int addition runs before string joining, so index 2 of 5 shows
        // "3/5".
        countTv.setText(index + 1 + "/" + apartments.size());
        moneyTv = (TextView) findViewById(R.id.money);
        discountTv = (TextView) findViewById(R.id.discount);
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        textLl = findViewById(R.id.text_ll);

        title.showOrHideView(0, View.GONE, 0, View.GONE, View.GONE, View.GONE, View.GONE);
        title.findViewById(R.id.line).setVisibility(View.GONE);
        adapter = new PhotoViewPagerAdapter(this, R.mipmap.bg_myinfo, pictures);
        pager.setAdapter(adapter);
        // The page is chosen before the listener is added, so no onPageSelected fires for it; the
        // header is filled by hand below and the tags by dealTags(index) at the end.
        pager.setCurrentItem(index);
        Apartments ap = apartments.get(index);
        title.setTitle(ap.title);
        title.setTitleColor(R.color.white);
        layoutSizeTv.setText(ap.title + "   " + ap.area + "㎡");

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Guards the apartment lookup; the counter still updates, using
                    // pictures.size(), which matches the apartment count.
                    if (position < apartments.size()) {
                        Apartments ap = apartments.get(position);
                        title.setTitle(ap.title);
                        layoutSizeTv.setText(ap.title + "   " + ap.area + "㎡");
                        dealTags(position);
                    }

                    countTv.setText(position + 1 + "/" + pictures.size());
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dealTags(index);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Assigned in initViewsAndEvents; clickImg and the fade methods need it set first.
     */
    View textLl;


    /**
     * 点击图片切换动画
     */
    public void clickImg() {
        // The caption block's visibility alone decides the direction; the title follows through
        // its own checks in the called method.
        if (textLl.getVisibility() == View.VISIBLE) {
            hideWithAnimation();
        } else {
            showWithAnimation();
        }
    }

    /**
     * Rebuilds the tag row for one apartment; clearing first keeps repeated selections from
     * stacking chips. A null tag list leaves the row empty, and a bad position throws to the
     * caller.
     */
    private void dealTags(int poi) throws NullPointerException {
        List<Tag> tags = null;
        tags = info.typeRVList.get(poi).tags;
        if (tags == null) {
            autoView.removeAllViews();
        } else {
            autoView.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                TextView tv = (TextView) View.inflate(this, R.layout.tag_layout, null);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each chip wraps its text and keeps a 25 dp gap to its right.
                lp.rightMargin = UIUtil.dip2px(this, 25);
                tv.setLayoutParams(lp);
                tv.setText(tags.get(i).tagName);
                autoView.addView(tv);
            }
        }
    }

    /**
     * 淡入显示
     */
    public void showWithAnimation() {
        // Skips while a fade is still running, so rapid taps cannot restart it midway; visibility
        // is set right after starting, so the next call sees the target state.
        if (textLl.getAnimation() == null || textLl.getAnimation().hasEnded()) {
            if (textLl.getVisibility() == View.GONE) {
                AlphaAnimation al = new AlphaAnimation(0, 1);
                al.setDuration(500);
                // fillAfter keeps the final alpha once the 500 ms fade ends.
                al.setFillAfter(true);
                textLl.startAnimation(al);
                textLl.setVisibility(View.VISIBLE);
            }
        }
        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            // The title toggles between VISIBLE and INVISIBLE, keeping its space, while the
            // caption block uses GONE; each fade checks the matching state.
            if (title.getVisibility() == View.INVISIBLE) {
                AlphaAnimation al = new AlphaAnimation(0, 1);
                al.setDuration(500);
                al.setFillAfter(true);
                title.startAnimation(al);
                title.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 淡出隐藏
     */
    public void hideWithAnimation() {
        // Mirrors showWithAnimation: fades from 1 to 0 only when no fade is running and the view
        // is currently visible.
        if (textLl.getAnimation() == null || textLl.getAnimation().hasEnded()) {
            if (textLl.getVisibility() == View.VISIBLE) {
                AlphaAnimation al = new AlphaAnimation(1, 0);
                al.setDuration(500);
                al.setFillAfter(true);
                textLl.startAnimation(al);
                textLl.setVisibility(View.GONE);
            }
        }
        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            if (title.getVisibility() == View.VISIBLE) {
                AlphaAnimation al = new AlphaAnimation(1, 0);
                al.setDuration(500);
                al.setFillAfter(true);
                title.startAnimation(al);
                // INVISIBLE rather than GONE, matching the state showWithAnimation checks before
                // fading the title back in.
                title.setVisibility(View.INVISIBLE);
            }
        }
    }
}
