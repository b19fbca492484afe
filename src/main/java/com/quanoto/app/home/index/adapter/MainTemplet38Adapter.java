/*
 * Grid cells in the icon layout with no skip, so every entry in the list is one cell.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 格子模板，每个条目一格
 */
public class MainTemplet38Adapter extends MainTempletItemAdapter {

    public MainTemplet38Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_icon_item, 0);
    }
}
