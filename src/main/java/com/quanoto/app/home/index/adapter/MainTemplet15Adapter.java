/*
 * Image cells for this template: nothing is skipped, so every entry in the list becomes one cell
 * in the image layout.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.SubModuleIfno;

import java.util.List;

/**
 * 图片装饰模板，每个条目一张图
 */
public class MainTemplet15Adapter extends MainTempletItemAdapter {

    public MainTemplet15Adapter(Context context, List<SubModuleIfno> list) {
        super(context, list, R.layout.home_templet_image_item, 0);
    }
}
