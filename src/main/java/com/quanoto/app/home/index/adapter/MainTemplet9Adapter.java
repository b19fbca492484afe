/*
 * Grid cells in the icon layout with skip 1, which leaves entry 0, the large image, out of the
 * grid.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 第一个图大的模板，第0个是大图，其余从第1个开始在格子里展示
 */
public class MainTemplet9Adapter extends MainTempletItemAdapter {

    public MainTemplet9Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_icon_item, 1);
    }
}
