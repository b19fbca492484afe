/*
 * Shows second-hand house listings in a ListView with the same recycle-and-bind flow. getView
 * reuses a row and its cached ViewHolder when one is offered; otherwise it inflates a row and
 * looks up its views once, and then bindData fills the row. setData replaces the list and redraws;
 * before that the count is zero. Besides title, total price, layout and tags, each row shows a
 * unit price computed from the total price and area strings.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.NewSecondHouse;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;

import java.math.BigDecimal;
import java.util.List;

public class HomefurnishingCommentSecondHandHouseAdapter extends BaseAdapter {

	Context context;

	public List<NewSecondHouse> getData() {
		return data;
	}

	List<NewSecondHouse> data;

	public HomefurnishingCommentSecondHandHouseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Accepts null, which makes getCount return zero.
	 */
	public void setData(List<NewSecondHouse> data) {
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
		final NewSecondHouse house = data.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.adapter_layout_of_comment_secondhandhouse, null);
			convertView.setTag(viewHolder);
			findViews(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindData(house, viewHolder);
		return convertView;
	}

	private void bindData(final NewSecondHouse house,
			final ViewHolder viewHolder) {
		// The context must be an Activity because of this cast; any other context throws
		// ClassCastException.
		String url = InterfaceMethod.TFS_SERVER_URL + UIUtil.getScaleHouseImage((Activity)context,house.realImg);
		ImageLoaderManager.getInstance(context).displayImage(url, viewHolder.imageView);

		if (!TextUtils.isEmpty(house.title)) {
			viewHolder.tvName.setText(house.title);
		} else {
			viewHolder.tvName.setText("");
		}
		// The total price string is shown with a 万 suffix; when it is empty the price view is
		// hidden.
		if(!TextUtils.isEmpty(house.amounts)){
			viewHolder.tvPrice.setText(house.amounts+"万");
			viewHolder.tvPrice.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvPrice.setVisibility(View.GONE);
		}
		//房屋面积信息
		if(!TextUtils.isEmpty(house.room)){
			// Only room is checked; e.g. room 3, hall 2, area 120, floor 8 and floorsum 30 give
			// 3室2厅-120平米-8/30层.
			viewHolder.tvType.setText(house.room + "室" + house.hall + "厅-"
					+ house.area + "平米-" + house.floor + "/" + house.floorsum
					+ "层");
			viewHolder.tvType.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvType.setVisibility(View.GONE);
		}
		//显示单价信息
		viewHolder.second_hand_house_single_price.setText("");
		if(!TextUtils.isEmpty(house.amounts) && !TextUtils.isEmpty(house.area)) {
			// Divides the total price by the area and rounds half-up to two decimals: amounts 250
			// and area 90 give 2.7777…, which becomes 2.78. A zero area gives an infinite or NaN
			// double, which the BigDecimal constructor rejects with NumberFormatException. That
			// exception and any non-numeric string are caught, and the text stays empty.
			try{
				double area = Double.parseDouble(house.area);
				double price = Double.parseDouble(house.amounts);
				// area is overwritten with the quotient, so from here on it holds the price per
				// unit area, not the area.
				area = price/area;
				// BigDecimal(double) takes the exact binary value of the quotient, so rounding
				// works on that value and not on a decimal string.
				BigDecimal bd = new BigDecimal(area);
				area = bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				viewHolder.second_hand_house_single_price.setText(CommonUtils.doubleToStr(area)+"万/㎡");
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		// Only the text is set and visibility is never changed, so the view stays as the layout
		// defines even when the position is empty.
		viewHolder.tvPos.setText(house.position);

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
		viewHolder.tvName = (TextView) convertView
				.findViewById(R.id.second_hand_house_name);
		viewHolder.huihui = (TextView) convertView.findViewById(R.id.huihui);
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
		viewHolder.second_hand_house_single_price = (TextView) convertView.findViewById(R.id.second_hand_house_single_price);
	}

	/**
	 * Clears the tag row, then rebuilds the tag chips with 12sp text; their padding and margins
	 * are raw pixels.
	 */
	private void bindTags(NewSecondHouse house,
			final ViewHolder viewHolder) {
		// clear tags left over from a recycled row
		viewHolder.atTags.removeAllViews();
		if (house.tags != null && house.tags.size() > 0) {
			for (int i = 0; i < house.tags.size(); i++) {
				TextView tv = new TextView(context);
				tv.setText(house.tags.get(i).tagName);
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

	class ViewHolder {
		ImageView imageView;
		TextView huihui;
		TextView tvName;
		TextView tvPrice;
		TextView tvType;
		TextView tvPos;
		TextView tvSellPosint;
		AutoNextLineView atTags;
		TextView second_hand_house_single_price;
	}
}
