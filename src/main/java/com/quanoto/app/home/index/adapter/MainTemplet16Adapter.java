/*
 * Shows every entry of a module list except the first, one item per entry with image, name, price,
 * subtitle and proportion. The constructor and setList copy the entries into the adapter's own
 * list, and setList then refreshes.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class MainTemplet16Adapter extends BaseAdapter {

	Context context;

	List<SubModuleIfno> list = new ArrayList<SubModuleIfno>();

	public MainTemplet16Adapter(Context context, List<SubModuleIfno> list) {
		this.context = context;
		this.list.clear();
		this.list.addAll(list);
	}

	public void setList(List<SubModuleIfno> list) {
		this.list.clear();
		this.list.addAll(list);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The first entry is left out. For example, 5 entries give 4 items, and item 0 shows entry
		// 1.
		return list.size() - 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for each item; convertView is not reused.
		View view = View.inflate(context,
				R.layout.main_templet16_item_layout, null);

		ImageView iv = (ImageView) view.findViewById(R.id.img);
		// The offset position+1 maps item indexes back to list entries past the first.
		ImageLoaderManager.getInstance(context).displayImage(list.get(position+1).image, iv);

		TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
		TextView priceTv = (TextView) view.findViewById(R.id.price_tv);
		TextView descTv = (TextView) view.findViewById(R.id.desc_tv);
		TextView araeTv = (TextView) view.findViewById(R.id.arae_tv);
		SubModuleIfno info=list.get(position+1);
		titleTv.setText(info.name);
		priceTv.setText(info.price);
		descTv.setText(info.subtitle);
		araeTv.setText(info.proportion);
		
		
		
		return view;
	}

}
