/*
 * Lists first-level categories; each row shows a name above a grid of its child categories. Every
 * row view gets its own grid adapter once, when it is inflated, and later bindings only hand new
 * children to it. Subclasses can change the row layout and view ids through the protected fields,
 * and supply another grid adapter through newGridAdapter and setGridData.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.TypeChildInfo;
import com.quanoto.app.home.appliances.bean.TypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表：每行一个一级分类，下面是它的二级分类宫格
 */
public class AppliancesTypeAdapter extends BaseAdapter {

    protected Context mContext;
    private List<TypeInfo> mList = new ArrayList<>();
    /**
     * 传给二级分类宫格，打开分类页时带上
     */
    protected int type;
    /**
     * 行布局及其中分类名、二级分类宫格的控件
     */
    protected int layout = R.layout.appliances_type_list_item, nameId = R.id.tv_type_name, gridId = R.id.gv_type_child;

    public AppliancesTypeAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    /**
     * 追加分类
     */
    public void setData(List<TypeInfo> list) {
        if (list != null) {
            // Appends rather than replaces, so call clearData first to show a fresh list. A null
            // list only triggers a refresh.
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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
            convertView = View.inflate(mContext, layout, null);
            holder.tv_type_name = (TextView) convertView.findViewById(nameId);
            holder.gv_type_child = (GridView) convertView.findViewById(gridId);
            // The grid adapter is created once per row view and kept in the holder, so recycled
            // rows reuse it instead of building a new adapter on each bind.
            holder.gridAdapter = newGridAdapter();
            holder.gv_type_child.setAdapter(holder.gridAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TypeInfo info = mList.get(position);
        holder.tv_type_name.setText(info.showName);
        // A null child list becomes an empty list before it reaches the grid adapter.
        setGridData(holder.gridAdapter, info.childs == null ? new ArrayList<TypeChildInfo>() : info.childs);
        return convertView;
    }

    /**
     * 二级分类宫格的适配器
     */
    protected BaseAdapter newGridAdapter() {
        return new AppliancesTypeGridAdapter(mContext, type);
    }

    /**
     * Casts to AppliancesTypeGridAdapter, so a subclass whose newGridAdapter returns another
     * adapter type must override this method too.
     */
    protected void setGridData(BaseAdapter gridAdapter, List<TypeChildInfo> childs) {
        ((AppliancesTypeGridAdapter) gridAdapter).setData(childs);
    }

    class ViewHolder {
        TextView tv_type_name;
        GridView gv_type_child;
        BaseAdapter gridAdapter;
    }
}
