/*
 * Lays out a scrolling page made of a header, a tab strip and a ViewPager, and decides whether the
 * outer scroll or the current page's list, grid or web view gets each touch. dispatchTouchEvent
 * sums the vertical drag since the last down event into `up`, which onInterceptTouchEvent reads.
 * Once the scroll reaches the header's height, interception stops and the child scrolls, unless
 * the child is at its top and the drag is downward. onLayout finds the parts by id and, on the
 * first pass with a tab strip, stretches the pager to the space below the tabs.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.LogUtils;

public class TabScrollView extends ScrollView {
	int margin = 0;
	View headerView;
	View info;
	View tabView;
	ViewPager pager;
	// 0 = no drag yet, 1 = dragging down, 2 = dragging up
	int up;
	int scroll;
	int inx;
	int iny;
	boolean isTouch;
	boolean childLimit;
	boolean firstIn = true;
	boolean toLimit;

	public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TabScrollView(Context context) {
		super(context);
	}

	public TabScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	float yy;
	float xx;
	float tempyy;
	float tempxx;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only an exact match with the header height sets the flag. When there is no header, the
		// limit is 0, so a scroll back to the top also sets it.
		if (t == toLimit()) {
			toLimit = true;
		}
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The tab dimension is only a fallback. Once the pager has a measured height, the header's
		// height is the threshold instead.
		int hei = getResources().getDimensionPixelSize(R.dimen.tab_heigh);
		boolean result = super.onInterceptTouchEvent(ev);
		if (headerView != null && info != null && tabView != null) {
			if (headerView != null && info.getMeasuredHeight() > 0)
				hei = headerView.getMeasuredHeight();
			LogUtils.log("---------onInterceptTouchEvent------getMeasuredHeight------->" + hei);
			LogUtils.log("---------onInterceptTouchEvent------getScrollY------->" + getScrollY());
			if (getScrollY() >= hei) {
				ViewGroup group = (ViewGroup) findViewById(R.id.container);
				if (group == null) {
					group = (ViewGroup) findViewById(R.id.view_pager);
				}
				View view = null;
				if (group instanceof ViewPager) {
					pager = (ViewPager) group;
					view = findvVerticalView();
				}
				if (view != null) {
					if (view instanceof PullToRefreshListView) {
						view = ((PullToRefreshListView) view).getRefreshableView();
					}
					// Let the child keep the touch unless it is at its top and the finger moves down
					if (view instanceof ListView) {
						ListView listView = (ListView) view;
						// An empty list hands the choice back to ScrollView whatever the drag
						// direction. Otherwise the first row must sit at offset 0 and the drag
						// must be downward.
						if (listView.getChildAt(0) == null || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0) != null && listView.getChildAt(0).getTop() == 0) && up == 1) {
							return result;
						}
					} else if (view instanceof GridView) {
						GridView listView = (GridView) view;
						// A grid's first row starts below its list padding, so the top test
						// compares against that padding instead of 0.
						if (listView.getChildAt(0) == null || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0) != null && listView.getChildAt(0).getTop() == listView.getListPaddingTop()) && up == 1) {
							return result;
						}
					} else if (view instanceof WebView) {
						WebView webView = (WebView) view;
						if (webView.getScrollY() == 0 && up == 1) {
							return result;
						}
					}
					// Returning false keeps the gesture with the child.
					result = false;
				}
			}
		}
		return result;
	}

	private View findvVerticalView() {
		// Each page is found through a tag equal to its position index, then searched for a list
		// id and, failing that, a grid id.
		View view = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.list_view);
		if (view == null) {
			view = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.grid_view);
		}
		return view;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Rewriting the event as a down resets the drag counters, so movement after reaching the
		// limit counts as a fresh gesture.
		if (toLimit) {
			ev.setAction(MotionEvent.ACTION_DOWN);
			toLimit = false;
		}
		if (childLimit) {
			Log.i("aaa", ",,,,,,,,,");
			ev.setAction(MotionEvent.ACTION_DOWN);
			childLimit = false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isTouch = true;
			up = 0;
			yy = ev.getY();
			tempyy = 0;

			xx = ev.getX();
			tempxx = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float moveY = ev.getY();
			// Deltas accumulate since the last down. For example, moves of +5 and +8 give 13,
			// which is positive, meaning the finger moves down.
			tempyy += moveY - yy;
			yy = moveY;
			float moveX = ev.getX();
			tempxx += moveX - xx;
			xx = moveX;
			break;
		case MotionEvent.ACTION_UP:
			isTouch = false;
			break;

		}
		// The direction is set only once the total passes the touch slop. A sum inside the slop
		// keeps whatever `up` was before.
		if (tempyy > ViewConfiguration.getTouchSlop()) {
			up = 1;
		} else if (tempyy < 0 - ViewConfiguration.getTouchSlop()) {
			up = 2;
		}
		return super.dispatchTouchEvent(ev);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView == null || info == null) {
			headerView = findViewById(R.id.header_view);
			info = findViewById(R.id.view_pager);
			tabView = findViewById(R.id.tab_view);
		}
		if (tabView != null && firstIn) {
			firstIn = false;
			// For example, a 1000 px view with a 120 px tab strip gives the pager 880 px, so tabs
			// plus pager fill the screen once the header scrolls off.
			int heigh = getHeight() - tabView.getMeasuredHeight();
			info.getLayoutParams().height = heigh;
			// The new height only takes effect after another layout pass, which runs 100 ms later.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					requestLayout();
					invalidate();
				}
			}, 100);
		}
	}

	// Scroll offset at which the header is fully scrolled away
	private int toLimit() {
		int dy = 0;
		if (headerView != null) {
			dy = headerView.getHeight();
		}
		return dy;
	}
}
