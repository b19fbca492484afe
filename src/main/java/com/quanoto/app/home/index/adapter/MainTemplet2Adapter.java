/*
 * Icon grid with skip 0, so every entry in the list becomes one cell.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 九宫格模板，每个条目一格（图标加名称），没有标题条目
 */
public class MainTemplet2Adapter extends MainTempletItemAdapter {

    public MainTemplet2Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_icon_item, 0);
    }

    /**
     * Replaces the adapter's copy of the data and redraws; changing the caller's list alone has no
     * effect.
     */
    public void setData(List<SubModuleIfno> list) {
        setList(list);
    }
}
