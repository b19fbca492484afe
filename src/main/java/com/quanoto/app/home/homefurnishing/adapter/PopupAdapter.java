/*
 * Shows a fixed string array in a popup list and marks one row as selected with a different
 * background. setPressPostion records the row, and getView chooses pressBg or normalBg for every
 * row it binds.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 筛选弹出菜单的列表，选中行用 pressBg 作背景，其余行用 normalBg；行布局的根是 TextView
 */
public class PopupAdapter extends BaseAdapter {
    private Context context;
    private int resource;
    private String[] data;
    private int normalBg;
    private int pressBg;
    /**
     * -1 表示没有选中行
     */
    private int pressPosition = -1;

    public PopupAdapter(Context context, int resource, String[] data, int normalBg, int pressBg) {
        this.context = context;
        this.resource = resource;
        this.data = data;
        this.normalBg = normalBg;
        this.pressBg = pressBg;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for rows already on screen
     * to change. Any index outside 0..count-1, such as -1, leaves every row normal.
     */
    public void setPressPostion(int position) {
        this.pressPosition = position;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the layout's own parameters
            // without adding the row to the list twice.
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(data[position]);
        // Set on every bind, since a recycled row may still carry pressBg; with pressPosition 2,
        // only row 2 gets pressBg.
        textView.setBackgroundResource(position == pressPosition ? pressBg : normalBg);
        return convertView;
    }
}
