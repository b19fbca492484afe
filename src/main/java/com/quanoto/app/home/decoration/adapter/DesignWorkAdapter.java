/*
 * Lists a designer's PictureBean works in the same row layout as the main picture list.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.bean.PictureBean;

import java.util.List;

/**
 * 设计师的作品列表
 */
public class DesignWorkAdapter extends DecorationListAdapter<PictureBean> {

    public DesignWorkAdapter(Context context, List<PictureBean> data) {
        super(context, data, R.layout.decoration_main_picture_item);
    }

    @Override
    void bind(View view, PictureBean picture) {
        // aptmtName fills the description line.
        DecorationMainPictureAdapter.showPicture(view, picture.path, picture.title, picture.aptmtName);
    }
}
