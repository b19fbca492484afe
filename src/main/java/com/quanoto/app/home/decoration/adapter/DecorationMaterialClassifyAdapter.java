/*
 * Shows CalulatorClassify entries and highlights the selected one. Selection is read from each
 * item's selected flag, so the caller changes that flag and refreshes the adapter.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.CalulatorClassify;

import java.util.List;

/**
 * 装修计算器筛选弹窗左侧的分类列表，选中的分类高亮
 */
public class DecorationMaterialClassifyAdapter extends DecorationListAdapter<CalulatorClassify> {

    public DecorationMaterialClassifyAdapter(Context context, List<CalulatorClassify> data) {
        super(context, data, R.layout.decoration_material_classify_item);
    }

    @Override
    void bind(View view, CalulatorClassify classify) {
        TextView name = (TextView) view.findViewById(R.id.tv_classify_name);
        name.setText(classify.className);
        name.setSelected(classify.selected);
        // Both branches set a colour, white when selected and grey otherwise, so a recycled row
        // never keeps the background of a previously selected item.
        view.setBackgroundColor(classify.selected ? 0xffffffff : 0xfff2f2f2);
    }
}
