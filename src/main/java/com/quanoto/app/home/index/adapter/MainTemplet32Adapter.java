/*
 * Horizontal list cells in the goods layout with skip 1: entry 0 is left out and entry 1 becomes
 * position 0.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 带标题横向列表，第0个是标题，列表从第1个开始
 */
public class MainTemplet32Adapter extends MainTempletItemAdapter {

    public MainTemplet32Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_goods_item, 1);
    }
}
