/*
 * Circular image that can be sized to a square in code.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 圆形图片，可直接指定边长(用作加入购物车时飞出的缩略图)
 */
public class ImageViewPlus extends CircularImageView {

    public ImageViewPlus(Context context) {
        super(context);
    }

    /**
     * 设为width x width的正方形
     */
    public void setWidth(int width) {
        // Replaces any existing layout params with plain ones; the width is in pixels and is used
        // for both sides.
        setLayoutParams(new ViewGroup.LayoutParams(width, width));
    }
}
