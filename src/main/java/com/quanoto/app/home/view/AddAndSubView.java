/*
 * Quantity stepper: a disabled number field between minus and plus buttons, inflated into this
 * LinearLayout. The num field holds the count. Each button click keeps num between 1 and maxNum,
 * writes it to the field and notifies the listener, then changeStatus enables or disables each
 * button at the bounds. getNum reads the field text rather than num. A text watcher class clamps
 * typed values to the same range and shows a toast when it does.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.CommonUtils;

/**
 * 自定义view 添加-减
 */

public class AddAndSubView extends LinearLayout {
	EditText edit_num;
	TextView tv_add, tv_sub;
	/**
	 * Starting count; constructors can override it, and setNum keeps it in step with the field.
	 */
	int num = 1;
	/**
	 * Upper bound, 10 by default; setMaxNum changes it without refreshing the button state.
	 */
	int maxNum = 10;
	Context context;

	OnNumChangeListener onNumChangeListener;
	private LinearLayout mLayout;

	public AddAndSubView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public AddAndSubView(Context context, int num) {
		super(context);
		this.context = context;
		this.num = num;
		initView(context);
	}

	public AddAndSubView(Context context, int num, int maxNum) {
		super(context);
		this.context = context;
		this.num = num;
		this.maxNum = maxNum;
		initView(context);
	}

	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's children to it and returns this
		// view, so mLayout is this LinearLayout.
		if (mLayout == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mLayout = (LinearLayout) inflater.inflate(R.layout.view_add_and_sub, this);
		}
		tv_add = (TextView) mLayout.findViewById(R.id.tv_add);
		tv_sub = (TextView) mLayout.findViewById(R.id.tv_sub);

		edit_num = (EditText) mLayout.findViewById(R.id.edit_num);
		tv_sub.setText("-");
		tv_sub.setTag("-");
		tv_add.setText("+");
		tv_add.setTag("+");
		edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit_num.setText(String.valueOf(num));
		// The field is disabled, so the buttons are the usual way to change the count.
		edit_num.setEnabled(false);
		setViewListener();
	}

	/**
	 * Does not call changeStatus, so the buttons keep their previous enabled state until the next
	 * click.
	 */
	public void setNum(int num) {
		this.num = num;
		edit_num.setText(String.valueOf(num));
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public int getNum() {
		// Parses the displayed text, so the result reflects both setNum and button clicks.
		return edit_num.getText().toString() != null ? Integer.parseInt(edit_num.getText().toString()) : 0;
	}

	public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
		this.onNumChangeListener = onNumChangeListener;
	}

	private void setViewListener() {
		tv_add.setOnClickListener(new OnButtonClickListener());
		tv_sub.setOnClickListener(new OnButtonClickListener());
	}

	public void setEditTextUnEnable(boolean isDisable) {
		if (isDisable) {
			edit_num.setFocusable(false);
			edit_num.setEnabled(false);
		}
	}

	/**
	 * 改变按钮状态
	 */
	private void changeStatus() {
		// At or below 1 minus is disabled; at or above maxNum plus is disabled; otherwise both are
		// enabled. If maxNum is 1 and num is 1, the first branch wins and plus stays enabled but a
		// click on it changes nothing.
		if (num <= 1) {
			tv_sub.setEnabled(false);
			tv_sub.setClickable(false);
			tv_add.setEnabled(true);
			tv_add.setClickable(true);
		} else if (num >= maxNum) {
			tv_sub.setEnabled(true);
			tv_sub.setClickable(true);
			tv_add.setEnabled(false);
			tv_add.setClickable(false);
		} else if (num > 1 && num < maxNum) {
			tv_sub.setEnabled(true);
			tv_add.setEnabled(true);
			tv_sub.setClickable(true);
			tv_add.setClickable(true);
		}
	}

	class OnButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Empty text resets the count to 1 without notifying the listener.
			String string = edit_num.getText().toString();
			if (string != null && !string.equals("")) {
				if (v.getTag().equals("+")) {
					// Increments and then tests; the nested steps undo the increment unless the
					// old value was below maxNum, e.g. with maxNum 10, 9 becomes 10 but 10 stays
					// 10.
					if (++num < 1) {
						--num;
						edit_num.setText("1");
					} else if (--num < maxNum) {
						++num;
						edit_num.setText(String.valueOf(num));
						if (onNumChangeListener != null) {
							onNumChangeListener.onNumChange(AddAndSubView.this, num);
						}
					}
				} else if (v.getTag().equals("-")) {
					// A decrement below 1 is undone and the field shows 1, e.g. 1 stays 1 and 3
					// becomes 2.
					if (--num < 1) {
						++num;
						edit_num.setText("1");
					} else {
						edit_num.setText(String.valueOf(num));
						if (onNumChangeListener != null) {
							onNumChangeListener.onNumChange(AddAndSubView.this, num);
						}
					}
				}
			} else {
				num = 1;
				edit_num.setText("1");
			}
			// Runs after every click, including the ones that change nothing, so the button states
			// follow num.
			changeStatus();
		}
	}

	/**
	 * Receives this view and the new count after each change.
	 */
	public interface OnNumChangeListener {
		void onNumChange(View mView, int num);
	}

	/**
	 * 用来监听EditText中的数据有没有发生改变
	 */
	class OnTextChangeListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String numString = s.toString();
			if (numString != null && !numString.equals("")) {
				// Values below 1 become 1 and values above maxNum become maxNum; the setText call
				// fires the watcher again with the clamped value.
				int numInt = Integer.parseInt(numString);
				if (numInt < 1) {
					CommonUtils.showToast(context, "亲，数量至少为1哦~");
					edit_num.setText("1");
				} else if (numInt > maxNum) {
					CommonUtils.showToast(context, "亲,没有那么多库存了~");
					edit_num.setText(maxNum + "");
					if (onNumChangeListener != null) {
						onNumChangeListener.onNumChange(AddAndSubView.this, maxNum);
					}
				} else {
					// Moves the cursor to the end of the text before storing the value.
					edit_num.setSelection(edit_num.getText().toString().length());
					num = numInt;
					if (onNumChangeListener != null) {
						onNumChangeListener.onNumChange(AddAndSubView.this, num);
					}
				}
			} else {
				num = 1;
				if (onNumChangeListener != null) {
					onNumChangeListener.onNumChange(AddAndSubView.this, num);
				}
			}
		}
	}
}
