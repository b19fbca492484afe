/*
 * Builds at most six grid cells from the entries after the first list entry, each showing a title,
 * subtitle and image. The constructor and setList copy into an owned list, and setList triggers a
 * redraw. getView inflates a new cell on each call and logs any exception, returning the layout
 * however far it was filled.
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
import com.quanoto.app.home.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTemplet57Adapter extends BaseAdapter {
    Context context;
    List<SubModuleIfno> list=new ArrayList<>();
    public MainTemplet57Adapter(Context context, List<SubModuleIfno> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
    }

    public void setList(List<SubModuleIfno> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        //这里存在三种场景 一 条目 小于8个，二 等于8个，三 大于8个（大于8也只显示6个）
        //条目的个数是集合size-1
        return list.size()<8?list.size()-1:6;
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
        View view =View.inflate(context,R.layout.main_templet57_item,null);
        try {
            // position+1 skips the header entry; with at most six cells, indices 1 to 6 are read.
            SubModuleIfno info=list.get(position+1);
            TextView titleTv= (TextView) view.findViewById(R.id.title);
            TextView descTv= (TextView) view.findViewById(R.id.des);
            ImageView iv= (ImageView) view.findViewById(R.id.iv);
            titleTv.setText(info.name);
            descTv.setText(info.subtitle);
            ImageLoaderManager.getInstance(context).displayImage(info.image,iv);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return view;
    }
}
