/*
 * Generic popup list: rows come from a List of any item type, and subclasses choose the shown text
 * through getName. Selection works by index, as in PopupAdapter.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 区域筛选弹出菜单的列表，选中行用 pressBg 作背景，其余行用 normalBg；行布局的根是 TextView
 */
public abstract class PopupListAdapter<T> extends BaseAdapter {
    private Context context;
    private int resource;
    /**
     * Package-visible so subclasses can swap the list, as PopupCountryAdapter.setData does.
     */
    List<T> data;
    private int normalBg;
    private int pressBg;
    /**
     * -1 表示没有选中行
     */
    private int pressPosition = -1;

    PopupListAdapter(Context context, int resource, List<T> data, int normalBg, int pressBg) {
        this.context = context;
        this.resource = resource;
        this.data = data;
        this.normalBg = normalBg;
        this.pressBg = pressBg;
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards so visible rows pick up the new
     * background.
     */
    public void setPressPostion(int position) {
        this.pressPosition = position;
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
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        // The cast throws ClassCastException if the row layout's root is not a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(getName(data.get(position)));
        // Reset on every bind because recycled rows keep the background of their last position.
        textView.setBackgroundResource(position == pressPosition ? pressBg : normalBg);
        return convertView;
    }

    /**
     * 行上显示的名称
     */
    abstract String getName(T item);
}
