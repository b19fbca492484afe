/*
 * Shows one row per specification group of a Product, each with a label and a grid of that group's
 * attribute tags. Tapping an unselected tag makes it the only selected tag in its group. The
 * adapter then gathers every selected tag across all groups into an "ids|names" string. refresh
 * passes that string to the RefreshCallBack and redraws the list, which builds fresh grid adapters
 * so the new selection shows.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.bean.Property;
import com.quanoto.app.home.decoration.bean.SpecAttr;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.AutoGridView;

import java.util.HashMap;
import java.util.Map;

public class DecorationPurchaseFilterAdapter extends BaseAdapter {
	private Map<String, String> selectedMap = new HashMap<String, String>();

	private Context mContext;
	private Product data;

	public DecorationPurchaseFilterAdapter(Context mContext,Product data) {
		this.data = data;
		this.mContext = mContext;
	}

	/**
	 * The callback is optional; the list is redrawn either way.
	 */
	public void refresh(String ids) {
		if (refreshCallBack != null)
			refreshCallBack.refreshCallBack(ids);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// data and data.pp must be non-null; a null specInfo gives no rows.
		return data.pp.specInfo == null ? 0 : data.pp.specInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return data.pp.specInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.decoration_item_tag_filter, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Property gInfo = (Property) getItem(position);
		// The group label gets a trailing colon, for example "Color:".
		holder.name.setText(gInfo.specItem + ":");
		// specAttrs must be non-null; a group with no attributes gets no new grid adapter.
		if (gInfo.specAttrs.size() != 0) {
			MyGridAdapter adapter = new MyGridAdapter(gInfo);
			holder.gridView.setAdapter(adapter);

		}
		return convertView;
	}

	public class ViewHolder {
		@Bind(R.id.type_name)
		TextView name;
		@Bind(R.id.gridView)
		AutoGridView gridView;
		View view;

		public ViewHolder(View view) {
			this.view = view;
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Grid of one group's tags; it reads and changes the isSelected flags on the Property's own
	 * SpecAttr objects, which getSelectedProperty later reads.
	 */
	public class MyGridAdapter extends BaseAdapter {
		Property info;

		public MyGridAdapter(Property property) {
			info = property;
		}

		@Override
		public int getCount() {
			return info.specAttrs.size();
		}

		@Override
		public Object getItem(int position) {
			return info.specAttrs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new view is inflated on each call, so no styling carries over from an earlier tag.
			View view = View.inflate(mContext, R.layout.decoration_item_tag,
					null);
			TextView tv = (TextView) view.findViewById(R.id.tv_tag);
			SpecAttr tt = info.specAttrs.get(position);
			if (tt == null || tv == null)
				return view;
			// Long values are cut: a 20-character value shows its first 15 characters plus "...",
			// while values of up to 18 characters show in full.
			if (tt.value.length() > 18) {
				tv.setText(tt.value.substring(0, 15) + "...");
			} else {
				tv.setText(tt.value);
			}
			if (tt.isSelected) {
				tv.setBackgroundResource(R.mipmap.bg_decoration_item_checked);
				tv.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SpecAttr attr = info.specAttrs.get(position);
					// Clicking the tag that is already selected does nothing; otherwise every tag
					// in this group is cleared first, which keeps one selection per group.
					if (!attr.isSelected) {
						for (SpecAttr otherAttr : info.specAttrs) {
							otherAttr.isSelected = false;
						}
						attr.isSelected = true;
						String ids = getSelectedProperty();
						LogUtils.d("ids::::"+ids);
						refresh(ids );
					}
				}
			});
			return view;
		}
	}

	private String getSelectedProperty() {
		String resultIds = "";
		String resultNames = "";
		// Walks the groups and their tags in list order; specInfo is non-null here because clicks
		// can come only from rows that exist.
		for (int i = 0; i < data.pp.specInfo.size(); i++) {
			for (int y = 0; y < data.pp.specInfo.get(i).specAttrs.size(); y++) {
				if (data.pp.specInfo.get(i).specAttrs.get(y).isSelected) {
					resultIds += "," + data.pp.specInfo.get(i).specAttrs.get(y).id;
					resultNames += "," + data.pp.specInfo.get(i).specAttrs.get(y).value;
				}
			}
		}
		// Each match adds a leading comma, so the first one is removed: picks with ids 3 and 7 and
		// values "Red" and "L" give "3,7|Red,L", and no picks give "|".
		if (resultIds.startsWith(",")) {
			resultIds = resultIds.substring(1);
		}
		if (resultNames.startsWith(",")) {
			resultNames = resultNames.substring(1);
		}
		return resultIds + "|" + resultNames;
	}

	private RefreshCallBack refreshCallBack;

	public void setRefreshCallBack(RefreshCallBack callBack) {
		refreshCallBack = callBack;
	}

	/**
	 * Receives the "ids|names" string after each selection change.
	 */
	public interface RefreshCallBack {
		public void refreshCallBack(String ids);
	}
}
