/*
 * Shows a list of dynamic-content text entries, inflating a new single-TextView row for each
 * position and filling it from the list it holds.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.HouseDynamic;

import java.util.List;

public class HomefurnishingDynamicAdapter extends BaseAdapter {
    private Context context;
    private List<HouseDynamic.Dynamic> dynamic;

    /**
     * The list is kept by reference; getCount reads its size directly, so the list must not be
     * null.
     */
    public HomefurnishingDynamicAdapter(Context context,List<HouseDynamic.Dynamic> dynamic){
        this.context = context;
        this.dynamic = dynamic;
    }

    public List<HouseDynamic.Dynamic> getData() {
        return dynamic;
    }

    @Override
    public int getCount() {
        return dynamic.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamic.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so nothing from another entry
        // can remain in it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        // An empty dynamicContent leaves the text that the layout defines.
        if(dynamic!=null && !TextUtils.isEmpty(dynamic.get(position).dynamicContent)){
            name.setText(dynamic.get(position).dynamicContent);
        }
        return view;
    }
}
