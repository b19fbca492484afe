/*
 * Text cells with skip 1 whose background takes each entry's color string, on top of the base
 * class binding.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;
import com.quanoto.app.home.utils.LogUtils;

import java.util.List;

/**
 * 空白着色模板，第0个是标题，条目从第1个开始，背景取条目的颜色
 */
public class MainTemplet34Adapter extends MainTempletItemAdapter {

    public MainTemplet34Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_text_item, 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates a new view on every call, so the background set here never
        // carries over to another position.
        View view = super.getView(position, convertView, parent);
        // The position + 1 matches the skip passed to super, so the two must be changed together.
        SubModuleIfno info = list.get(position + 1);
        // 颜色为空或不是合法颜色值时保留布局的背景
        if (!TextUtils.isEmpty(info.color)) {
            try {
                view.setBackgroundColor(Color.parseColor(info.color));
            } catch (IllegalArgumentException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return view;
    }
}
