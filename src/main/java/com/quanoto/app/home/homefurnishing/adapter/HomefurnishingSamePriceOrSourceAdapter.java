/*
 * Feeds an AdapterView with rows built from a list of SamePriceOrNearby.HouseInfo entries and a
 * mode string. setData swaps in a new list and mode, then calls notifyDataSetChanged so the host
 * asks getCount and getView again. getView inflates a row only when no recycled view is offered,
 * caches its children in a ViewHolder kept as the view's tag, and hands the entry to bindData.
 * bindData fills image, name, county, price, area, coupon icon and sale state, with name
 * truncation and price unit chosen by the mode, and ends with bindTags, which rebuilds the row's
 * feature chips.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.Feature;
import com.quanoto.app.home.homefurnishing.bean.SamePriceOrNearby;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingSamePriceOrSourceAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list, so getCount is 0 and no row is bound before setData supplies both
	 * list and mode.
	 */
	List<SamePriceOrNearby.HouseInfo> data = new ArrayList<SamePriceOrNearby.HouseInfo>();

	/**
	 * Returns the adapter's own list, not a copy; a caller that changes it must call
	 * notifyDataSetChanged for the rows to follow.
	 */
	public List<SamePriceOrNearby.HouseInfo> getData() {
		return data;
	}

	Context context;
	/**
	 * Mode read on every bind: "0" shortens long names and uses each entry's own price unit, "1"
	 * and "2" append fixed units, any other value appends none.
	 */
	private String type;

	public HomefurnishingSamePriceOrSourceAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Keeps a reference to the given list rather than a copy, and sets the mode before the refresh
	 * so the redraw binds with the new mode.
	 */
	public void setData(List<SamePriceOrNearby.HouseInfo> data, String type) {
		this.data = data;
		this.type = type;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the entry, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SamePriceOrNearby.HouseInfo house = data.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// A fresh row is inflated without a parent; the holder is tagged before findViews
			// fills it, which works because the tag refers to the same object.
			convertView = View.inflate(context, R.layout.adapter_layout_of_comment_newhouse, null);
			convertView.setTag(viewHolder);
			findViews(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled row still shows the last entry bound to it, so the two promo layouts are
			// set GONE before bindData sets the views it uses.
			viewHolder.ll_huihui.setVisibility(View.GONE);
			viewHolder.ll_tuantuan.setVisibility(View.GONE);
		}

		bindData(house, viewHolder);

		return convertView;
	}

	private void bindData(SamePriceOrNearby.HouseInfo house, ViewHolder viewHolder) {
		String url = UIUtil.getScaleImageUrl(house.goodsMainPhotoPath, "500:375");

		ImageLoaderManager.getInstance(context).displayImage(url,
				viewHolder.imageView);
		if (!TextUtils.isEmpty(house.houseName)) {
			// Only in mode "0" are names over 11 characters cut to their first 10 plus "...": a
			// 14-character name shows 10 characters and the dots, while an 11-character name goes
			// to the else branch and is shown whole.
			if (house.houseName.length() > 11 && type.equals("0")) {
				viewHolder.tvName.setText(house.houseName.substring(0, 10)
						+ "...");
			} else {
				// Single line with end ellipsis lets the TextView clip long names itself; these
				// settings remain on the view when it is recycled.
				viewHolder.tvName.setSingleLine(true);
				viewHolder.tvName.setEllipsize(TextUtils.TruncateAt.END);
				viewHolder.tvName.setText(house.houseName);
			}
		} else {
			// Clears a name left from a recycled row when the entry has none.
			viewHolder.tvName.setText("");
		}

		if(!TextUtils.isEmpty(house.countyName)){
			viewHolder.tvName2.setText(house.countyName);
			viewHolder.tvName2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvName2.setVisibility(View.GONE);

		}
		// Example: skuAverPrice "350" shows "350万" in mode "1", "350元/月" in mode "2", and "350"
		// plus skuAverPriceUnit in mode "0"; with no price the whole price block is hidden.
		if (!TextUtils.isEmpty(house.skuAverPrice)) {
			String unit = "";
			if (type.equals("0")) {
				if(!TextUtils.isEmpty(house.skuAverPriceUnit)){
					unit = house.skuAverPriceUnit;
				} else {
					unit = "";
				}
			} else if (type.equals("1")) {
				unit = "万";
			} else if (type.equals("2")) {
				unit = "元/月";
			}
			viewHolder.tvPrice.setText(house.skuAverPrice + unit);
			viewHolder.ll_price.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ll_price.setVisibility(View.GONE);
		}

		//户型面积
		viewHolder.tv_area.setText(house.houseType + "  " + house.houseArea  + "㎡");

		//优惠
		if (!TextUtils.isEmpty(house.ecouponMsgs)) {
			// The coupon icon shows whenever ecouponMsgs is non-empty; the message text itself is
			// not put on screen here.
			viewHolder.hui.setVisibility(View.VISIBLE);
		} else {
			viewHolder.hui.setVisibility(View.GONE);
		}

		//属性--1--在售 2--待售， 3--售罄
		if(!TextUtils.isEmpty(house.saleState)) {
			String sell = "";
			// A non-empty code other than 1, 2 or 3 leaves the label visible with empty text.
			if("1".equals(house.saleState)){
				sell = "在售";
			} else if("2".equals(house.saleState)){
				sell = "待售";
			} else if("3".equals(house.saleState)){
				sell = "售罄";
			}
			viewHolder.sellSate.setText(sell);
			viewHolder.sellSate.setVisibility(View.VISIBLE);
		} else {
			viewHolder.sellSate.setVisibility(View.GONE);
		}

		bindTags(house, viewHolder);
	}

	private void findViews(View convertView, ViewHolder viewHolder) {
		viewHolder.imageView = (ImageView) convertView
				.findViewById(R.id.imageview);
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
		viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.name2);
		viewHolder.hui = (ImageView) convertView.findViewById(R.id.hui);
		viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.price);
		viewHolder.atTags = (AutoNextLineView) convertView
				.findViewById(R.id.house_tags);
		viewHolder.tv_youhui = (TextView) convertView
				.findViewById(R.id.tv_youhui);
		viewHolder.tv_tuangou = (TextView) convertView
				.findViewById(R.id.tv_tuangou);
		viewHolder.ll_huihui = (LinearLayout) convertView
				.findViewById(R.id.ll_huihui);
		viewHolder.ll_tuantuan = (LinearLayout) convertView
				.findViewById(R.id.ll_tuantuan);
		viewHolder.ll_price = (RelativeLayout) convertView.findViewById(R.id.ll_price);
		viewHolder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);

		//售卖状态
		viewHolder.sellSate = (TextView) convertView.findViewById(R.id.tv_tag_saling);
	}

	/**
	 * Empties the tag container before adding one 12sp grey label per Feature, so a recycled row
	 * never keeps chips from its previous entry; a null or empty list hides the container instead.
	 */
	private void bindTags(SamePriceOrNearby.HouseInfo house, ViewHolder viewHolder) {
		if (house.features != null && house.features.size() > 0) {
			viewHolder.atTags.setVisibility(View.VISIBLE);
			viewHolder.atTags.removeAllViews();
			for (Feature tag : house.features) {
                TextView textView = new TextView(context);
                textView.setText(tag.name);
                textView.setTextSize(12);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                // setPadding and setMargins take raw pixels, so these spacings do not scale with
                // screen density, unlike the sp text size.
                textView.setPadding(6, 0, 6, 0);
                textView.setTextColor(context.getResources().getColor(
                        R.color.color_999999));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                viewHolder.atTags.addView(textView, lp);
			}
		} else {
			viewHolder.atTags.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches the row's child views looked up once in findViews, so reused rows skip findViewById.
	 */
	class ViewHolder {
		ImageView imageView;
		TextView tvName;
		TextView tvName2;
		ImageView hui;
		TextView tvPrice;
		AutoNextLineView atTags;
		TextView tv_youhui;
		TextView tv_tuangou;
		LinearLayout ll_huihui;
		LinearLayout ll_tuantuan;

		RelativeLayout ll_price;
		TextView tv_area;

		TextView sellSate;
		TextView tv_tag_saling;
	}
}
