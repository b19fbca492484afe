/*
 * Builds one page per guide string and shows the pages in a ViewPager. The skip button and the
 * start button on the last page both call onClick, which behaves according to the fromSettings
 * flag read from the intent.
 */
package com.quanoto.app.home.index.activity.huanying;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.sharedprf.AppStartData;
import com.quanoto.app.home.index.activity.HomeMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：首次启动时由启动页打开，结束时记下首次启动已完成并进入主页面；
 * 设置页的"欢迎页面"也会打开它（Int_Tag 为 1），这时结束只关闭本页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The page count and order follow this array; the last entry gets the start button.
     */
    private static final int[] GUIDE_TEXTS = {R.string.guide_page_one, R.string.guide_page_two,
            R.string.guide_page_three};

    private List<View> pages = new ArrayList<>();

    /**
     * 从设置页打开
     */
    private boolean fromSettings;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViewsAndEvents() {
        // Any Int_Tag other than 1, or no tag at all (default 0), takes the first-launch path.
        fromSettings = getIntent().getIntExtra(Constants.Tag.Int_Tag, 0) == 1;
        for (int i = 0; i < GUIDE_TEXTS.length; i++) {
            // Inflated with a null parent, because the pager adapter adds each page to its
            // container.
            View page = View.inflate(this, R.layout.guide_page_item, null);
            ((TextView) page.findViewById(R.id.guide_text)).setText(GUIDE_TEXTS[i]);
            // 最后一页显示"立即体验"
            if (i == GUIDE_TEXTS.length - 1) {
                View start = page.findViewById(R.id.guide_start);
                start.setVisibility(View.VISIBLE);
                start.setOnClickListener(this);
            }
            pages.add(page);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter());
        findViewById(R.id.guide_skip).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        if (!fromSettings) {
            // Sets the first-launch flag to false before moving on to the main page.
            new AppStartData(this).setAppStartData(false);
            AppContext.getInstance().intentJump(this, HomeMainActivity.class);
        }
        // Runs in both cases, so the guide does not stay on the back stack.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the views themselves, since instantiateItem returns the view it
            // adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages stay in the list and are added again when the pager recreates them;
            // destroyItem only detaches them.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
