package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.SearchResultBean;

import java.util.List;

/**
 * 服务区域搜索结果：地点名称和所在城市区县
 */
public class DecorationOrderAreaHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<SearchResultBean> data;

    public DecorationOrderAreaHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * 保留调用方的列表，列表变化后调用notifyDataSetChanged
     */
    public void setData(List<SearchResultBean> data) {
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
            convertView = View.inflate(context, R.layout.decoration_order_area_item, null);
        }
        SearchResultBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_area_name)).setText(bean.name);
        StringBuilder address = new StringBuilder();
        if (bean.city != null) {
            address.append(bean.city);
        }
        if (bean.district != null) {
            address.append(bean.district);
        }
        ((TextView) convertView.findViewById(R.id.tv_area_address)).setText(address.toString());
        return convertView;
    }
}
