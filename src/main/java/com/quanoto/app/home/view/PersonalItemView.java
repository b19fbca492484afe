/*
 * Builds a settings-style row whose content comes from XML attributes read once in the
 * constructor. The show_type attribute picks one of three sections of the inflated layout. Type 0
 * is a horizontal row with a left icon, left text, right text and right icon; type 1 is two
 * stacked texts; type 2 is an image above a text. initView shows the chosen section and looks up
 * only that section's views, and initText then fills the horizontal row. Each public setter works
 * only on views found for its own type, so call it only on an item built with the matching
 * show_type.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.quanoto.app.home.R;

public class PersonalItemView extends LinearLayout {
	LinearLayout ll_horizontal;
	LinearLayout ll_type_1;
	LinearLayout ll_type_2;
	int showType = 0;

	ImageView iv_left;
	TextView tv_left;
	TextView tv_right;
	ImageView iv_right;

	TextView tv_top;
	TextView tv_bottom;

	ImageView img_top;
	TextView tv_bottom_2;

	CharSequence left_text;
	CharSequence right_text;
	CharSequence top_text;

	int left_img;
	int right_img;
	int right_text_color;
	int img_topId;
	float leftTextSize;

	public PersonalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before inflation because initView depends on showType, and the array
		// is recycled once every value has been copied into fields.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
		left_text = array.getText(R.styleable.PersonalItemView_left_text);
		right_text = array.getText(R.styleable.PersonalItemView_right_text);
		left_img = array.getResourceId(R.styleable.PersonalItemView_left_img, 0);
		right_img = array.getResourceId(R.styleable.PersonalItemView_right_img, 0);
		// If the attribute is absent, the right text color falls back to the color_999999
		// resource.
		right_text_color = array.getColor(R.styleable.PersonalItemView_right_text_color, getResources().getColor(R.color.color_999999));
		showType = array.getInt(R.styleable.PersonalItemView_show_type, 0);
		img_topId = array.getResourceId(R.styleable.PersonalItemView_img_top, 0);
		// The default left text size is 18 sp converted to pixels, since getDimension also returns
		// pixels.
		leftTextSize = array.getDimension(R.styleable.PersonalItemView_left_text_size, DensityUtil.sp2px(getContext(), 18));
		array.recycle();
		initView();
		initText();
	}

	public PersonalItemView(Context context) {
		// With null attrs every attribute takes its default, so showType is 0 and the horizontal
		// row is used.
		this(context, null);
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with this view as the parent, so the three sections become children of this
		// item.
		inflater.inflate(R.layout.item_personal_normal, this);
		
		ll_horizontal = (LinearLayout)findViewById(R.id.ll_horizontal);
		ll_type_1 = (LinearLayout)findViewById(R.id.ll_type_1);
		ll_type_2 = (LinearLayout)findViewById(R.id.ll_type_2);
		
		if(showType == 0){
			ll_horizontal.setVisibility(View.VISIBLE);
			ll_type_1.setVisibility(View.GONE);
			ll_type_2.setVisibility(View.GONE);

			tv_left = (TextView) findViewById(R.id.tv_left);
			tv_right = (TextView) findViewById(R.id.tv_right);

			iv_left = (ImageView) findViewById(R.id.iv_left);
			iv_right = (ImageView) findViewById(R.id.iv_right);
			
			// The size is set on the paint in pixels; a size of zero keeps the layout's own text
			// size.
			if (leftTextSize != 0) {
				tv_left.getPaint().setTextSize(leftTextSize);
			}
		}else if(showType == 1){
			ll_horizontal.setVisibility(View.GONE);
			ll_type_1.setVisibility(View.VISIBLE);
			ll_type_2.setVisibility(View.GONE);

			tv_top = (TextView) findViewById(R.id.tv_top);
			tv_bottom = (TextView) findViewById(R.id.tv_bottom);
			// left_text is reused as the lower text for this type; the upper text comes later
			// through setTop_text.
			if(left_text != null){
				tv_bottom.setText(left_text);
			}
		}else if(showType == 2){
			ll_horizontal.setVisibility(View.GONE);
			ll_type_1.setVisibility(View.GONE);
			ll_type_2.setVisibility(View.VISIBLE);

			img_top = (ImageView) findViewById(R.id.img_top);
			if(img_topId != 0){
				img_top.setImageResource(img_topId);
			}
			tv_bottom_2 = (TextView) findViewById(R.id.tv_bottom_2);
			if(left_text != null){
				tv_bottom_2.setText(left_text);
			}
		}

		setBackgroundResource(R.drawable.bg_press_normal_white);
	}

	public void initText() {
		// Only the horizontal type is filled here; types 1 and 2 already got their text and image
		// in initView.
		if(showType == 0){
			setLeftText(left_text);
			setRightText(right_text);
			// A resource id of 0 means no left icon was given, so the image is hidden.
			if (left_img == 0) {
				iv_left.setVisibility(View.GONE);
			} else {
				iv_left.setVisibility(View.VISIBLE);
				iv_left.setImageResource(left_img);
			}
			setRightIcon(right_img);
		}
	}
	
	public void setTop_text(String text){
		this.top_text = text;
		// Null or empty text hides the top text; tv_top is looked up only for show_type 1.
		if(TextUtils.isEmpty(text)){
			tv_top.setVisibility(View.GONE);
		}else{
			tv_top.setVisibility(View.VISIBLE);
			tv_top.setText(text);
		}
	}

	public void setLeftText(CharSequence leftText) {
		if (TextUtils.isEmpty(leftText)) {
			tv_left.setVisibility(View.GONE);
		} else {
			tv_left.setVisibility(View.VISIBLE);
			tv_left.setText(leftText);
		}
	}

	public void setRightText(CharSequence rightText) {
		if (TextUtils.isEmpty(rightText)) {
			tv_right.setVisibility(View.GONE);
		} else {
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText(rightText);
			// The attribute color is applied on every non-empty setRightText, so a color set
			// through setRightTextColor is replaced the next time text is set.
			tv_right.setTextColor(right_text_color);
		}
	}

	public TextView getRightTextView() {
		return tv_right;
	}

	public void setRightIcon(int resId) {
		// An id of 0 hides the icon, which lets a caller remove an icon that was shown before.
		if (resId == 0) {
			iv_right.setVisibility(View.GONE);
		} else {
			iv_right.setVisibility(View.VISIBLE);
			iv_right.setImageResource(resId);
		}
	}

	public void setRightTextClickListener(final OnClickListener listener) {
		tv_right.setOnClickListener(listener);
	}

	public void setRightTextColor(int color) {
		tv_right.setTextColor(color);
	}
}
