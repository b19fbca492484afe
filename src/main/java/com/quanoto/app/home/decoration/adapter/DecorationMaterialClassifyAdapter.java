package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.CalulatorClassify;

import java.util.List;

/**
 * 装修计算器筛选弹窗左侧的分类列表，选中的分类高亮
 */
public class DecorationMaterialClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<CalulatorClassify> data;

    public DecorationMaterialClassifyAdapter(Context context, List<CalulatorClassify> data) {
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
            convertView = View.inflate(context, R.layout.decoration_material_classify_item, null);
        }
        CalulatorClassify classify = data.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_classify_name);
        name.setText(classify.className);
        name.setSelected(classify.selected);
        convertView.setBackgroundColor(classify.selected ? 0xffffffff : 0xfff2f2f2);
        return convertView;
    }
}
