package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.HomeMainItemBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 装修首页的效果图列表
 */
public class DecorationMainPictureAdapter extends BaseAdapter {

    private Context context;
    private List<HomeMainItemBean.GroupAttr> data;

    public DecorationMainPictureAdapter(Context context, List<HomeMainItemBean.GroupAttr> data) {
        this.context = context;
        this.data = data;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.decoration_main_picture_item, null);
        }
        HomeMainItemBean.GroupAttr attr = data.get(position);
        ImageLoaderManager.getInstance(context).displayImage(attr.imgPath, (ImageView) convertView.findViewById(R.id.iv_picture));
        ((TextView) convertView.findViewById(R.id.tv_picture_title)).setText(attr.title);
        ((TextView) convertView.findViewById(R.id.tv_picture_desc)).setText(attr.desc);
        return convertView;
    }
}
