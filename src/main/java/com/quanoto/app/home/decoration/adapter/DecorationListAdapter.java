/*
 * Base for the decoration lists. It holds the item list and one row layout, inflates a row only
 * when none is recycled, and hands each row and its item to the subclass's bind. A null list
 * counts as empty.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 装修模块列表的公共部分：列表可为 null，视为空；条目布局复用，子类在bind里填内容
 */
public abstract class DecorationListAdapter<T> extends BaseAdapter {

    Context context;
    List<T> data;
    private int layout;

    DecorationListAdapter(Context context, List<T> data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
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
        // Recycled rows keep their old contents, so bind must set every field it shows.
        if (convertView == null) {
            convertView = View.inflate(context, layout, null);
        }
        bind(convertView, data.get(position));
        return convertView;
    }

    /**
     * Fills one row. It is called for both new and recycled views.
     */
    abstract void bind(View view, T item);
}
