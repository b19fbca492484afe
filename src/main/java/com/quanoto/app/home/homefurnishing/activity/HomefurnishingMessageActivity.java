/*
 * Presents the user's messages as two swipeable pages, chat messages and system messages, under a
 * title bar whose back button closes the screen. initViewsAndEvents prepares the title bar and
 * shows an image dialog, and loadData then builds the pages. Page fragments sit in frgList and
 * their tab titles in titleArrs, matched by index. The inner adapter serves both to the ViewPager,
 * which the SmartTabLayout then follows.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.homefurnishing.fragment.ConversationMessagesFragment;
import com.quanoto.app.home.homefurnishing.fragment.NotifycationMessageChildFragment;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingMessageActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;

    @Bind(R.id.fragment_images_tab_smart)
    SmartTabLayout tabLayout;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles in page order. getPageTitle indexes this array by pager position, so it must stay
     * parallel to frgList.
     */
    private String[] titleArrs = new String[]{"聊天消息", "系统消息"};

    private List<Fragment> frgList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_message_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        titleView.setTitle("我的消息");
        titleView.showBack();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setSearchEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ShowH5diaog.getinstance(mContext).showImageDialog("popAds23");

    }

    @Override
    protected void loadData() {
        initViewPager();
    }

    /**
     * 初始化 viewpager
     */
    private void initViewPager() {
        ConversationMessagesFragment cListFragment = new ConversationMessagesFragment();
        // The conversation page gets the activity's own intent extras as its arguments, so values
        // the launcher put in the intent reach it; the system page gets none.
        cListFragment.setArguments(getIntent().getExtras());
        // Appending fixes the page order: conversations at 0 and system messages at 1, matching
        // titleArrs. Each call appends two more pages.
        frgList.add(cListFragment);
        frgList.add(new NotifycationMessageChildFragment());

        FragmentManager manager = getSupportFragmentManager();

        viewPager.setAdapter(new CoustomerFragmentAdapter(manager));


        tabLayout.setSelectColor(getResources().getColor(R.color.color_ff8e00));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        // Each of the two tabs is half the screen wide; for example, 1080 px gives 540 px per tab,
        // so together they span the screen.
        tabLayout.setTabWidth(width / 2);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only for positions it has not built yet.
     */
    private class CoustomerFragmentAdapter extends FragmentPagerAdapter {

        public CoustomerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frgList.get(position);
        }

        @Override
        public int getCount() {
            return frgList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArrs[position];
        }
    }
}
