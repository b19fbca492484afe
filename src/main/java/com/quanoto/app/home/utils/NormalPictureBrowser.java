/*
 * Full-screen image viewer built entirely in code: a black FrameLayout holds a ViewPager and a
 * "current/total" counter pinned at the bottom centre. It reads the list of image addresses and
 * the start index from the launching Intent. It creates one ImageView per address, loaded through
 * ImageLoaderManager, and hands them to HomeBannerHelper.BannerPagerAdapter. Tapping any image
 * closes the Activity.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.config.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：Constants.Tag.String_Tag 传图片地址列表，Constants.Tag.Int_Tag 传开始显示的位置，点击图片关闭
 */
public class NormalPictureBrowser extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle or list gives an empty pager instead of a crash, and the start
        // position defaults to 0.
        ArrayList<String> pics = bundle == null ? null : bundle.getStringArrayList(Constants.Tag.String_Tag);
        int position = bundle == null ? 0 : bundle.getInt(Constants.Tag.Int_Tag, 0);
        if (pics == null) {
            pics = new ArrayList<String>();
        }
        final int total = pics.size();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        root.addView(indexText, textParams);
        setContentView(root);

        // Every page view is built up front, so all images start loading as soon as the Activity
        // is created, not when their page is shown.
        List<View> pageViews = new ArrayList<View>();
        for (String pic : pics) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderManager.getInstance(this).displayImage(pic, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            pageViews.add(imageView);
        }
        viewPager.setAdapter(new HomeBannerHelper.BannerPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting index 2 of 5 pictures shows "3/5".
                indexText.setText((position + 1) + "/" + total);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The start index is used only when it is in range. Otherwise the pager stays on page 0
        // and the counter stays blank. With an empty list, total is 0 and nothing is set.
        if (position >= 0 && position < total) {
            viewPager.setCurrentItem(position);
            // The text is set directly because selecting page 0, which is already current, fires
            // no onPageSelected callback.
            indexText.setText((position + 1) + "/" + total);
        }
    }
}
