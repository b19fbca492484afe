/*
 * Hosts a ViewPager with two fragment pages behind three tab views. Clicking a tab moves the pager
 * to that tab's page, and each page change updates which tab is shown as selected. The first page
 * is a HomeFurnishingFragment. The second is a MainH5Fragment whose arguments carry a URL, a title
 * and flags for its title and search bars. initViewsAndEvents wires the listeners, selects the
 * first tab and builds the fragments before showing an image dialog.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.adapter.HomeFurnishingFragmentMainAdapter;
import com.quanoto.app.home.homefurnishing.fragment.HomeFurnishingFragment;
import com.quanoto.app.home.index.fragment.MainH5Fragment;
import com.quanoto.app.home.utils.ShowH5diaog;

public class HomefurnishingMainActivity extends NetStateBaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private View tab1View, tab2View,tab3View;
	/**
	 * Fixed at two entries, filled by initFragment and handed to the pager adapter.
	 */
	private Fragment fragments[] = new Fragment[2];

	@Override
	protected void refreshNet() {

	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.homefurnishing_main_activity_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		pager = (ViewPager)findViewById(R.id.pager);
		tab1View = findViewById(R.id.tab1);
		tab2View = findViewById(R.id.tab2);
		tab3View = findViewById(R.id.tab3);

		tab1View.setOnClickListener(this);
		tab2View.setOnClickListener(this);
		tab3View.setOnClickListener(this);

		pager.addOnPageChangeListener(this);

		// Marks tab1 selected to match the pager's starting page 0.
		setTabStatu(true,false,false);
		initFragment();
		// 弹出图片对话框
		ShowH5diaog.getinstance(mContext).showImageDialog("popAds02");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab1:
				// Page indices follow the tab order; onPageSelected then updates the tab
				// highlight.
				pager.setCurrentItem(0);
				break;
			case R.id.tab2://金管家
				pager.setCurrentItem(1);
				break;
			case R.id.tab3:
				pager.setCurrentItem(2);
				break;
		}
	}

	/**
	 * 设置三个tab的状态
	 *
	 * @param tab1 第一个tab是否被点击
	 * @param tab2 第二个tab是否被点击
	 * @param tab3 第三个tab是否被点击
	 */
	private void setTabStatu(boolean tab1, boolean tab2,boolean tab3) {
		// Each tab view's selected state follows its flag, and every call in this class passes
		// exactly one true.
		tab1View.setSelected(tab1);
		tab2View.setSelected(tab2);
		tab3View.setSelected(tab3);
	}

	private void initFragment() {
		HomeFurnishingFragment effFragment = new HomeFurnishingFragment();
		fragments[0] = effFragment;
		MainH5Fragment mainH5Fragment = new MainH5Fragment();
		Bundle bun = new Bundle();
		// Arguments given to MainH5Fragment: the URL under String_Tag, the title under
		// String_Tag_Another, and two display flags.
		String urlManager = InterfaceMethod.HOMEFURNISHING_MANAGER;
		bun.putString(Constants.Tag.String_Tag, urlManager);
		bun.putString(Constants.Tag.String_Tag_Another,"金管家");
		bun.putBoolean("show_title",true);
		bun.putBoolean("show_search",true);
		mainH5Fragment.setArguments(bun);
		fragments[1] = mainH5Fragment;
		pager.setAdapter(new HomeFurnishingFragmentMainAdapter(fragments, getSupportFragmentManager()));
	}

	@Override
	protected void loadData() {

	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions other than 0, 1 and 2 leave the tab states unchanged.
		if (position == 0) {
			setTabStatu(true,false,false);
		} else if (position == 1) {
			setTabStatu(false,true,false);
		}else if(position ==2){
			setTabStatu(false,false,true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
