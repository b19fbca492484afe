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
 * 带标题两行模板的第二行，第0个是标题，第1到4个在第一行，第二行从第5个开始
 */
public class MainTemplet18Adapter2 extends BaseAdapter {

    Context context;

    /**
     * 调用方集合的拷贝，setList之后才能看到新的数据
     */
    List<SubModuleIfno> list = new ArrayList<>();

    public MainTemplet18Adapter2(Context context, List<SubModuleIfno> list) {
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
        // 跳过前5个条目，条目不足时为0
        return Math.max(list.size() - 5, 0);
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
        View view = View.inflate(context, R.layout.home_templet_goods_item, null);
        SubModuleIfno info = list.get(position + 5);
        ImageView iv = (ImageView) view.findViewById(R.id.img);
        ImageLoaderManager.getInstance(context).displayImage(info.image, iv);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setText(info.name);
        TextView descTv = (TextView) view.findViewById(R.id.desc);
        TextView priceTv = (TextView) view.findViewById(R.id.price);
        descTv.setText(info.subtitle);
        priceTv.setText(info.price);
        return view;
    }
}
