/*
 * Builds the upper half of a product detail screen. The constructor binds views and installs
 * listeners, then parses the JSON. Each list entry's moduleType and data go to DetailsModelHelper,
 * and each resulting view is appended to the container and kept in modelMap by moduleType. Later
 * refreshes, lifecycle calls and coupon or purchase updates reach the modules through that map.
 * The scroll view's touch listener mirrors the bottom view's: once the content is scrolled to its
 * end and the finger drags up, the host layout moves directly under the shared
 * DetailsFragment.scrollLocked flag. On release, the host springs toward one scroll view height.
 */
package com.quanoto.app.home.appliances.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancePackageListActivity;
import com.quanoto.app.home.appliances.adapter.AppliancesCommentApadter;
import com.quanoto.app.home.appliances.adapter.PackageAdapter;
import com.quanoto.app.home.appliances.bean.DetailsModelBaseBean;
import com.quanoto.app.home.appliances.bean.GoodsDetailsData;
import com.quanoto.app.home.appliances.fragment.DetailsFragment;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.appliances.modelview.GoodsModelBanner;
import com.quanoto.app.home.appliances.modelview.GoodsModelCoupon;
import com.quanoto.app.home.appliances.modelview.GoodsModelIntroduce;
import com.quanoto.app.home.appliances.modelview.GoodsModelSpec;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.view.DetailsModelHelper;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.HorizontalListView;
import com.quanoto.app.home.view.ObservableScrollView;
import com.quanoto.app.home.view.ProductContentLinearLayout;
import com.quanoto.app.home.view.adviewpager.AdViewPager;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailTopView {

	/**
	 * One entry per moduleType. A repeated type replaces the earlier map entry, but both views
	 * stay in the container.
	 */
	Map<String, BaseModel> modelMap = new HashMap<String, BaseModel>();

	public View topView;
	TextView mCommonRate, mCommonNum, mSaveMoney, mPackageCount;
	LinearLayout mContainer, ll_top, ll_package;
	ImageView imgMore;
	Context mActivity;
	ObservableScrollView scrollView;
	AppliancesCommentApadter mAdapter;
	AutoListView mCommentListView;
	PackageAdapter mPackageAdapter;
	private int totalSpringBackHeight;
	FrameLayout title_container;
	GoodsModelBanner modelBanner;
	DetailsFragment details;
	GoodsDetailsData data;
	protected int downX;
	protected int downY;
	protected int tempY;
	protected int mTouchSlop = 20;
	String mJson;
	AdViewPager vp;
	ProductContentLinearLayout contentView;
	HorizontalListView mHListView;

	/**
	 * The order matters. initView must bind scrollView and the list before setListener uses them,
	 * and fillData runs last because it adds module views into mContainer.
	 */
	public GoodsDetailTopView(Context mActivity, DetailsFragment details,
							  String mJson, ProductContentLinearLayout contentView) throws NullPointerException {

		this.mActivity = mActivity;
		this.details = details;
		this.mJson = mJson;
		this.contentView = contentView;
		initView(contentView);
		setListener();
		fillData(mJson, false);


	}

	private void initView(ProductContentLinearLayout contentView) {
		topView = contentView.findViewById(R.id.top_view);
		topView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		ll_top = (LinearLayout) contentView.findViewById(R.id.ll_top);
		mContainer = (LinearLayout) contentView.findViewById(R.id.container);
		scrollView = (ObservableScrollView) contentView
				.findViewById(R.id.scrollView);
		mCommentListView = (AutoListView) contentView
				.findViewById(R.id.lv_appliances_product_detail_comment);
		mCommonRate = (TextView) contentView.findViewById(R.id.tv_common_rate);
		mCommonNum = (TextView) contentView.findViewById(R.id.tv_common_num);
		mSaveMoney = (TextView) contentView.findViewById(R.id.tv_save);
		mPackageCount = (TextView) contentView
				.findViewById(R.id.tv_package_count);
		mHListView = (HorizontalListView) contentView
				.findViewById(R.id.hlistview);
		imgMore = (ImageView) contentView
				.findViewById(R.id.tv_appliances_product_detail_more_comment);
		ll_package = (LinearLayout) contentView.findViewById(R.id.ll_package);
		mAdapter = new AppliancesCommentApadter(mActivity);
		mCommentListView.setAdapter(mAdapter);
		mPackageAdapter = new PackageAdapter(mActivity);
		mHListView.setAdapter(mPackageAdapter);

		mPackageAdapter.notifyDataSetChanged();

		// 设置scrollview 默认从顶部开始
		scrollView.smoothScrollTo(0, 0);
		if (data != null) {
			data.currentNum = 1;
		}
		imgMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		mHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				mActivity.startActivity(new Intent(mActivity,
						AppliancePackageListActivity.class).putExtra(
						Constants.Tag.String_Tag, data.skuId));
			}
		});
	}

	public void setScrollY(ObservableScrollView.ScrollViewListener listener) {
		scrollView.setScrollViewListener(listener);
	}

	/**
	 * 监听事件
	 */
	private void setListener() {
		mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
			}
		});
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// 当手指按下的时候
						downX = (int) event.getRawX();
						downY = (int) event.getRawY();
						tempY = downY;
						break;

					case MotionEvent.ACTION_MOVE:
						int moveX = (int) event.getRawX();
						int moveY = (int) event.getRawY();
						// 划动的距离
						int moveDeltaY = tempY - moveY;
						// 将当前的坐标设置到移动后的坐标
						tempY = moveY;
						// A positive delta means the finger moved up, for example from 500 to 480
						// gives 20. Steps of 1 pixel or less are ignored.
						if (moveDeltaY > 0
								&& (Math.abs(moveDeltaY) > 1)) {
							// This is true once the content bottom is visible. For example, ll_top
							// 2000 high, scroll view 800 high and scrollY 1200 give 2000 <= 2000.
							if (ll_top.getMeasuredHeight() <= scrollView
									.getScrollY() + scrollView.getHeight()) {
								DetailsFragment.scrollLocked = true;
								// From here the host layout scrolls toward the bottom view instead
								// of the scroll view moving.
								contentView.scrollBy(0, moveDeltaY);
								contentView.postInvalidate();
								return true;
							}
							return false;
						} else {
							// Downward or tiny moves pass to the scroll view unless a host drag is
							// already in progress, in which case they are consumed.
							if (!DetailsFragment.scrollLocked) {
								return false;
							}
						}

						return true;

					case MotionEvent.ACTION_UP:
						int upX = (int) event.getRawX();
						int upY = (int) event.getRawY();

						int tempUpY = downY - upY;

						tempY = 0;
						// On release during a host drag, the value passed is the scroll view
						// height minus the host offset size. For example, 800 - 300 gives 500.
						totalSpringBackHeight = scrollView.getHeight();
						if (DetailsFragment.scrollLocked) {
							contentView.scrollBySlow(totalSpringBackHeight
									- Math.abs(contentView.getScrollY()));
							DetailsFragment.scrollLocked = false;
							return true;
						}
						break;

				}
				return false;
			}

		});
	}

	/**
	 * 填充数据
	 *
	 * @param gdd String json数据
	 * @param refresh 刷新操作是否刷新
	 */
	private void fillData(String gdd, boolean refresh) {
		if (!TextUtils.isEmpty(gdd)) {
			try {
				mJson = gdd;
				DetailsModelBaseBean dmb = ParserUtils.parser(gdd,
						DetailsModelBaseBean.class);
				// The refresh flag picks the path: false builds new module views, true updates
				// those already in modelMap. A null parse result does nothing.
				if (dmb != null && !refresh) {
					inintViewModel(dmb);
				}
				if (dmb != null && refresh) {
					// 刷新操作
					refreshView(dmb);
				}

			} catch (JSONException e) {
				LogUtils.e(e.getMessage());
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}

	}

	/**
	 * 初始话model数据
	 *
	 * @param dmb
	 */
	private void inintViewModel(DetailsModelBaseBean dmb) {
		// Entries whose type yields no model are skipped, so they are neither shown nor
		// refreshable.
		for (int i = 0; i < dmb.data.size(); i++) {
			BaseModel baseModel = DetailsModelHelper.getInstance().getModel(
					mActivity, dmb.data.get(i).moduleType, dmb.data.get(i).data);
			if (baseModel != null) {
				if (baseModel instanceof GoodsModelBanner) {
					// If several entries produce banners, the last one is kept for show915 and
					// getScaleView.
					modelBanner = (GoodsModelBanner) baseModel;
				}
				mContainer.addView(baseModel);
				modelMap.put(dmb.data.get(i).moduleType, baseModel);
			}
		}
		// This runs after the loop so the banner, if any, already exists.
		show915(dmb.promotion915);
	}

	/**
	 * Returns the largest savePrice among the group products. It returns 0 for an empty list or
	 * when no price exceeds 0.
	 */
	private int getMaxSave() {
		int maxPrice = 0;
		// 取组合优惠的最高节省金额
		for (int i = 0; i < data.groupProductzs.size(); i++) {
			if (maxPrice < data.groupProductzs.get(i).savePrice) {
				maxPrice = data.groupProductzs.get(i).savePrice;
			}
		}
		return maxPrice;
	}

	/**
	 * 刷新界面数据
	 *
	 * @param dmb
	 */
	private void refreshView(DetailsModelBaseBean dmb) {
		try {
			// Only the middle entries refresh models: the first and the last are dropped before
			// matching. A list with fewer than two entries throws IndexOutOfBoundsException, which
			// is caught and logged below.
			dmb.data.remove(0);
			// 目前商品详情数据至接口列表末尾
			dmb.data.remove(dmb.data.size() - 1);
			show915(dmb.promotion915);
			boolean isCoupon = false;
			for (int i = 0; i < dmb.data.size(); i++) {
				// "0105" marks the coupon module. isCoupon turns true only once such an entry has
				// been reached.
				if (dmb.data.get(i).moduleType.equals("0105")) {
					isCoupon = true;
				}
				// Each entry is checked against every key. The coupon model is cleared with null
				// while no coupon entry has been seen yet. For entries [A, 0105], the coupon model
				// is first cleared at A and then refreshed with its data at 0105.
				for (String key : modelMap.keySet()) {
					if (dmb.data.get(i).moduleType.equals(key)) {
						modelMap.get(key).refreshUi(dmb.data.get(i).data);
					} else if (key.equals("0105") && !isCoupon) {
						modelMap.get(key).refreshUi(null);
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			LogUtils.e(e.getMessage());
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}

	}

	public void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}

	public void refreshUi(String mJson) {
		fillData(mJson, true);
	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {
		// Stops the timers of introduce modules and releases spec modules. Other module types need
		// nothing here.
		for (String key : modelMap.keySet()) {
			BaseModel bm = modelMap.get(key);
			if (bm instanceof GoodsModelIntroduce) {
				((GoodsModelIntroduce) bm).stopTimer();
			}
			if (bm instanceof GoodsModelSpec) {
				((GoodsModelSpec) bm).onDestory();
			}
		}

	}

	/**
	 * Does nothing when no banner was built.
	 */
	public void show915(boolean isShow) {
		if (modelBanner != null) {
			modelBanner.setCouponVisiable(isShow);
		}
	}

	/**
	 * Only spec modules react to a purchase refresh.
	 */
	public void refreshPurchUi() {
		for (String key : modelMap.keySet()) {
			BaseModel bm = modelMap.get(key);

			if (bm instanceof GoodsModelSpec) {
				((GoodsModelSpec) bm).refreshPurchseUi();
			}
		}
	}

	/**
	 * 刷新优惠券弹窗
	 */
	public void refreshCouponDialog() {
		for (String key : modelMap.keySet()) {
			BaseModel bm = modelMap.get(key);
			//优惠券
			if (bm instanceof GoodsModelCoupon) {
				((GoodsModelCoupon) bm).refreshCouponDialog();
			}
		}
	}
	/**
	 * Returns null when no banner module exists.
	 */
	public Bitmap getScaleView() {
		return modelBanner != null ? modelBanner.getScaleView() : null;
	}

	public GoodsModelBanner getBannerView() {
		return modelBanner != null ? modelBanner : null;
	}

}
