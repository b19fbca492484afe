/*
 * Shows housing-development listings, each with an image, title, district, average price, two
 * badge flags, a tag row and a nested expandable list of apartments. It follows the view-holder
 * flow: getView reuses a recycled row and its cached holder, or inflates a row and looks up its
 * views once, and then bindData refills the row from the current house. setData swaps in the new
 * list and redraws. For apartments, a bind builds a new HomefurnishingApartmentAdapter from the
 * house's list and building id and attaches it to the row's inner list.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.HouseBean.ResponseBody.Result.HouseDetail;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoNextLineView;
import com.quanoto.app.home.view.MyExpandableListView;

import java.util.List;

/**
 * 楼盘
 */
public class HomefurnishingHouseAdapter extends BaseAdapter {

	Context context;

	public List<HouseDetail> getData() {
		return data;
	}

	List<HouseDetail> data;

	public HomefurnishingHouseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Null is allowed and makes the count zero.
	 */
	public void setData(List<HouseDetail> data) {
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
		final HouseDetail house = data.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.rental_house, null);
			convertView.setTag(viewHolder);
			findViews(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindData(house, viewHolder);
		return convertView;
	}

	private void bindData(final HouseDetail house, final ViewHolder viewHolder) {
		// The image comes from locationMap appended directly to the server base URL, with no
		// scaling step and no Activity cast.
		ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + house.locationMap, viewHolder.imageView);
		if (!TextUtils.isEmpty(house.title)) {
			// Not cleared when title is empty, so a recycled row keeps the previous house's title.
			viewHolder.tvName.setText(house.title);
		}
		// County and business district must both be non-empty; e.g. county A and district B show
		// as A-B, and otherwise the text is cleared.
		if(!TextUtils.isEmpty(house.county) && !TextUtils.isEmpty(house.businessDistrict)) {
			viewHolder.tvName2.setText(house.county + "-" + house.businessDistrict);
		} else {
			viewHolder.tvName2.setText("");
		}
		if(!TextUtils.isEmpty(house.averagePrice)) {
			viewHolder.tvPrice.setText(house.averagePrice + "元/平米");
		} else {
			viewHolder.tvPrice.setText("");
		}
		// A badge shows only for the exact string 1; any other value, including null, hides it,
		// because equals is called on the literal.
		if ("1".equals(house.team_buyings_key)) {
			viewHolder.ivTuan.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivTuan.setVisibility(View.GONE);
		}
		if("1".equals(house.favourables_key)) {
			viewHolder.ivHui.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivHui.setVisibility(View.GONE);
		}
		bindTags(house, viewHolder);
		// When apartments exist, a new nested adapter is created on every bind, including rebinds
		// of recycled rows, and is given this house's apartments and building id.
		if (house.apatrments != null && house.apatrments.size() > 0) {
			HomefurnishingApartmentAdapter adapter = new HomefurnishingApartmentAdapter(context);
			adapter.setData(house.apatrments);
			adapter.setHouseId(house.buildingId);
			viewHolder.lvApartments.setAdapter(adapter);
			viewHolder.lvApartments.setVisibility(View.VISIBLE);
		} else {
			// With no apartments, the list is hidden; the adapter set by an earlier bind
			// stays attached to the recycled list.
			viewHolder.lvApartments.setVisibility(View.GONE);
		}
	}

	private void findViews(View convertView, ViewHolder viewHolder) {
		viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
		viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.name2);
		viewHolder.ivTuan = (ImageView) convertView.findViewById(R.id.tuan);
		viewHolder.ivHui = (ImageView) convertView.findViewById(R.id.huihui);
		viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.price);
		viewHolder.atTags = (AutoNextLineView) convertView.findViewById(R.id.house_tags);
		viewHolder.lvApartments = (MyExpandableListView) convertView
				.findViewById(R.id.house_apartments);
	}

	/**
	 * Tag chips read tag.tag and use the default text size; their padding and margins are raw
	 * pixels.
	 */
	private void bindTags(HouseDetail house, final ViewHolder viewHolder) {
		// clear tags left over from a recycled row
		viewHolder.atTags.removeAllViews();
		if (house.tags != null && house.tags.size() > 0) {
			for (Tag tag : house.tags) {
				TextView tv = new TextView(context);
				tv.setText(tag.tag);
				tv.setBackgroundResource(R.drawable.bg_lightgray_conner);
				tv.setPadding(9, 5, 9, 5);
				tv.setTextColor(context.getResources().getColor(
						R.color.color_a7a7a7));
				ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(8, 8, 8, 8);
				viewHolder.atTags.addView(tv, lp);
			}
		}
	}

	/**
	 * Caches the row's child views, including the nested apartment list, so rebinding skips
	 * findViewById.
	 */
	class ViewHolder {
		ImageView imageView;
		TextView tvName;
		TextView tvName2;
		TextView tvPrice;
		AutoNextLineView atTags;
		MyExpandableListView lvApartments;
		ImageView ivTuan;
		ImageView ivHui;
	}
}
