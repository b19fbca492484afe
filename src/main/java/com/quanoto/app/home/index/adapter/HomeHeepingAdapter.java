/*
 * Adapter for a grid of GroupAttr items: each cell loads imgPath into the image and shows the
 * name. Recycled cells are reused, so every bind sets both views again.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.HomeIndexBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 首页家居栏目的格子（图片加名称）
 */
public class HomeHeepingAdapter extends BaseAdapter {

    private Context context;
    /**
     * 按引用持有调用方的集合，调用方原地修改后 notifyDataSetChanged 即可刷新
     */
    private List<HomeIndexBean.GroupAttr> list;

    public HomeHeepingAdapter(Context context, List<HomeIndexBean.GroupAttr> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed in must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; both views are then filled for every
        // position, so no stale content stays.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_templet_icon_item, null);
        }
        HomeIndexBean.GroupAttr groupAttr = list.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.img);
        TextView titleTv = (TextView) convertView.findViewById(R.id.title);
        // Image loading is handed to ImageLoaderManager, and a recycled view gets the new path on
        // each bind.
        ImageLoaderManager.getInstance(context).displayImage(groupAttr.imgPath, iv);
        titleTv.setText(groupAttr.name);
        return convertView;
    }
}
