/*
 * Grid cells for this template in the icon-and-name layout with one entry skipped, so a list of 5
 * entries gives 4 cells.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 标题左图右平铺模板，第0个是标题，平铺从第1个开始
 */
public class MainTemplet13Adapter extends MainTempletItemAdapter {

    public MainTemplet13Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_icon_item, 1);
    }
}
