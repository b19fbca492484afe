/*
 * Pager adapter that shows the given ad images followed by one extra hint page inflated from a
 * layout. The hint page's text view is kept so that a scroll listener can change its message
 * through setHintText. destroyItem does nothing, so pages added to the container stay attached.
 */
package com.quanoto.app.home.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.adviewpager.ScaleImageView;

public class AdViewPagerHintAdapter extends PagerAdapter {

	private ScaleImageView[] advImgs;

	private int mCount;
	private TextView textView;

	public AdViewPagerHintAdapter(ScaleImageView[] advImgs) {
		this.advImgs = advImgs;
		mCount = advImgs.length;
	}

	@Override
	public int getCount() {
		// One slot per image plus the trailing hint page, e.g. 3 images give 4 pages; with zero or
		// one image the count is fixed at 2.
		return mCount > 1 ? mCount + 1 : 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View curView = null;
		if (position < mCount) {
			try {
				// Index 0 inserts at the front of the container; exceptions from adding are
				// ignored and the image is still returned.
				container.addView(advImgs[position], 0);
			} catch (Exception e) {
			}
			curView = (View) advImgs[position];
		} else {
			curView = LayoutInflater.from(container.getContext()).inflate(R.layout.appliances_viewpager_hint,
					container, false);
			ImageView iv_hint = (ImageView) curView.findViewById(R.id.iv_hint);
			// Stored so setHintText can update the hint page; until this page is created,
			// setHintText does nothing.
			textView = (TextView) curView.findViewById(R.id.tv_hint);
			container.addView(curView);
		}
		return curView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	public void setHintText(String text) {
		if (textView != null) {
			textView.setText(text);
		}
	}

}
