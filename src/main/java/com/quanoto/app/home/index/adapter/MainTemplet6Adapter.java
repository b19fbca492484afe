/*
 * Grid cells in the icon layout with skip 1, so the title entry never appears as a cell.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 标题无图模板的格子，第0个是标题，格子从第1个开始
 */
public class MainTemplet6Adapter extends MainTempletItemAdapter {

    public MainTemplet6Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_icon_item, 1);
    }
}
