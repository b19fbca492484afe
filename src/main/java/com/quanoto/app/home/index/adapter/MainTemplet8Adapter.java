/*
 * Image cells with skip 1: position p binds entry p + 1, which leaves the title entry out.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 标题有图、底部图片模板，第0个是标题，图片从第1个开始
 */
public class MainTemplet8Adapter extends MainTempletItemAdapter {

    public MainTemplet8Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_image_item, 1);
    }
}
