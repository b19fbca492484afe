/*
 * Text cells for this template in the text layout with skip 1, so the title entry is never drawn
 * and 4 entries give 3 cells.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 带标题左右平铺模板，不带图片，第0个是标题，文字从第1个开始
 */
public class MainTemplet17Adapter extends MainTempletItemAdapter {

    public MainTemplet17Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_text_item, 1);
    }
}
