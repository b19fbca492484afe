/*
 * Lists appliance goods as rows with image, name and price. setData stores the list and refreshes.
 * getView reuses recycled rows through a ViewHolder kept as the view tag, then binds the item. A
 * null list gives a count of zero, so rows are not requested before data is set.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.CommentNewApplicanceBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.ImageViewWithBorder;

import java.util.List;

public class HomefurnishingCommentHomeApplicanceAdapter extends BaseAdapter {
	Context context;
	List<CommentNewApplicanceBean> data;

	public List<CommentNewApplicanceBean> getData() {
		return data;
	}

	public HomefurnishingCommentHomeApplicanceAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<CommentNewApplicanceBean> data) {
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
		CommentNewApplicanceBean homeapplicance = data.get(position);

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.adapter_layout_of_comment_homeappliance, null);
			// The holder is tagged when the row is created, so a recycled convertView yields it
			// again in the else branch.
			convertView.setTag(viewHolder);
			findViews(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindData(homeapplicance, viewHolder);

		return convertView;
	}

	class ViewHolder {
		ImageViewWithBorder imageView;
		TextView tvName;
		TextView tvPrice;
		TextView tv_home_appliance_price_people_tag;
	}

	private void findViews(View convertView, ViewHolder viewHolder) {
		viewHolder.imageView = (ImageViewWithBorder) convertView
				.findViewById(R.id.iv_home_appliance_iv);
		viewHolder.tvName = (TextView) convertView
				.findViewById(R.id.tv_home_appliance_name);
		viewHolder.tvPrice = (TextView) convertView
				.findViewById(R.id.tv_home_appliance_price);
		viewHolder.tv_home_appliance_price_people_tag = (TextView) convertView
				.findViewById(R.id.tv_home_appliance_price_people_tag);
	}

	/**
	 * Each field is set both ways, shown or hidden, because the holder may come from a row that
	 * showed another item.
	 */
	private void bindData(CommentNewApplicanceBean homeapplicance,
			ViewHolder viewHolder) {
		// The image is loaded from the item's main photo path through the shared loader.
		ImageLoaderManager.getInstance(context).displayImage(
				homeapplicance.goodsMainPhotoPath, viewHolder.imageView);
		if (!TextUtils.isEmpty(homeapplicance.goodsName)) {
			viewHolder.tvName.setText(homeapplicance.goodsName);
			viewHolder.tvName.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvName.setVisibility(View.GONE);
		}

		// The price and its companion tag share one condition, so they are shown or hidden
		// together.
		if (!TextUtils.isEmpty(homeapplicance.goodsCurrentPrice)) {
			viewHolder.tvPrice
					.setText(homeapplicance.goodsCurrentPrice);
			viewHolder.tvPrice.setVisibility(View.VISIBLE);
			viewHolder.tv_home_appliance_price_people_tag.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvPrice.setVisibility(View.GONE);
			viewHolder.tv_home_appliance_price_people_tag.setVisibility(View.GONE);
		}
	}
}
