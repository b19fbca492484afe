/*
 * Lists saved search entries by name, one homefurnishing_search_history_item row each. The adapter
 * starts with no data and shows zero rows until setData supplies a list; each setData call swaps
 * the whole list and redraws.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.SearchHistoryBean;

import java.util.List;

/**
 * 最近搜索列表，每行一个搜索词
 */
public class HomefurnishingSearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHistoryBean> data;

    public HomefurnishingSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and notifies the view so rows are rebuilt; passing null
     * empties the list.
     */
    public void setData(List<SearchHistoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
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
            // Inflated only when no recycled row is offered; reused rows just get the new name.
            convertView = View.inflate(context, R.layout.homefurnishing_search_history_item, null);
        }
        ((TextView) convertView.findViewById(R.id.search_history_name)).setText(data.get(position).getName());
        return convertView;
    }
}
