/*
 * Shows rental listings in a ListView using the view-holder pattern. getView inflates a row only
 * when no recycled one is given, findViews stores its child views in a ViewHolder kept as the view
 * tag, and bindData then fills every field for the current house. Data arrives through setData,
 * which replaces the list and triggers a redraw; until then the count is zero. Because rows are
 * recycled, each bind sets both the shown and the hidden state of optional views, so nothing leaks
 * from the previous house.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.CommentRentalHouseBean.RentalHouseDetail;
import com.quanoto.app.home.homefurnishing.bean.CommentRentalHouseBean.Tags;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

public class HomefurnishingCommentRentalHouseAdapter extends BaseAdapter {

	Context context;

	/**
	 * Returns the list by reference, or null before setData has been called.
	 */
	public List<RentalHouseDetail> getData() {
		return data;
	}

	List<RentalHouseDetail> data;

	public HomefurnishingCommentRentalHouseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Passing null is allowed; getCount then reports zero.
	 */
	public void setData(List<RentalHouseDetail> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final RentalHouseDetail house = data.get(position);
		// A null convertView means no recycled row is available. The holder is attached with
		// setTag so a later reuse can get it back with getTag and skip the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.adapter_layout_of_comment_rentalhouse, null);
			convertView.setTag(viewHolder);
			findViews(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindData(house, viewHolder);
		return convertView;
	}

	private void bindData(final RentalHouseDetail house,
			final ViewHolder viewHolder) {
		// The context must be an Activity because it is cast for the image scaling helper; any
		// other context throws ClassCastException here.
		String url = InterfaceMethod.TFS_SERVER_URL + UIUtil.getScaleHouseImage((Activity)context,house.realImg);
		ImageLoaderManager.getInstance(context).displayImage(url, viewHolder.imageView);

		if (!TextUtils.isEmpty(house.title)) {
			viewHolder.tvName.setText(house.title);
		} else {
			viewHolder.tvName.setText("");
		}
		// When amounts is empty, the whole price container is hidden, not just the text.
		if(!TextUtils.isEmpty(house.amounts)){
			viewHolder.ll_rental_price.setVisibility(View.VISIBLE);
			viewHolder.tvPrice.setText(house.amounts);
		}else{
			viewHolder.ll_rental_price.setVisibility(View.GONE);
		}

		// Only room is tested; the other fields are joined as they are, e.g. room 2, hall 1, area
		// 89, floor 5 and floorsum 18 give 2室1厅-89㎡-5/18层.
		if(!TextUtils.isEmpty(house.room)){
			viewHolder.tvType.setVisibility(View.VISIBLE);
			viewHolder.tvType.setText(house.room + "室" + house.hall + "厅-"
					+ house.area + "㎡-" + house.floor + "/" + house.floorsum
					+ "层");
		}else{
			viewHolder.tvType.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(house.position)) {
			viewHolder.tvPos.setText(house.position);
			viewHolder.tvPos.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvPos.setVisibility(View.GONE);
		}
		// Set on every bind with no empty check, so a recycled row always shows the current
		// house's selling point.
		viewHolder.tvSellPosint.setText(house.sellingPoint);

		if(!TextUtils.isEmpty(house.privilege)){
			viewHolder.huihui.setVisibility(View.VISIBLE);
		}else{
			viewHolder.huihui.setVisibility(View.GONE);
		}
		bindTags(house, viewHolder);
	}

	private void findViews(View convertView, ViewHolder viewHolder) {
		viewHolder.imageView = (ImageView) convertView
				.findViewById(R.id.second_hand_house_iv);
		viewHolder.huihui = (TextView) convertView.findViewById(R.id.huihui);
		viewHolder.tvName = (TextView) convertView
				.findViewById(R.id.second_hand_house_name);
		viewHolder.tvPrice = (TextView) convertView
				.findViewById(R.id.second_hand_house_price);
		viewHolder.tvType = (TextView) convertView
				.findViewById(R.id.second_hand_house_type);
		viewHolder.tvPos = (TextView) convertView
				.findViewById(R.id.second_hand_house_pos);
		viewHolder.atTags = (AutoNextLineView) convertView
				.findViewById(R.id.second_hand_house_tags);
		viewHolder.tvSellPosint = (TextView) convertView
				.findViewById(R.id.second_hand_house_sell_point);
		viewHolder.ll_rental_price = (LinearLayout) convertView
				.findViewById(R.id.ll_rental_price);
	}

	/**
	 * Tag chips are new TextViews built on each bind with 12sp text; their padding and margins are
	 * raw pixels.
	 */
	private void bindTags(RentalHouseDetail house,
			final ViewHolder viewHolder) {
		// clear tags left over from a recycled row
		viewHolder.atTags.removeAllViews();
		if (house.tags != null && house.tags.size() > 0) {
			for (Tags tag : house.tags) {
				TextView tv = new TextView(context);
				tv.setText(tag.tagName);
				tv.setTextSize(12);
				tv.setBackgroundResource(R.drawable.bg_lightgray_conner);
				tv.setPadding(6, 0, 6, 0);
				tv.setTextColor(context.getResources().getColor(
						R.color.color_666666));
				ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(8, 8, 8, 8);
				viewHolder.atTags.addView(tv, lp);
			}
		}
	}

	/**
	 * Holds the child views looked up once per inflated row, so rebinds avoid findViewById.
	 */
	class ViewHolder {
		ImageView imageView;
		TextView huihui;
		TextView tvName;
		TextView tvPrice;
		TextView tvType;
		TextView tvPos;
		TextView tvSellPosint;
		LinearLayout ll_rental_price;
		AutoNextLineView atTags;
	}
}
