package com.quanoto.app.home.housekeeping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.TypeChildInfo;
import com.quanoto.app.home.appliances.bean.TypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 家政服务 二级class的数据 适配类：每行一个分类名和它的三级分类宫格
 */
public class HouseKeepingTypeAdapter extends BaseAdapter {

    List<TypeInfo> data = new ArrayList<TypeInfo>();
    Context context;
    /**
     * 类型，传给三级分类宫格
     */
    int type;

    public HouseKeepingTypeAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * 追加数据
     */
    public void setData(List<TypeInfo> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.housekeeping_type_list_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_housekeeping_type_name);
            holder.gridView = (HousekeepingServiceGridView) convertView.findViewById(R.id.gv_housekeeping_type_child);
            holder.gridAdapter = new HouseKeepingTypeGridAdapter(context, type);
            holder.gridView.setAdapter(holder.gridAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TypeInfo info = data.get(position);
        holder.tvName.setText(info.showName);
        holder.gridAdapter.setData(info.childs == null ? new ArrayList<TypeChildInfo>() : info.childs);
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        HousekeepingServiceGridView gridView;
        HouseKeepingTypeGridAdapter gridAdapter;
    }
}
