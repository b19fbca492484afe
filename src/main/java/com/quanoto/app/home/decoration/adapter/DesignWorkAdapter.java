package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.PictureBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 设计师的作品列表
 */
public class DesignWorkAdapter extends BaseAdapter {

    private Context context;
    private List<PictureBean> data;

    public DesignWorkAdapter(Context context, List<PictureBean> data) {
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
        PictureBean picture = data.get(position);
        ImageLoaderManager.getInstance(context).displayImage(picture.path, (ImageView) convertView.findViewById(R.id.iv_picture));
        ((TextView) convertView.findViewById(R.id.tv_picture_title)).setText(picture.title);
        ((TextView) convertView.findViewById(R.id.tv_picture_desc)).setText(picture.aptmtName);
        return convertView;
    }
}
