/*
 * Builds a banner carousel: init inflates the layout, then builds optional indicator dots, an
 * AdViewPagerHintAdapter over the images, and the listeners. The pager reports scrolls, page
 * changes, touch release and single taps back to this object, which tracks the current page and
 * how far the user has dragged past the last image. A tap, or releasing a drag more than 0.2 of a
 * page past the last image, opens AppliancesBrowserInterPicActivity with the BannerInfo. Landing
 * on the trailing hint page snaps back to the last image. init must be called before the view
 * accessors, showAdvView, hideAdvView or addToListHeader.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesBrowserInterPicActivity;
import com.quanoto.app.home.appliances.bean.BannerInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.adviewpager.ScaleImageView;

import java.util.ArrayList;

public class AdViewPagerWithHint implements ViewPager.OnPageChangeListener, ChildViewPager.OnTouchReleaseListener,
		ChildViewPager.OnSingleTouchListener {

	//定义上下文
	private Context context;
	private AdViewPagerHintAdapter apAdapter;
	private ChildViewPager advs_content;//容器
	private LinearLayout advs_dots;//容器
	private ImageView[] dots;//容器
	private TextView advs_title;//  广告标题
	private ScaleImageView[] advs;
	private View advs_views;// 广播总View
	private String[] titles;
	private int currentPosition = 0;// 当前幻灯片的位子
	/**
	 * count is the number of images; lastIndex is the last image's position, so lastIndex + 1 is
	 * the hint page.
	 */
	private int count, lastIndex;
	private boolean isShowDots = true;// 是否显示原点默认现实
	private boolean isAutoScroll = false;// 是否自动滚动
	Runnable command;
	private Integer dotsBackRes = null;// 传入默认的广告设置
	private Integer autoScrollTime = 2000;// 广告滚动时间

	private boolean isCanOver = false;
	private boolean canJump = false;

	/**
	 * Set by a single tap so the release and page-change handlers do not also act on it; cleared
	 * by startInent and onPageSelected.
	 */
	private boolean isClick = false;
	private BannerInfo bannerInfo;
	ArrayList<String> urlList = new ArrayList<>();

	public AdViewPagerWithHint(Context context, ScaleImageView[] advs, String[] titles,
			BannerInfo bannerInfo) {
		super();
		this.context = context;
		this.advs = advs;
		this.titles = titles;
		this.bannerInfo = bannerInfo;
	}

	/**
	 * initView must come first, since initAdv fills the views it looks up.
	 */
	public void init() {
		initView();
		initAdv();
	}

	/**
	 * 初始化View视图
	 */
	private void initView() {
		advs_views = LayoutInflater.from(context).inflate(R.layout.adviewpager_hint_layout,
				null);
		advs_content = (ChildViewPager) advs_views.findViewById(R.id.advs_content);
		advs_title = (TextView) advs_views.findViewById(R.id.advs_title);
		advs_dots = (LinearLayout) advs_views.findViewById(R.id.advs_dots);
	}

	/**
	 * 初始化广告数据
	 */
	private void initAdv() {
		count = advs.length;
		// 只有一张图片时不显示圆点
		if (count > 1 && isShowDots) {
			// setShowDots and setDotsBackRes only take effect if called before init, because the
			// dots are built here.
			dots = new ImageView[count];
			for (int i = 0; i < dots.length; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.rightMargin = 10;
				ImageView iv = new ImageView(context);
				iv.setLayoutParams(params);
				iv.setEnabled(false);
				if (dotsBackRes != null) {
					iv.setBackgroundResource(dotsBackRes);
				} else {
					iv.setBackgroundResource(R.drawable.dot_selecter);
				}
				dots[i] = iv;
				advs_dots.addView(iv);
			}
			// Enables the dot for the current page, which is 0 on first init.
			dots[currentPosition].setEnabled(true);
		}
		apAdapter = new AdViewPagerHintAdapter(advs);

		advs_content.setAdapter(apAdapter);
		advs_content.setOnPageChangeListener(this);
		advs_content.setOnTouchReleaseListener(this);
		advs_content.setOnSingleTouchListener(this);

		// With 4 images lastIndex is 3 and the hint page sits at position 4.
		lastIndex = advs.length - 1;
		// Opens the detail screen without a position and moves the pager back to the last image,
		// so the pager does not stay on the hint page.
		command = new Runnable() {

			@Override
			public void run() {
				startInent(false);
				advs_content.setCurrentItem(lastIndex);
			}
		};
	}

	/**
	 * 显示AdvViews数据
	 */
	public void showAdvView() {
		advs_views.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏AdvViews
	 */
	public void hideAdvView() {
		advs_views.setVisibility(View.GONE);
	}

	@Override
	public void onSingleTouch() {
		isClick = true;
		startInent(true);
	}

	@Override
	public void onTouchRelease() {
		if (!isClick) {
			// Jumps only when released on the last image with more than 0.2 of the hint page
			// dragged in; offset comes from onPageScrolled.
			canJump = (currentPosition == lastIndex);
			if (offset > 0.2 && canJump) {
				command.run();
				canJump = false;
			}
		}
	}

	private float offset = 0;

	@Override
	public void onPageScrollStateChanged(int state) {
		// In ViewPager, 1 is dragging and 2 is settling; onTouchRelease recomputes canJump on its
		// own.
		canJump = (state == 2) || (state == 1 && currentPosition == lastIndex);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only the drag from the last image toward the hint page is tracked; positionOffset runs
		// from 0 to 1 across it.
		if (position == lastIndex) {
			offset = positionOffset;
			if (offset > 0.2) {
				apAdapter.setHintText("释放查看更多图片");
			} else {
				apAdapter.setHintText("滑动查看更多图片");
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// The hint page's position equals dots.length, so it is skipped here and the last
			// image's dot stays highlighted.
			if (dots != null && position < dots.length && currentPosition < dots.length) {
				dots[currentPosition].setEnabled(false);
				dots[position].setEnabled(true);
			}
			currentPosition = position;
			// Reaching the hint page by swiping bounces back to the last image unless isClick is
			// set.
			if (position == lastIndex + 1 && !isClick) {
				advs_content.setCurrentItem(lastIndex);
			}
			isClick = false;
			if (titles != null) {
				// An empty or mismatched titles array shows a toast on every page change instead
				// of a title.
				if (titles.length == 0 || titles.length != count) {
					Toast.makeText(context, "你的标题数量和你的广告数量不符！",
							Toast.LENGTH_SHORT).show();
				} else {
					// On the hint page, position equals titles.length, so this throws and the
					// catch below logs it.
					String title = titles[position];
					// Titles over 18 characters are cut to 18 plus two dots, e.g. 25 characters
					// become 20.
					if (title.length() > 18) {
						title = title.substring(0, 18) + "..";
					}
					advs_title.setText(title);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			LogUtils.e(e.getMessage());
		}
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setDotsBackRes(Integer dotsBackRes) {
		this.dotsBackRes = dotsBackRes;
	}

	public void setShowDots(boolean isShowDots) {
		this.isShowDots = isShowDots;
	}

	public View getAdvs_views() {
		return advs_views;
	}

	public void setAutoScroll(boolean isAutoScroll) {
		this.isAutoScroll = isAutoScroll;
	}

	public void setAutoScrollTime(Integer autoScrollTime) {
		this.autoScrollTime = autoScrollTime;
	}

	/**
	 * 适配器刷新数据,修改数据源适配器
	 */
	public void notifyAdapter(ScaleImageView[] advs, String[] titles) {
		// Rebuilds through initAdv, which sets a fresh adapter and listeners before
		// notifyDataSetChanged runs.
		this.advs = advs;
		this.titles = titles;
		initAdv();
		apAdapter.notifyDataSetChanged();
	}

	/**
	 * 给listview设置头部view广告界面
	 */
	public void addToListHeader(ListView listView) {
		if (advs_views != null)
			listView.addHeaderView(advs_views);
	}

	public void setScrollDurationFactor(double scrollFactor) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Always sends the BannerInfo; the current page index is added only for taps, e.g. tapping the
	 * third image passes 2.
	 */
	private void startInent(boolean isSendPOI) {
		isClick = false;
		Bundle bundle = new Bundle();
		bundle.putSerializable(Constants.Tag.Object, bannerInfo);
		if (isSendPOI){
			bundle.putInt(Constants.Tag.Int_Tag,currentPosition);
		}
		context.startActivity(new Intent(context, AppliancesBrowserInterPicActivity.class)
				.putExtras(bundle));
	}


}
