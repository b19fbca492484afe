/*
 * Shows a fixed grid of four cells, filled from the list entries after the first with name, price
 * and image. The constructor and setList copy the entries into the adapter's own list.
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

public class MainTemplet18Adapter1 extends BaseAdapter {

	Context context;

	List<SubModuleIfno> list = new ArrayList<SubModuleIfno>();

	public MainTemplet18Adapter1(Context context, List<SubModuleIfno> list) {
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
		// The cell count stays 4 whatever the list size.
		return 4;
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
		View view = View.inflate(context,
				R.layout.main_templet18_item_layout1, null);

		ImageView iv = (ImageView) view.findViewById(R.id.img);
		TextView titleTv = (TextView) view.findViewById(R.id.title);
		TextView priceTv = (TextView) view.findViewById(R.id.price);
		// A cell is filled only when entry position+1 exists. For example, with 3 entries, cells 0
		// and 1 are filled and cells 2 and 3 show the bare layout.
		if (list.size() > position + 1) {

			titleTv.setText(list.get(position+1).name);

			priceTv.setText(list.get(position+1).price);

			ImageLoaderManager.getInstance(context).displayImage(
					list.get(position+1).image, iv);
		}
		return view;
	}

}
