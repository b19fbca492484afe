/*
 * Gives chat screens one lazily created, synchronized instance that forwards image display to the
 * shared universal-image-loader ImageLoader, which must be initialised before displayImage is
 * first called.
 */
package com.easemob.easeui.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 聊天界面的图片加载（universal-image-loader，由应用启动时初始化）
 */
public class ChatImageLoaderManager {

    private static ChatImageLoaderManager instance;

    public static synchronized ChatImageLoaderManager getInstance() {
        if (instance == null) {
            instance = new ChatImageLoaderManager();
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
