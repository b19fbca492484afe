package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.Brand;

import java.util.List;

/**
 * 装修计算器筛选弹窗右侧的品牌列表
 */
public class DecorationMaterialBrandAdapter extends BaseAdapter {

    private Context context;
    private List<Brand> data;

    public DecorationMaterialBrandAdapter(Context context, List<Brand> data) {
        this.context = context;
        this.data = data;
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
            convertView = View.inflate(context, R.layout.decoration_material_brand_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_brand_name)).setText(data.get(position).name);
        return convertView;
    }
}
