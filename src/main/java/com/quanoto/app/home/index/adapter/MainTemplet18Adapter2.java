/*
 * Second-row cells in the goods layout with skip 5, so 7 entries give 2 cells and 5 or fewer give
 * none.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 带标题两行模板的第二行，第0个是标题，第1到4个在第一行，第二行从第5个开始
 */
public class MainTemplet18Adapter2 extends MainTempletItemAdapter {

    public MainTemplet18Adapter2(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_goods_item, 5);
    }
}
