/*
 * Lists GroupAttr pictures in decoration_main_picture_item rows, filling each with image, title
 * and description through showPicture. The static showPicture is shared with DesignWorkAdapter,
 * which uses the same row layout.
 */
package com.quanoto.app.home.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.HomeMainItemBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 装修首页的效果图列表
 */
public class DecorationMainPictureAdapter extends DecorationListAdapter<HomeMainItemBean.GroupAttr> {

    public DecorationMainPictureAdapter(Context context, List<HomeMainItemBean.GroupAttr> data) {
        super(context, data, R.layout.decoration_main_picture_item);
    }

    @Override
    void bind(View view, HomeMainItemBean.GroupAttr attr) {
        // The GroupAttr's desc fills the row's description line.
        showPicture(view, attr.imgPath, attr.title, attr.desc);
    }

    /**
     * 效果图条目（decoration_main_picture_item）：图片、标题、说明
     */
    static void showPicture(View view, String path, String title, String desc) {
        // All three views are looked up on every call because the base adapter keeps no holder.
        ImageLoaderManager.getInstance(view.getContext()).displayImage(path, (ImageView) view.findViewById(R.id.iv_picture));
        ((TextView) view.findViewById(R.id.tv_picture_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_picture_desc)).setText(desc);
    }
}
