/*
 * Hosts the new-house map: a title bar whose back button closes the activity, above a container
 * that loadData fills with a NewHouseMapFragment. The title text comes from a string resource, so
 * it follows the app's localized strings.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.homefurnishing.fragment.NewHouseMapFragment;
import com.quanoto.app.home.view.TitleView;

/**
 * 新房地图页面
 */
public class HomefurnishingNewHouseMapActivity extends BaseActivity {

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
        // replace, unlike add, first removes any fragment already in the container, so running
        // this again still leaves a single map fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                new NewHouseMapFragment()).commit();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleView.showBack();
        titleView.setTitle(getResources().getString(R.string.navi_switcher_item_new_house));
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
