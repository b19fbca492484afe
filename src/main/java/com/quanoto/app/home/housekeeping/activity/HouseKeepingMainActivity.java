/*
 * Shows a two-tab housekeeping screen whose tabs swap fragments in one container. Setup titles the
 * page, shows the first tab's fragment, asks ShowH5diaog for an image dialog under a fixed key,
 * and marks the left tab selected. Each tab click builds a fresh fragment, replaces the
 * container's content with it and updates which tab looks selected. The page-change callbacks
 * update the same selection state.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.housekeeping.fragment.FindHouseKeepingFragment;
import com.quanoto.app.home.housekeeping.fragment.HouseKeepingTypeFragment;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class HouseKeepingMainActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Assigned in initFragment, which runs before the tab listeners are attached, so it is set by
	 * the time onClick uses it.
	 */
	FragmentManager fm;

	@Bind(R.id.title_view)
	SimpleCommomTitleView titleView;

	View tab1View, tab2View;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.homekeeping_main_activity_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		titleView.setTitle("家政");
		initFragment();
		
		ShowH5diaog.getinstance(mContext).showImageDialog("popAds22");

		tab1View = findViewById(R.id.homekeeping);
		tab2View = findViewById(R.id.user_story);

		tab1View.setOnClickListener(this);
		tab2View.setOnClickListener(this);
		setTabStatu(true, false);
	}

	private void initFragment() {
		fm = getSupportFragmentManager();
		FindHouseKeepingFragment fragment = new FindHouseKeepingFragment();
		fm.beginTransaction().replace(R.id.frame_content, fragment).commit();
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homekeeping:
			// A new fragment is created on every tap, even on the tab already shown, so its state
			// starts over.
			FindHouseKeepingFragment fragment = new FindHouseKeepingFragment();
			fm.beginTransaction().replace(R.id.frame_content, fragment).commit();
			setTabStatu(true, false);
			break;
		case R.id.user_story:
			HouseKeepingTypeFragment fragment2 = new HouseKeepingTypeFragment();
			fm.beginTransaction().replace(R.id.frame_content, fragment2).commit();
			setTabStatu(false, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Selection state drives each tab's look; every call here passes exactly one true value.
	 */
	private void setTabStatu(boolean left, boolean right) {
		tab1View.setSelected(left);
		tab2View.setSelected(right);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 selects the left tab and position 2 the right one; any other position keeps
		// the current selection.
		if (position == 0) {
			setTabStatu(true, false);
		} else if (position == 2) {
			setTabStatu(false, true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
