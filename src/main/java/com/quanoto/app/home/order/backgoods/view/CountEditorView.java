/*
 * A quantity stepper: a count label sits between minus and plus controls, and a linked TextView
 * shows unit price times count as ¥ with two decimals. The host calls setMaxNum with 1 or more and
 * setRelationView before the buttons or setCurrentNum, because the buttons do nothing while the
 * maximum is 0 and every update writes to the linked view. getCount and getTotalMoney read the
 * current state.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

import java.text.DecimalFormat;

public class CountEditorView extends LinearLayout {
	/**
	 * While this is 0, checkNum ignores both buttons.
	 */
	private int mMaxNum = 0;
	private int mChoiceNum = 1;
	private float mCountPrice;
	private float mPrice;

	private TextView mRelationView;
	TextView tvGoodsNum;
	TextView btnDesGoodsNum;
	TextView btnAddGoodsNum;

	public CountEditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public void setMaxNum(int max) {
		// Values below 1 are ignored and the previous maximum is kept; for example, setMaxNum(0)
		// leaves it unchanged.
		if (max < 1) {
			return;
		}

		mMaxNum = max;
	}

	public void setCurrentNum(int current) {
		// Accepts values from 0 to mMaxNum inclusive. For example, with a maximum of 5,
		// setCurrentNum(6) does nothing.
		if (current < 0 || current > mMaxNum) {
			return;
		}

		mChoiceNum = current;
		tvGoodsNum.setText(mChoiceNum + "");
		// Example: price 12.5 and count 3 give 37.5, which is displayed as "¥37.50".
		mCountPrice = mPrice * mChoiceNum;
		mRelationView.setText(toBringTwoPointPrice(mCountPrice));
	}

	public void setRelationView(TextView v, float price) {
		mRelationView = v;
		mRelationView.setText(toBringTwoPointPrice(price));
		mPrice = price;
		// The total is set to one unit's price without reading mChoiceNum.
		mCountPrice = price;
	}

	public String getCount() {
		return String.valueOf(mChoiceNum);
	}

	public String getTotalMoney() {
		// Uses String.valueOf(float) with no formatting, so 37.5 returns "37.5", unlike the
		// displayed "¥37.50".
		return String.valueOf(mCountPrice);
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_count_editor, this);

		tvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
		tvGoodsNum.setText("1");
		btnDesGoodsNum = (TextView) findViewById(R.id.btn_des_goods_num);
		btnDesGoodsNum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkNum(false);
			}
		});
		btnAddGoodsNum = (TextView) findViewById(R.id.btn_add_goods_num);
		btnAddGoodsNum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkNum(true);
			}
		});
	}

	private void checkNum(boolean isAdd) {
		if (mMaxNum >= 1) {
			if (isAdd) {
				// Plus returns without change once the count equals the maximum. For example, with
				// max 3 and count 3 nothing happens.
				if (mChoiceNum == mMaxNum) {
					return;
				} else {
					mChoiceNum++;
				}
			}
			if (!isAdd) {
				// Minus returns without change when the count is exactly 1.
				if (mChoiceNum == 1) {
					return;
				} else {
					mChoiceNum--;
				}
			}
			tvGoodsNum.setText(mChoiceNum + "");
			mCountPrice = mPrice * mChoiceNum;
			mRelationView.setText(toBringTwoPointPrice(mCountPrice));
		}
	}

	private String toBringTwoPointPrice(float price) {
		// Pads to two decimals, so 5 becomes "5.00". DecimalFormat built this way uses the default
		// locale's separators and HALF_EVEN rounding.
		DecimalFormat df = new DecimalFormat("0.00");
		return '\u00A5' + df.format(price);
	}
}
