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

/**
 * 标题无图模板的格子，第0个是标题，格子从第1个开始
 */
public class MainTemplet6Adapter extends BaseAdapter {

    Context context;

    /**
     * 调用方集合的拷贝，setList之后才能看到新的数据
     */
    List<SubModuleIfno> list = new ArrayList<>();

    public MainTemplet6Adapter(Context context, List<SubModuleIfno> list) {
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
        // 跳过前1个条目，条目不足时为0
        return Math.max(list.size() - 1, 0);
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
        View view = View.inflate(context, R.layout.home_templet_icon_item, null);
        SubModuleIfno info = list.get(position + 1);
        ImageView iv = (ImageView) view.findViewById(R.id.img);
        ImageLoaderManager.getInstance(context).displayImage(info.image, iv);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setText(info.name);
        return view;
    }
}
