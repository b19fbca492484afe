/*
 * Builds the lower half of a product detail screen: it inflates a layout into the host's bottom
 * frame and loads a product description page into its web view. The page URL comes from the last
 * entry of the parsed JSON list. A touch listener on the web view shares the static
 * DetailsFragment.scrollLocked flag with the top view. When the page sits at its top and the
 * finger drags down, the host layout is scrolled directly, and on release it springs back. The
 * constructor must call findView before setData, because setData needs the web view.
 */
package com.quanoto.app.home.appliances.details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.adapter.GoodsFormAdapter;
import com.quanoto.app.home.appliances.bean.DetailsModelBaseBean;
import com.quanoto.app.home.appliances.bean.DetailsModelBean;
import com.quanoto.app.home.appliances.bean.GoodsBottomInfo;
import com.quanoto.app.home.appliances.fragment.DetailsFragment;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.GoodsDetailWebView;
import com.quanoto.app.home.view.ProductContentLinearLayout;
import com.wbtech.ums.UmsAgent;

public class GoodsDetailBottomViewClass implements View.OnClickListener {
	public View bottom_view;
	public GoodsDetailWebView webView;
	private FrameLayout fl_bottom_view;
	String response;
	Activity mActivity;
	ProductContentLinearLayout contentView;

	GoodsFormAdapter formAdapter;
	/**
	 * Raw screen coordinates of the current gesture; tempY holds the last seen Y so each move
	 * event yields only the step since the previous event.
	 */
	public int downX;
	public int downY;
	public int tempY;
	public int moveDeltaY;

	public GoodsDetailBottomViewClass(String data, Activity activity,
			ProductContentLinearLayout layout) {
		mActivity = activity;
		this.contentView = layout;
		response = data;
		findView();
		setData(response);

	}

	public void setData(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				DetailsModelBaseBean dmb = ParserUtils.parser(response,
						DetailsModelBaseBean.class);
				// 目前商品详情数据至接口列表末尾
				DetailsModelBean bean = dmb.data.get(dmb.data.size() - 1);
				// A null entry or an empty data string skips loading. An empty list makes the
				// index -1, and the resulting exception is caught and logged below.
				if (bean != null && !TextUtils.isEmpty(bean.data)) {

					GoodsBottomInfo info = ParserUtils.parser(bean.data,
							GoodsBottomInfo.class);
					// 加载商品说明网页
					loadDetailHtml(webView, info.goodsDetailUrl);
				}

			} catch (JSONException e) {
				LogUtils.e(e.getMessage());
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}

		}

	}

	public int getWebViewHeght() {
		return webView.getMeasuredHeight();
	}

	private void setListener() {
		webView.setOnTouchListener(new View.OnTouchListener() {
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
					moveDeltaY = tempY - moveY;
					// 将当前的坐标设置到移动后的坐标
					tempY = moveY;

					// The delta is the last Y minus the new Y, so a finger moving down from 480 to
					// 500 gives -20, a downward drag. The check for more than 1 ignores
					// single-pixel jitter.
					if (moveDeltaY < 0
							&& (Math.abs(moveDeltaY) > 1)) {
						// 向下滑动
						if (webView.isReachTop) {
							DetailsFragment.scrollLocked = true;
							// The negative delta scrolls the host layout itself. Returning true
							// keeps the web view from also scrolling.
							contentView.scrollBy(0, moveDeltaY);
							contentView.postInvalidate();
							return true;
						}
						return false;
					} else {
						// This branch covers upward moves and moves of at most 1 pixel. While
						// unlocked, the web view scrolls normally; once locked, the event is
						// consumed below.
						if (!DetailsFragment.scrollLocked) {
							// 向上滑动
							return false;
						}
					}
					return true;

				case MotionEvent.ACTION_UP:
					int upX = (int) event.getRawX();
					int upY = (int) event.getRawY();

					int tempUpY = downY - upY;

					// Resetting here means the next gesture starts only from the new ACTION_DOWN
					// value.
					tempY = 0;
					if (DetailsFragment.scrollLocked) {
						// Passes the negative of the host's current offset size. For example, a
						// scrollY of -120 gives -120. The lock is then cleared.
						contentView
								.scrollBySlow(-Math.abs(contentView
										.getScrollY()));
						DetailsFragment.scrollLocked = false;
						return true;
					}
					break;

				}
				return false;
			}

		});
	}

	private void findView() {
		fl_bottom_view = (FrameLayout) contentView
				.findViewById(R.id.fl_bottom_view);
		bottom_view = View.inflate(mActivity, R.layout.appliances_detail_bottom,
				null);
		if (fl_bottom_view.getChildCount() > 0) {
			fl_bottom_view.removeAllViews();
		}
		fl_bottom_view.addView(bottom_view);
		// Both heights copy the host height so the bottom page fills exactly one host screen. If
		// the host has not been laid out yet, this height is 0.
		bottom_view.getLayoutParams().height = contentView.getHeight();
		fl_bottom_view.getLayoutParams().height = contentView.getHeight();

		webView = (GoodsDetailWebView) bottom_view.findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		UmsAgent.onEvent(mActivity, "A_BP_XQ_AN_5_0013");

		UmsAgent.onEvent(mActivity, "A_BP_XQ_AN_5_0014");
	}

	/**
	 * webView加载网页
	 *
	 * @param webView
	 * @param htmlString 网页地址
	 */
	private void loadDetailHtml(WebView webView, String htmlString) {
		// 网页显示信息
		webView.getSettings().setSupportZoom(false);// 不支持缩放
		webView.getSettings().setJavaScriptEnabled(true);// 支持js
		webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置网页的编码
		webView.getSettings().setLoadWithOverviewMode(true); // 按比例显示网页
		// 屏蔽图片长按保存
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Consuming the long press means no context menu, such as save image, appears.
				return true;
			}
		});
		webView.loadUrl(htmlString);// 加载网页
		// 设置点击链接,用自己的webView打开,不调用系统浏览器，不然点击链接后跳到系统浏览器界面
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {
					// Links reload inside this same web view. Returning true stops the default
					// handling.
					webView.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});

		// The touch handling is installed only after a URL is loaded. Without usable data, the web
		// view has no drag-to-host behaviour.
		setListener();

	}

	@Override
	public void onClick(View v) {
		// Only rb1 shows the page. rb2 and rb3 both hide it.
		switch (v.getId()) {
		case R.id.rb1:
			webView.setVisibility(View.VISIBLE);
			break;
		case R.id.rb2:
			webView.setVisibility(View.GONE);
			break;
		case R.id.rb3:
			webView.setVisibility(View.GONE);
			break;
		}
	}

}
