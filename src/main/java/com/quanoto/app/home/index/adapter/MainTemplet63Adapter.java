/*
 * Builds new-user product cells from every list entry after the first, each with an image, sale
 * price, struck-through old price and name. The constructor and setList copy into an owned list,
 * and setList triggers a redraw. getCount is size minus one, so cell p binds entry p+1; getView
 * inflates a new view on each call, and a failed lookup is thrown to the caller.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.graphics.Paint;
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

/**
 * 新人专享模板
 */
public class MainTemplet63Adapter extends BaseAdapter {
    Context context;
    List<SubModuleIfno> list = new ArrayList<>();

    public MainTemplet63Adapter(Context context, List<SubModuleIfno> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
    }

    public void setList(List<SubModuleIfno> list) {
        this.list.clear();
        ;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must hold the header; 4 entries give 3 cells bound to indices 1 to 3.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated each time; convertView is ignored.
        View view = View.inflate(context, R.layout.main_templet63_item, null);
        // position+1 skips the header; the list.get(position + 1) calls below read this same entry
        // again.
        SubModuleIfno info = list.get(position + 1);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView newPriceTv = (TextView) view.findViewById(R.id.sellPrice);
        TextView oldPriceTv = (TextView) view.findViewById(R.id.originalPrice);
        ImageView iv = (ImageView) view.findViewById(R.id.cover);
        ImageLoaderManager.getInstance(context).displayImage(info.image, iv);
        newPriceTv.setText(list.get(position + 1).price);
        // setFlags replaces the whole paint flag set with strike-through only.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTv.setText(list.get(position + 1).oldPrice);
        title.setText(list.get(position + 1).name);
        return view;
    }

}
