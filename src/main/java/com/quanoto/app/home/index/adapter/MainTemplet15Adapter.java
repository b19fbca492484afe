package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片装饰模板，每个条目一张图
 */
public class MainTemplet15Adapter extends BaseAdapter {

    Context context;

    /**
     * 调用方集合的拷贝，setList之后才能看到新的数据
     */
    List<SubModuleIfno> list = new ArrayList<>();

    public MainTemplet15Adapter(Context context, List<SubModuleIfno> list) {
        this.context = context;
        this.list.addAll(list);
    }

    public void setList(List<SubModuleIfno> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.home_templet_image_item, null);
        SubModuleIfno info = list.get(position);
        ImageView iv = (ImageView) view.findViewById(R.id.img);
        ImageLoaderManager.getInstance(context).displayImage(info.image, iv);
        return view;
    }
}
