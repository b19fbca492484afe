/*
 * Full-screen picture browser that shows every picture of a banner's categories in one pager, with
 * a strip of category labels along the bottom. The banner and a start page come from the intent
 * extras. initBottomShow builds the labels and totals the pictures, and transCarList flattens the
 * picture ids in the same category order. Page changes map the 1-based page to a category through
 * running totals (getCurrentType), highlight its label (selectCurrent) and centre it in the strip
 * (scroll). A label tap goes the other way and jumps the pager to that category's first picture.
 * clikImg fades the overlay views in or out.
 */
package com.quanoto.app.home.appliances.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.appliances.bean.BannerInfo;
import com.quanoto.app.home.appliances.bean.BannerInfoType;
import com.quanoto.app.home.appliances.bean.BannerInnerInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.adapter.PhotoViewPagerAdapter;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.BigInterPicViewPager;

import java.util.ArrayList;
import java.util.List;

public class AppliancesBrowserInterPicActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.browser_viewpager)
    BigInterPicViewPager browser_viewpager;
    @Bind(R.id.current_page_count)
    TextView countTv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.im_back)
    ImageView im_back;
    @Bind(R.id.scroll)
    HorizontalScrollView scrollView;

    /**
     * Pager index to open on, 0-based, taken from the extras with 0 as the fallback.
     */
    private int defaultPoi = 0; //默认显示位置
    private BannerInfo bannerInfo;
    /**
     * Sum of the sizes of all non-empty picLists; filled by initBottomShow and used as the
     * denominator of the page counter.
     */
    private int titalImgs; //图片数量

    /**
     * Bottom-strip labels in display order, one for each category with at least one picture; each
     * label's tag is its index in picAlbumList, not its position in this list.
     */
    List<TextView> mCacheView = new ArrayList<>();
    boolean isTypeClick = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliance_brows_type_image;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bannerInfo = (BannerInfo) extras.getSerializable(Constants.Tag.Object);
            defaultPoi = extras.getInt(Constants.Tag.Int_Tag, 0);
        }
        // Without a banner nothing is bound and the screen stays empty.
        if (bannerInfo == null) return;

        selectCurrent(0, false);
        // Must run before the counter text below, since titalImgs is only summed here.
        initBottomShow();

        countTv.setText("1/" + titalImgs);
        PhotoViewPagerAdapter adapter = new PhotoViewPagerAdapter(this, R.mipmap.bg_myinfo, transCarList(bannerInfo.picAlbumList));
        browser_viewpager.setAdapter(adapter);
        browser_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based position into the 1-based number that the counter and
                // getCurrentType expect.
                int currPoi = position + 1;
                countTv.setText(currPoi + "/" + titalImgs);
                int currentType = getCurrentType(currPoi);
                selectCurrent(currentType, false);
                scroll(currentType);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        im_back.setOnClickListener(this);
        // Called after the listener is attached, so a non-zero start page passes through
        // onPageSelected and updates the counter and label; for page 0 the "1/" text set above
        // stands.
        browser_viewpager.setCurrentItem(defaultPoi);

    }

    /**
     * Centres the label whose tag equals currentType in the strip: with a strip 1080 px wide and a
     * label at x 1500 that is 300 px wide, the centre is 1650 and the scroll goes to 1650 - 540 =
     * 1110.
     */
    private void scroll(int currentType) {

        TextView v = null;
        for (TextView t : mCacheView) {
            if ((Integer) t.getTag() == currentType) v = t;
        }
        int featureWidth = scrollView.getWidth();
        float x = v.getX() + v.getWidth() / 2;
        int scrollTox = (int) (x - featureWidth / 2);
        scrollView.scrollTo(scrollTox, 0);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Toggles the overlay (label strip, counter, title, back button) based on whether the strip is
     * currently visible.
     */
    public void clikImg() {
        if (scrollView.getVisibility() == View.VISIBLE) {
            hideWithAnimation();
        } else {
            showWithAnimation();
        }
    }

    private void showWithAnimation() {
        // A view is animated only when no fade is running on it, so repeated taps do not restart a
        // fade halfway through; fillAfter keeps the final alpha.
        if (scrollView.getAnimation() == null || scrollView.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(0f, 1f);
            al.setDuration(500);
            al.setFillAfter(true);
            scrollView.startAnimation(al);
            scrollView.setVisibility(View.VISIBLE);
        }
        if (countTv.getAnimation() == null || countTv.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(0f, 1f);
            al.setDuration(500);
            al.setFillAfter(true);
            countTv.startAnimation(al);
            countTv.setVisibility(View.VISIBLE);
        }
        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(0f, 1f);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            title.setVisibility(View.VISIBLE);
        }
        if (im_back.getAnimation() == null || im_back.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(0f, 1f);
            al.setDuration(500);
            al.setFillAfter(true);
            im_back.startAnimation(al);
            im_back.setVisibility(View.VISIBLE);
        }
    }

    private void hideWithAnimation() {
        if (scrollView.getAnimation() == null || scrollView.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1f, 0f);
            al.setDuration(500);
            al.setFillAfter(true);
            scrollView.startAnimation(al);
            // The strip becomes GONE so the layout reclaims its space, while the other views turn
            // INVISIBLE and keep theirs.
            scrollView.setVisibility(View.GONE);
        }
        if (countTv.getAnimation() == null || countTv.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1f, 0f);
            al.setDuration(500);
            al.setFillAfter(true);
            countTv.startAnimation(al);
            countTv.setVisibility(View.INVISIBLE);
        }
        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1f, 0f);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            title.setVisibility(View.INVISIBLE);
        }
        if (im_back.getAnimation() == null || im_back.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1f, 0f);
            al.setDuration(500);
            al.setFillAfter(true);
            im_back.startAnimation(al);
            im_back.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one label per category, but only categories with pictures are added to the strip and
     * counted into titalImgs. The first category's label starts orange and the rest white; each
     * label has 100 px of side padding. Any exception while building is logged rather than thrown.
     */
    private void initBottomShow() {
        try {
            if (bannerInfo != null && bannerInfo.picAlbumList != null) {
                for (int i = 0; i < bannerInfo.picAlbumList.size(); i++) {
                    TextView v = new TextView(mContext);
                    v.setText(bannerInfo.picAlbumList.get(i).picName);
                    if (i == 0) {
                        v.setTextColor(mContext.getResources().getColor(R.color.color_ff6600));
                    } else {
                        v.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                    }
                    if (bannerInfo.picAlbumList.get(i).picList != null && bannerInfo.picAlbumList.get(i).picList.size() != 0) {
                        titalImgs = titalImgs + bannerInfo.picAlbumList.get(i).picList.size();
                        mCacheView.add(v);
                        bottom.addView(v);
                    }
                    v.setGravity(Gravity.CENTER);
                    v.setTextSize(14);
                    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    v.setPadding(100, 0, 100, 0);
                    // The tag stores the picAlbumList index, which is what getCurrentType returns
                    // and what selectCurrent and scroll match against.
                    v.setTag(i);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isTypeClick = true;
                            // The tag is the category index; selectCurrent compares it with
                            // each label's tag.
                            int type = (Integer) view.getTag();
                            selectCurrent(type, true);
                        }
                    });
                }
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * 根据viewpage当前显示的页码 判断在哪个分类下
     */
    private int getCurrentType(int currPoi) {
        // Example with picList sizes 3, null, 2: pages 1 to 3 give category 0; page 4 skips the
        // null entry, reaches the running total 5 at index 2, and returns 2. A page beyond the
        // total falls back to 0.
        int count = 0;
        for (int i = 0; i < bannerInfo.picAlbumList.size(); i++) {
            if (bannerInfo.picAlbumList.get(i).picList == null) continue;
            count += bannerInfo.picAlbumList.get(i).picList.size();
            if (currPoi <= count) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 根据滚动条 选择当前显示的setvierpage
     */
    private void selectCurrent(int currPoi, boolean isTypeClick) {
        // The currPoi parameter is a category index (a label tag), not a page.
        try {
            // Running total of the pictures in the labels before the current one, which is the
            // pager index of this category's first picture. Example with label tags 0 and 2 and
            // sizes 3 and 2: tapping tag 2 adds 3 at i = 1 and jumps to page 3.
            int count = 0; //上一个分类总图片数量
            for (int i = 0; i < mCacheView.size(); i++) {
                TextView textView = mCacheView.get(i);
                if (currPoi != 0 && i != 0) {
                    count += bannerInfo.picAlbumList.get((Integer) mCacheView.get(i - 1).getTag()).picList.size();
                }
                if (currPoi == (Integer) textView.getTag()) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_ff6600));
                    // Only a label tap moves the pager; calls from onPageSelected pass false and
                    // just recolour, which avoids feeding the change back into the pager.
                    if (currPoi != 0 && isTypeClick) {
                        browser_viewpager.setCurrentItem(count);
                    } else if (isTypeClick) {
                        // Category 0 always starts at page 0, so no total is needed.
                        browser_viewpager.setCurrentItem(0);
                    }

                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        }
    }


    public ArrayList<String> transCarList(List<BannerInfoType> list) {
        ArrayList<String> sList = new ArrayList<>();
        // Flattens the categories in order into one list, so a pager position lines up with the
        // running totals used above. A null picList is skipped.
        for (BannerInfoType bit : list) {
            if (bit.picList == null) continue;
            for (BannerInnerInfo bif : bit.picList) {
                sList.add(bif.picId);
            }
        }
        return sList;
    }
}
