/*
 * List rows in the goods layout with no skip, so each entry is one row.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 列表模板，每个条目一行
 */
public class MainTemplet48Adapter extends MainTempletItemAdapter {

    public MainTemplet48Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_goods_item, 0);
    }
}
