/*
 * Lists the entries of a module after the first in a RecyclerView, each card showing price,
 * struck-through original price and image, with the divider hidden on the last card. Taps report
 * the card's position to the public listener field. The constructor and setList copy the entries
 * into the adapter's own list.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class MainTemplet20Adapter extends RecyclerView.Adapter<MainTemplet20Adapter.MyHolder> {

	Context context;
	/**
	 * Assigned directly by the caller. Taps are ignored while it is null.
	 */
	public ItemClickListener listener;

	List<SubModuleIfno> list = new ArrayList<SubModuleIfno>();

	public MainTemplet20Adapter(Context context, List<SubModuleIfno> list) {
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
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so the card's root layout parameters from XML are not
		// applied.
		View view = View
				.inflate(context, R.layout.main_templet20_item_layout, null);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyHolder holder,final int position) {

		// Reports the adapter position, which is one less than the entry's index in list. For
		// example, tapping the first card reports 0 for entry 1.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(listener!=null)
				{
					listener.itemClick(position);
				}

			}
		});

		holder.newPriceTv.setText(list.get(position+1).price);
		// Strikes through the original price so it reads as the former price.
		holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.oldPriceTv.setText(list.get(position+1).originalprice);
		ImageLoaderManager.getInstance(context).displayImage(list.get(position+1).image, holder.imgIv);

		// Both branches set visibility because holders are recycled; otherwise a reused last card
		// would keep its divider hidden elsewhere.
		if(position==getItemCount()-1)
		{
			holder.divider.setVisibility(View.GONE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		// The first entry is left out, so 6 entries give 5 cards.
		return list.size()-1;
	}

	public class MyHolder extends RecyclerView.ViewHolder {
		public TextView newPriceTv;
		public TextView oldPriceTv;
		public ImageView imgIv;
		public View divider;

		public MyHolder(View itemView) {
			super(itemView);

			newPriceTv = (TextView) itemView.findViewById(R.id.new_price);
			oldPriceTv = (TextView) itemView.findViewById(R.id.old_price);
			imgIv = (ImageView) itemView.findViewById(R.id.img);
			divider = itemView.findViewById(R.id.divider);
		}
	}

	public interface ItemClickListener {
		void itemClick(int position);
	}
}
