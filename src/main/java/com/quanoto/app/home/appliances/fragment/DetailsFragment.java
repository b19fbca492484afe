/*
 * Builds a product detail page from a String argument. Once the data arrives, a top view and a
 * bottom view are created over the shared ProductContentLinearLayout, and later event-bus events
 * with code 37 refresh them in place. A progress dialog shown in initViewsAndEvents is closed
 * after the first build or by dialog events. A scroll-top button appears while the layout reports
 * that it can scroll. UmsAgent analytics events are sent at page load, after the build and on
 * scroll-to-top.
 */
package com.quanoto.app.home.appliances.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.details.GoodsDetailBottomViewClass;
import com.quanoto.app.home.appliances.details.GoodsDetailTopView;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.ProductContentLinearLayout;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

public class DetailsFragment extends BaseFragment implements ProductContentLinearLayout.CanScrollTopCallBack {
	GoodsDetailBottomViewClass gdb;

	@Bind(R.id.ll_chat)
	LinearLayout mConnect;
	@Bind(R.id.tv_buy)
	TextView mBuy;
	@Bind(R.id.tv_add_cart)
	TextView mAddCart;
	@Bind(R.id.pcl)
	ProductContentLinearLayout pcl;

	@Bind(R.id.img_top)
	ImageView mScrollTop;

	Activity mContext;
	String data = null;
	boolean isFresh = false;
	GoodsDetailTopView gdt;
	CustomProgressDialog mDialog;
	/**
	 * Holds the quantity last received with event code 34; it starts at 1.0 and keeps its value
	 * when the payload is null.
	 */
	Double currentNum = 1.0;
	/**
	 * Set in initViewsAndEvents to 180 dp converted to pixels.
	 */
	float vpHeight;
	/**
	 * Created with the Looper of the thread that constructs the fragment, and used only to delay
	 * the first parse.
	 */
	Handler handler = new Handler() {
	};

	/**
	 * Static flag shared by every instance, held true while the scroll-to-top click runs.
	 */
	public static boolean scrollLocked = false;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.appliances_activity_goods_details;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {
		if (eventCenter.getEvenCode() == Constants.Tag.Dialog_Demiss) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} else if (eventCenter.getEvenCode() == Constants.Tag.Dialog_Show) {
			mDialog.setMessage("载入中");
			mDialog.show();
		} else if (eventCenter.getEvenCode() == 34) {
			if (eventCenter.getData() != null) {
				currentNum = (Double) eventCenter.getData();
			}
		} else if (eventCenter.getEvenCode() == 37) {
			// Setting isFresh before parsing makes parseAndSettings refresh the existing views
			// instead of building new ones.
			isFresh = true;
			data = (String) eventCenter.getData();
			parseAndSettings();
			if(gdt != null){
				gdt.refreshCouponDialog();
			}
		} else if (eventCenter.getEvenCode() == 56) {
			if(gdt != null){
				gdt.refreshPurchUi();
			}

		} else if (eventCenter.getEvenCode() == 57) {
			if(gdt != null){
				gdt.refreshPurchUi();
			}
		}else if (eventCenter.getEvenCode() == Constants.Tag.User_Refresh) {
			if(gdt != null){
				gdt.refreshCouponDialog();
			}
		}

	}

	@Override
	protected void initViewsAndEvents() {

		mContext = getActivity();
		ShareSDK.initSDK(mContext);
		mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();
		vpHeight = UIUtil.dip2px(mContext, 180);

		mScrollTop.setOnClickListener(mOnClickListener);
		pcl.setCallBack(this);

		mConnect.setOnClickListener(mOnClickListener);
		mBuy.setOnClickListener(mOnClickListener);
		mAddCart.setOnClickListener(mOnClickListener);

		// Any order type other than ORDER (case-insensitive) turns the buy button into a booking
		// button and hides add-to-cart. A null order type returns early and skips the analytics
		// calls below.
		if (ProductDetailsActivity.info != null) {
			if (ProductDetailsActivity.info.orderType == null) {
				return;
			}
			if (!ProductDetailsActivity.info.orderType.equalsIgnoreCase("ORDER")) {
				mBuy.setText("立即预约");
				mAddCart.setVisibility(View.GONE);
			}
		}

		UsinglogManager.setActivityName("A_BP_XQ");
		UmsAgent.onEvent(mContext, "A_BP_XQ_PAGE_PV_0001");
		addCobubVisit(1);
	}

	@Override
	protected void loadData() {
		data = getArguments().getString(Constants.Tag.String_Tag);
		// The parse is deferred by 10 ms on the handler, and skipped if the argument held no
		// String.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (data != null) {
					parseAndSettings();
				}

			}
		}, 10);

	};

	public void parseAndSettings() {
		try {

			// The first successful call builds both views, shows the layout, closes the dialog and
			// logs visit 1. Exceptions are logged by message only, so a failed build leaves the
			// dialog open.
			if (!isFresh) {
				gdt = new GoodsDetailTopView(mContext, this, data, pcl);

				gdb = new GoodsDetailBottomViewClass(data, mContext, pcl);
				pcl.setVisibility(View.VISIBLE);

				mDialog.dismiss();
				addCobubVisit(1);
			} else {
				gdt.refreshUi(data);
				gdb.setData(data);
			}

		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}

	};

	@Override
	public void setEanble(Boolean eanble) {
		if (eanble) {
			mScrollTop.setVisibility(View.VISIBLE);
		} else {
			mScrollTop.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_top:
				/*
				*  滑动回顶部
				*/
				if(!UIUtil.isFastDoubleClick()){
					// Both views must exist. The layout scrolls up by its full height, then the
					// top view scrolls to its top, and visit 9 is logged.
					if (gdt != null && gdb != null) {
						scrollLocked = true;
						pcl.scrollBySlow(-pcl.getHeight());
						pcl.postInvalidate();

						gdt.scrollToTop();
						scrollLocked = false;
						addCobubVisit(9);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	public GoodsDetailTopView getGoodsTopView() {
		return gdt;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The top view is stopped only if it was built.
		if (gdt != null) {

			gdt.onStop();
		}
	}

	/**
	 * Sends the analytics event for the given visit type, but only once data is non-null; types
	 * other than 1, 2, 3, 4, 9 and 10 send nothing.
	 */
	private void addCobubVisit(int type) {
		switch (type) {
		case 1:
			if (data != null) {
				UmsAgent.onEvent(mContext, "A_BP_XQ_AN_1_0004");
			}
			break;
		case 2:
			if (data != null) {
				UmsAgent.onEvent(mContext, "A_BP_XQ_AN_2_0005");
			}
			break;
		case 3:
			if (data != null) {
				UmsAgent.onEvent(mContext, "A_BP_XQ_AN_2_0007");
			}
			break;
		case 4:
			if (data != null) {
				UmsAgent.onEvent(mContext, "A_BP_XQ_AN_2_0006");
			}
			break;
		case 9:
			if (data != null) {
				UmsAgent.onEvent(mContext, "A_BP_XQ_AN_3_0011");
			}
			break;
		case 10:
			if (data != null) {
				UmsAgent.onEvent(mContext, "A_BP_XQ_AN_1_0002");
			}
			break;
		default:
			break;
		}

	}

}
