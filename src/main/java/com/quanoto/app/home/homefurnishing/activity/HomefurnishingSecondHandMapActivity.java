/*
 * Provides the second-hand house map screen. initViewsAndEvents configures the title bar, with its
 * text taken from a string resource and a back button that finishes the activity, and loadData
 * then installs a SecondHandMapFragment in the container.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.homefurnishing.fragment.SecondHandMapFragment;
import com.quanoto.app.home.view.TitleView;

/**
 * 二手房地图页面
 */
public class HomefurnishingSecondHandMapActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;

    @Bind(R.id.container)
    FrameLayout container;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_housemap;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
    }

    @Override
    protected void loadData() {
        // replace clears whatever fragment the container already holds before adding this one, so
        // repeated calls do not layer map fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                new SecondHandMapFragment()).commit();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleView.showBack();
        titleView.setTitle(getResources().getString(R.string.navi_switcher_item_secondhand_house));
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
