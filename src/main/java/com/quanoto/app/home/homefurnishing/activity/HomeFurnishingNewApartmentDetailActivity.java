/*
 * Shows a swipeable photo gallery of apartment layouts, which arrive as a JSON array in the intent
 * extras, and puts the selected layout's name, area and feature tags beside it. initViewsAndEvents
 * parses the list and builds the picture list together with pictureDataIndex, which maps each
 * pager page back to its apartment. It then opens the pager at the requested entry. The page
 * listener uses that mapping to refresh the title, the size caption and the tags through dealTags.
 * clickImg toggles the caption area and the title with 500 ms fades, and each fade is skipped
 * while an earlier one on the same view is still running.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.adapter.PhotoViewPagerAdapter;
import com.quanoto.app.home.homefurnishing.bean.Feature;
import com.quanoto.app.home.homefurnishing.bean.NewApartment;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.quanoto.app.home.view.ViewPagerFix;

import java.util.ArrayList;
import java.util.List;

public class HomeFurnishingNewApartmentDetailActivity extends BaseActivity {
    ViewPagerFix pager;
    SimpleCommomTitleView title;
    TextView layoutSizeTv;
    TextView moneyTv;
    TextView discountTv;
    TextView countTv;
    /**
     * Position in data of the apartment shown first. It is read from the "index" extra, defaulting
     * to 0, and is then moved to the apartment that owns the opening page.
     */
    int index;
    String info;
    public List<NewApartment> data = new ArrayList<>();
    PhotoViewPagerAdapter adapter;

    View textLl;
    AutoNextLineView autoView;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.home_furnishinghouse_mainlayout_detail_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // getExtras() must return a bundle holding the JSON array under Constants.Tag.String_Tag,
        // or the activity cannot start.
        info = getIntent().getExtras().getString(Constants.Tag.String_Tag);
        data = JSON.parseArray(info, NewApartment.class);
        // Only apartments with at least one image add a picture, and only their first one. So
        // pictures can be shorter than data; pictureDataIndex maps each pager position to its
        // data entry.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).apartmentImages != null && data.get(i).apartmentImages.size() > 0) {
                pictures.add(data.get(i).apartmentImages.get(0).picId);
                pictureDataIndex.add(i);
            }
        }
        index = getIntent().getIntExtra("index", 0);
        pager = (ViewPagerFix) findViewById(R.id.pager);


        autoView= (AutoNextLineView) findViewById(R.id.auto_view);

        title = (SimpleCommomTitleView) findViewById(R.id.title);
        title.findViewById(R.id.root).setBackgroundColor(getResources().getColor(R.color.black));
        layoutSizeTv = (TextView) findViewById(R.id.layout_size);
        countTv = (TextView) findViewById(R.id.count);
        // The first counter text is the requested index, one-based, over the number of apartments;
        // for example index 2 with 5 apartments shows "3/5".
        countTv.setText(index + 1 + "/" + data.size());
        moneyTv = (TextView) findViewById(R.id.money);
        discountTv = (TextView) findViewById(R.id.discount);
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                HomeFurnishingNewApartmentDetailActivity.this.finish();
            }
        });
        textLl = findViewById(R.id.text_ll);
        // The values 0 and 8 equal View.VISIBLE and View.GONE.
        title.showOrHideView(0, 8, 0, 8, 8, 8, 8);
        title.findViewById(R.id.line).setVisibility(View.GONE);
        adapter = new PhotoViewPagerAdapter(this, R.mipmap.bg_myinfo, pictures);
        pager.setAdapter(adapter);
        // With 4 apartments where only 0, 2 and 3 have images, pictureDataIndex is [0, 2, 3].
        // Index 2 opens page 1. Index 1 has no picture, so indexOf gives -1, the page becomes 0
        // and index becomes 0. If no apartment has an image, the list is empty and index stays
        // unchanged.
        int page = Math.max(pictureDataIndex.indexOf(index), 0);
        if (page < pictureDataIndex.size()) index = pictureDataIndex.get(page);
        pager.setCurrentItem(page);
        // data must be non-empty here, because the index is used without a bounds check.
        NewApartment ap = data.get(index);
        title.setTitle(ap.skuName);
        title.setTitleColor(R.color.white);
        layoutSizeTv.setText(ap.skuName + "   " + ap.area + "㎡");
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Pager positions follow pictures, not data, so they are mapped back to data
                    // entries before filling the captions and tags.
                    if (position < pictureDataIndex.size()) {
                        NewApartment ap = data.get(pictureDataIndex.get(position));
                        title.setTitle(ap.skuName);
                        title.setTitleColor(R.color.white);
                        layoutSizeTv.setText(ap.skuName + "   " + ap.area + "㎡");
                        dealTags(pictureDataIndex.get(position));
                    }
                    // The counter here counts pictures rather than apartments, so on swipes it
                    // shows the page against the picture total.
                    countTv.setText(position + 1 + "/" + pictures.size());
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Fills the tags for the opening apartment, since onPageSelected is not relied on for the
        // first page.
        dealTags(index);

    }

    /**
     * The picId of each apartment's first image, in data order. It is handed to the adapter, and
     * its positions are the pager positions.
     */
    List<String> pictures = new ArrayList<>();

    /**
     * For each entry of pictures, the position in data of the apartment it belongs to.
     */
    private List<Integer> pictureDataIndex = new ArrayList<>();

    @Override
    protected void loadData() {

    }

    /**
     * 当点击图片时
     */
    public void clickImg() {
        /**
         * 如果描述区域正处于显示状态则隐藏起来，否则显示出来
         */
        if (textLl.getVisibility() == View.VISIBLE) {
            hideWithAnimation();
        } else {
            showWithAnimation();
        }
    }

    /**
     * 动态添加标签
     */
    private void dealTags(int poi) {
        // autoView is cleared on every call so tags from the previously shown apartment do not
        // pile up, and an apartment with null props is left with no tags. Each tag is a TextView
        // inflated from tag_layout, with a 25 dp right margin converted to pixels.
        List<Feature> tags = data.get(poi).apartmentProps;
        if (tags == null) {
            autoView.removeAllViews();
        } else {
            autoView.removeAllViews();
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    final TextView tv = (TextView) View.inflate(this, R.layout.tag_layout, null);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    lp.rightMargin = UIUtil.dip2px(this, 25);
                    tv.setLayoutParams(lp);
                    tv.setText(tags.get(i).propValueName);
                    autoView.addView(tv);
                }

            }
        }

    }

    /**
     * 用动画的方式显示出来
     */
    public void showWithAnimation() {
        /**
         * 如果描述区域的动画已经执行完毕并且其正处于不可见，则显示出来
         */
        if ((textLl.getAnimation() == null || textLl.getAnimation().hasEnded())
                && textLl.getVisibility() == View.GONE) {
            // setFillAfter keeps the final alpha once the fade ends. Visibility is switched as
            // soon as the fade starts, so the next clickImg already sees the new state and picks
            // the opposite fade.
            AlphaAnimation al = new AlphaAnimation(0f, 1.0f);
            al.setDuration(500);
            al.setFillAfter(true);
            textLl.startAnimation(al);
            textLl.setVisibility(View.VISIBLE);
        }
        /**
         * 如果标题区域的动画以及执行完毕并且其正处于不可见，则显示出来
         */
        if ((title.getAnimation() == null || title.getAnimation().hasEnded())
                && title.getVisibility() == View.INVISIBLE) {
            AlphaAnimation al = new AlphaAnimation(0f, 1.0f);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用动画的方式隐藏起来
     */
    public void hideWithAnimation() {
        /**
         * 如果描述区域的动画已经执行完毕并且其正处于可见，则隐藏起来
         */
        if ((textLl.getAnimation() == null || textLl.getAnimation().hasEnded())
                && textLl.getVisibility() == View.VISIBLE) {
            AlphaAnimation al = new AlphaAnimation(1.0f, 0f);
            al.setDuration(500);
            al.setFillAfter(true);
            textLl.startAnimation(al);
            textLl.setVisibility(View.GONE);
        }

        /**
         * 如果标题区域的动画已经执行完毕并且其正处于可见，则隐藏起来
         */
        if ((title.getAnimation() == null || title.getAnimation().hasEnded())
                && title.getVisibility() == View.VISIBLE) {
            AlphaAnimation al = new AlphaAnimation(1.0f, 0f);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            // The title is hidden with INVISIBLE rather than GONE, so it keeps its space in the
            // layout. showWithAnimation checks for INVISIBLE on the title and GONE on textLl, so
            // these states must change together with those checks.
            title.setVisibility(View.INVISIBLE);
        }
    }

}
