/*
 * Fills each decoration_material_brand_item row with the Brand name only. List handling, the
 * null-as-empty rule and row reuse come from DecorationListAdapter.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.Brand;

import java.util.List;

/**
 * 装修计算器筛选弹窗右侧的品牌列表
 */
public class DecorationMaterialBrandAdapter extends DecorationListAdapter<Brand> {

    public DecorationMaterialBrandAdapter(Context context, List<Brand> data) {
        super(context, data, R.layout.decoration_material_brand_item);
    }

    @Override
    void bind(View view, Brand brand) {
        ((TextView) view.findViewById(R.id.tv_brand_name)).setText(brand.name);
    }
}
