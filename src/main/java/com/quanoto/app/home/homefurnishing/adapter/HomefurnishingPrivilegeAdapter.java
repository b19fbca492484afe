/*
 * Shows a list of strings, one inflated homefurnishing_privilege_item row per string, with the
 * string set as the row's privilege_text. The list is held by reference, so a caller that edits it
 * afterwards must call notifyDataSetChanged itself.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;

import java.util.List;

/**
 * 房源详情的优惠政策列表，每行一条优惠
 */
public class HomefurnishingPrivilegeAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public HomefurnishingPrivilegeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built with null shows an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; a recycled row just has its text
            // replaced.
            convertView = View.inflate(context, R.layout.homefurnishing_privilege_item, null);
        }
        ((TextView) convertView.findViewById(R.id.privilege_text)).setText(list.get(position));
        return convertView;
    }
}
