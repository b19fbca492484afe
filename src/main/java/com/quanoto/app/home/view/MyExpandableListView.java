/*
 * Adds one child view per adapter item straight into this LinearLayout, hides every item at or
 * past showCount, and appends one shared footer when the adapter holds more items than that.
 * Tapping the footer flips showIng and switches those hidden children between visible and gone,
 * swapping the footer text and its right-hand arrow icon to match. setShowCount and setListener
 * take effect only on the next setAdapter call, because rows are built and click handlers attached
 * only during bindView.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

/**
 *
 * 用法类似于ListView，但包含于ScrollView 中 调用setShowCount(int);
 * 设置默认显示多少行，并根据情况调用footer的textview改变显示文字 在onClick中显示几行需要根据具体情况判断
 * addAll方法不适合此adapter，因为调用后不会重新bindview
 *
 */
public class MyExpandableListView extends LinearLayout {
	private BaseAdapter adapter;
	private int showCount = 2;// 默认显示两行
	private View footer;
	/**
	 * True while the rows past showCount are shown; starts false to match the collapsed state that
	 * bindView builds.
	 */
	private boolean showIng = false;
	private TextView textView;
	ItemClickListener listener;

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	public MyExpandableListView(Context context) {
		super(context);
		initFooter(context);
	}

	public void setListener(ItemClickListener listener){
		this.listener = listener;
	}

	private void initFooter(Context context) {
		footer = View.inflate(context, R.layout.homefurnishing_house_show_more,
				null);
		textView = (TextView) footer.findViewById(R.id.text);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!showIng) {
					showIng = true;
					// Child indexes follow adapter positions, so indexes from showCount up to the
					// adapter count are the rows bindView hid; the footer sits after them and
					// stays untouched.
					for (int i = showCount; i < adapter.getCount(); i++) {
						View view = getChildAt(i);
						view.setVisibility(View.VISIBLE);
						textView.setText(R.string.close_more);
						Drawable right_tmp = getResources().getDrawable(
								R.mipmap.ic_list_close);
						right_tmp.setBounds(0, 0,
								right_tmp.getMinimumWidth(),
								right_tmp.getMinimumHeight());
						textView.setCompoundDrawables(null, null, right_tmp,
								null);
					}
				} else {
					showIng = false;
					for (int i = showCount; i < adapter.getCount(); i++) {
						getChildAt(i).setVisibility(View.GONE);
						textView.setText(R.string.expand_more);
						Drawable right_tmp = getResources().getDrawable(
								R.mipmap.ic_list_expand);
						right_tmp.setBounds(0, 0,
								right_tmp.getMinimumWidth(),
								right_tmp.getMinimumHeight());
						textView.setCompoundDrawables(null, null, right_tmp,
								null);
					}
				}
			}
		});
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Removing the old rows and footer first keeps repeated calls from stacking children.
		removeAllViews();
		bindView();
	}

	private void bindView() {
		if (adapter != null) {
			// 添加item
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each row comes from getDropDownView with no recycled view and no parent.
				View v = adapter.getDropDownView(i, null, null);

				if(listener!=null){
					// Copied into a final local so each row's handler reports its own position to
					// the listener.
					final int index= i;
					v.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.click(index);
						}

					});
				}

				if (v != null) {
					// With showCount 2 and 5 items, rows 0 and 1 are visible, rows 2 to 4 are
					// gone, and the footer is added after them.
					if (i >= showCount) {
						v.setVisibility(View.GONE);
					}else{
						v.setVisibility(View.VISIBLE);
					}
					addView(v);
				}
			}
			// 添加footer
			if (adapter.getCount() > showCount)
				addView(footer);
		}
	}

	public void setShowCount(int showCount) {
		// Only stores the value; rows already added keep their visibility until setAdapter
		// rebuilds them.
		this.showCount = showCount;
	}

	public interface ItemClickListener {
		void click(int index);
	}
}
