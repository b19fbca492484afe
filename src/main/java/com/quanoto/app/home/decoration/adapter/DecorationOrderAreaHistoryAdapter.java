/*
 * Shows place search results as a name plus a city-and-district line. It starts with no list and
 * shows nothing until setData supplies one.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.SearchResultBean;

import java.util.List;

/**
 * 服务区域搜索结果：地点名称和所在城市区县
 */
public class DecorationOrderAreaHistoryAdapter extends DecorationListAdapter<SearchResultBean> {

    public DecorationOrderAreaHistoryAdapter(Context context) {
        super(context, null, R.layout.decoration_order_area_item);
    }

    /**
     * 保留调用方的列表，列表变化后调用notifyDataSetChanged
     */
    public void setData(List<SearchResultBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    void bind(View view, SearchResultBean bean) {
        ((TextView) view.findViewById(R.id.tv_area_name)).setText(bean.name);
        // Null parts are skipped and the others are joined with no separator. For example, city A
        // with a null district gives A, and both null gives an empty line.
        StringBuilder address = new StringBuilder();
        if (bean.city != null) {
            address.append(bean.city);
        }
        if (bean.district != null) {
            address.append(bean.district);
        }
        ((TextView) view.findViewById(R.id.tv_area_address)).setText(address.toString());
    }
}
