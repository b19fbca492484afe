/*
 * Ad carousel variant that lets the caller switch the title line off.
 */
package com.quanoto.app.home.view.adviewpager;

import android.content.Context;
import android.view.View;

/**
 * 以任意View为页面的轮播，可隐藏标题，其余同 AdViewPager
 */
public class AdView extends AdViewPager {

    public AdView(Context context, View[] advs, String[] titles) {
        super(context, advs, titles);
    }

    public void setShowTitle(boolean isShowTitle) {
        // init reads this, so it has to be set before init to have any effect.
        this.isShowTitle = isShowTitle;
    }
}
