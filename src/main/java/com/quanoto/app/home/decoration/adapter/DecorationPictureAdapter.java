/*
 * Lists picture items, with each row showing the picture, its title, and the designer's name and
 * avatar. Tapping the avatar starts DesignerActivity with the row's PictureBean as the
 * "degist_info" extra, so PictureBean must be a type that Intent.putExtra accepts.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.activity.DesignerActivity;
import com.quanoto.app.home.decoration.bean.PictureBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.CircularImageView;

import java.util.List;

public class DecorationPictureAdapter extends BaseAdapter {
	Context context;
	List<PictureBean> list;

	public DecorationPictureAdapter(Context context,List<PictureBean> list){
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is the row count.
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A Holder is made only for a freshly inflated row and stored in its tag, so the tag
		// lookup that follows works for both new and recycled rows.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.decoration_picture_item_layout, null);
			Holder holder = new Holder();
			holder.iconTv = (ImageView) convertView.findViewById(R.id.icon);
			holder.descTv = (TextView) convertView.findViewById(R.id.desc);
			holder.digistHeaderIv = (CircularImageView) convertView.findViewById(R.id.digist_header);
			holder.digistNameTv = (TextView) convertView.findViewById(R.id.degist_name);
			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();
		PictureBean bean = list.get(position);
		// An empty title clears the text, so a recycled row does not keep the title of
		// an earlier item.
		if (!TextUtils.isEmpty(bean.title)) {
			holder.descTv.setText(bean.title);
		} else {
			holder.descTv.setText("");
		}
		ImageLoaderManager.getInstance().displayImage(bean.path,holder.iconTv);
		holder.digistNameTv.setText(bean.designName);
		ImageLoaderManager.getInstance().displayImage(bean.headPortrait,holder.digistHeaderIv);
		// The listener is set again on every bind, so a recycled row opens the designer for the
		// position it now shows.
		holder.digistHeaderIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, DesignerActivity.class);
				i.putExtra("degist_info", list.get(position));
				context.startActivity(i);
			}
		});
		return convertView;
	}

	/**
	 * Holds the four views of a row, so getView looks them up only when it inflates a row.
	 */
	class Holder {
		public ImageView iconTv;
		public TextView descTv;
		public CircularImageView digistHeaderIv;
		public TextView digistNameTv;
	}
}
