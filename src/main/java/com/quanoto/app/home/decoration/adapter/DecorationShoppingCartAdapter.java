/*
 * Shows a list of Product objects as cart rows with name, selected spec, a yuan price and a
 * two-decimal quantity. The minus and plus buttons, a confirm dialog on the quantity field and a
 * text watcher write Product.count straight into the caller's list. Each change then calls the
 * count-change listener so the owner can recompute totals. A count that reaches exactly zero
 * removes the row through deleteItem. Each row's position lives in its quantity field's tag and is
 * refreshed on every bind; the minus and plus handlers read it from there.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.view.ConfirmEditDialog;

import java.util.List;
import java.util.Locale;

/**
 * 装修的我的购物车适配器
 * 
 */
public class DecorationShoppingCartAdapter extends BaseAdapter {
	/** 保存所选产品的下标 */
	private Integer index = -1;
	/**
	 * getView compares this with "normal"; any other value takes the else branch, which formats
	 * the price the same way.
	 */
	String fromType = "normal";
	/** 商品计数改变接口 */
	private CalculatorAdapter.OnCountChangeListener onCountChangeListener;

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	/**
	 * Stores the listener called after each count change; while it is null, counts still change
	 * but nobody is told.
	 */
	public void setOnListChangedListener(CalculatorAdapter.OnCountChangeListener changedListener) {
		onCountChangeListener = changedListener;
	}

	private Context context;
	/**
	 * Held by reference, not copied: counts written here and rows removed by deleteItem show up in
	 * the caller's list.
	 */
	private List<Product> data;

	/**
	 * Leaves data null, so getCount reports 0 rows.
	 */
	public DecorationShoppingCartAdapter(Context context) {
		this.context = context;
	}

	public DecorationShoppingCartAdapter(Context context, List<Product> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a row and caches its views only when convertView is null, otherwise reuses its
	 * ViewHolder; either way it rebinds text and listeners for this position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_decoration_shopping_cart, null);
			viewHolder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
			viewHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			viewHolder.tv_standard = (TextView) convertView.findViewById(R.id.tv_standard);
			viewHolder.tv_add = (ImageView) convertView.findViewById(R.id.tv_add);
			viewHolder.tv_sub = (ImageView) convertView.findViewById(R.id.tv_sub);
			// Focusable children in a ListView row keep the row from getting item clicks, so both
			// buttons give up focus.
			viewHolder.tv_sub.setFocusable(false);
			viewHolder.tv_sub.setFocusableInTouchMode(false);
			viewHolder.tv_add.setFocusable(false);
			viewHolder.tv_add.setFocusableInTouchMode(false);
			viewHolder.edit_count = (EditText) convertView.findViewById(R.id.edit_count);
			viewHolder.edit_count.setTag(position);
			// On finger-up the touched row's tag is stored in index; returning false lets the
			// touch go on to normal click handling.
			viewHolder.edit_count.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						index = (Integer) v.getTag();
					}
					return false;
				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled row gets the new position, so the touch listener and the button handlers,
			// which read the tag, act on the item now shown.
			viewHolder.edit_count.setTag(position);
		}

		viewHolder.tv_good_name.setText(data.get(position).name);
		viewHolder.tv_standard.setText(data.get(position).propertyNames);
		if ("normal".equals(fromType)) {
			// Double.valueOf parses the string price, so "12.5" shows as ￥12.50; a null or
			// non-numeric currentPrice throws here.
			viewHolder.tv_goods_price.setText("￥" + String.format("%.2f", Double.valueOf(data.get(position).currentPrice)));
		} else {
			viewHolder.tv_goods_price.setText("￥" + String.format("%.2f", Double.valueOf(data.get(position).currentPrice)));
		}
		final ViewHolder holder = viewHolder;
		viewHolder.tv_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) holder.edit_count.getTag();
				Log.d("decoration_cart", "clickposition = " + position);
				String edittextStr = holder.edit_count.getText().toString();
				// The field holds text such as "1.00", so one press gives 0 and deleteItem removes
				// the row; "0.50" gives -0.5, which is clamped to 0 and the row stays.
				double num = Double.parseDouble(edittextStr) - 1;
				if (num < 0) {
					data.get(position).count = 0;
					holder.edit_count.setText("0");
					if (onCountChangeListener != null) {
						onCountChangeListener.onCountChange();
					}
				} else {
					data.get(position).count = num;
					holder.edit_count.setText(String.format(Locale.US, "%.2f", num));
					if (0 == data.get(position).count) {// 当数量减少为0时，移除该条条目
						deleteItem(position);
					}
					if (onCountChangeListener != null) {
						onCountChangeListener.onCountChange();
					}
				}
			}
		});
		viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 加号
				int position = (Integer) holder.edit_count.getTag();
				String edittextStr = holder.edit_count.getText().toString();
				// With inventory "3" and text "3.00", the press gives 4, which exceeds stock, so a
				// toast shows and count is set back to 3.
				double num = Double.parseDouble(edittextStr);
				num += 1;
				// Inventory must be a numeric string here; null would throw before any
				// check.
				if (num > Double.parseDouble(data.get(position).inventory)) {
					Toast.makeText(context, R.string.decoration_has_no_inventory, Toast.LENGTH_SHORT).show();
					data.get(position).count = Double.parseDouble(data.get(position).inventory);
					holder.edit_count.setText(String.format(Locale.US, "%.2f", Double.parseDouble(data.get(position).inventory)));
					if (onCountChangeListener != null) {
						onCountChangeListener.onCountChange();
					}
				} else {
					data.get(position).count = num;
					holder.edit_count.setText(String.format(Locale.US, "%.2f", num));
					if (onCountChangeListener != null) {
						onCountChangeListener.onCountChange();
					}
				}
			}
		});
		// Not focusable, so no keyboard opens in the row; a tap goes to the click listener below,
		// which opens the edit dialog.
		viewHolder.edit_count.setFocusable(false);
		// Locale.US keeps a dot as decimal separator, which Double.parseDouble in the button
		// handlers needs to read the text back.
		viewHolder.edit_count.setText(String.format(Locale.US, "%.2f", data.get(position).count));
		viewHolder.edit_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog gets the Product at this bound position; onFinished reads that
				// entry's count back, shows it and drops the row if it is zero.
				final ConfirmEditDialog confirmDialog = new ConfirmEditDialog(context, context.getString(R.string.decoration_input_number), data.get(position));
				confirmDialog.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {
					@Override
					public void onFinished() {
						holder.edit_count.setText(String.format(Locale.US, "%.2f", data.get(position).count));
						if (0 == data.get(position).count) {// 当数量减少为0时，移除该条条目
							deleteItem(position);
						}
						if (onCountChangeListener != null) {
							onCountChangeListener.onCountChange();
						}
					}
				});
				confirmDialog.show();
			}
		});

		return convertView;
	}

	/**
	 * 清除该条item
	 */
	public void deleteItem(int position) {
		data.get(position).count = 0;
		data.remove(position);// 数量减少到0以后，将该product对象remove
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tv_good_name;
		TextView tv_goods_price;
		TextView tv_standard;
		ImageView tv_add;
		ImageView tv_sub;
		EditText edit_count;
	}

	//文本编辑框的文本监听
	class MyTextWatcher implements TextWatcher {
		private ViewHolder mHolder;

		public MyTextWatcher(ViewHolder holder) {
			mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * Calling setText from here fires this watcher again on the new text, so each rule below
		 * has to leave text it will not change a second time.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.toString().contains(".")) {// 表示是否已经输入了小数点
				// 数字保留两位小数
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {// 如果小数点后面的2为以后还有数字
					// Keeps the dot and two digits after it: "1.234" becomes "1.23", with the
					// cursor at the end.
					s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
					mHolder.edit_count.setText(s);
					mHolder.edit_count.setSelection(s.length());
				}
			}

			// A lone "." becomes "0." with the cursor after the dot.
			if (s.toString().trim().substring(0).equals(".")) {// 当第一位数输入的是字符串中,.按钮失效，并在前面添加0
				s = "0" + s;
				mHolder.edit_count.setText(s);
				mHolder.edit_count.setSelection(2);
			}

			// A leading zero not followed by a dot collapses the text to "0": "05" becomes "0".
			if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {// 当第1位是0，但第二位不是.时，只保留0
					mHolder.edit_count.setText(s.subSequence(0, 1));
					mHolder.edit_count.setSelection(1);
					return;
				}
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text sets count to 1 without changing the field; otherwise the parsed value is
			// capped at inventory, so "7" with inventory "5" gives count 5.
			int position = (Integer) mHolder.edit_count.getTag();
			if (null != s && !"".equals(s.toString())) {
				String temp = s.toString();
				double value = Double.valueOf(temp);
				if (0 == value) {
					notifyDataSetChanged();
				}
				if (value > Double.valueOf(data.get(position).inventory)) {
					Toast.makeText(context, R.string.decoration_has_no_inventory, Toast.LENGTH_SHORT).show();
					data.get(position).count = Double.valueOf(data.get(position).inventory);
					if (onCountChangeListener != null) {
						onCountChangeListener.onCountChange();
					}
				} else {
					data.get(position).count = value;
					if (onCountChangeListener != null) {
						onCountChangeListener.onCountChange();
					}
				}

			} else {
				data.get(position).count = 1;
				if (onCountChangeListener != null) {
					onCountChangeListener.onCountChange();
				}
			}
		}

	}
}
