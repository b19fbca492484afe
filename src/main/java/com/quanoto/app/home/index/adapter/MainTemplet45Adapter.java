/*
 * Grid cells in the image layout with skip 2: entries 0 and 1 fill fixed slots, so 6 entries give
 * 4 cells.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 左右固定高度模板，第0、1个在左右两个内容位上，格子从第2个开始
 */
public class MainTemplet45Adapter extends MainTempletItemAdapter {

    public MainTemplet45Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_image_item, 2);
    }
}
