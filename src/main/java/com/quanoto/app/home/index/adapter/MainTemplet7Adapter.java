/*
 * Grid cells in the icon layout with skip 5, so entries 0 to 4 never appear here and 9 entries
 * give 4 cells.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 两张大图模板下方的格子，第1到4个在固定的内容位上，格子从第5个开始
 */
public class MainTemplet7Adapter extends MainTempletItemAdapter {

    public MainTemplet7Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_icon_item, 5);
    }
}
