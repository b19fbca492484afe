/*
 * Wraps the universal-image-loader singleton behind a lazily created instance of its own. The
 * first getInstance call sets up the library with memory and disk caching and RGB_565 bitmaps,
 * unless it was already set up elsewhere. Every display and load method passes its address through
 * compatibleUrl first. Callers can therefore pass either a full URL or a bare path or id on the
 * image server, and the shared default or per-call options then control caching and placeholders.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载（universal-image-loader），服务器返回的相对路径补全为图片服务器地址
 */
public class ImageLoaderManager {

    private static ImageLoaderManager instance;
    private ImageLoader imageLoader;

    private ImageLoaderManager(Context context) {
        imageLoader = ImageLoader.getInstance();
        // Skipping init when the library is already set up keeps any configuration made elsewhere.
        if (!imageLoader.isInited()) {
            // The application context is used so the long-lived configuration doesn't hold on to
            // the caller's Activity.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build())
                    .build();
            imageLoader.init(config);
        }
    }

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static synchronized ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderManager(context);
        }
        return instance;
    }

    public static ImageLoaderManager getInstance() {
        return getInstance(AppContext.getInstance());
    }

    /**
     * 不带协议的地址（图片服务器上的路径或id）前面补上图片服务器地址
     */
    public static String compatibleUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains(":/")) {
            return url;
        }
        return InterfaceMethod.TFS_SERVER_URL + url;
    }

    public void displayImage(String url, ImageView imageView) {
        imageLoader.displayImage(compatibleUrl(url), imageView);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        imageLoader.displayImage(compatibleUrl(url), imageView, options);
    }

    /**
     * defaultRes同时用作加载中、地址为空和加载失败的图
     */
    public void displayImage(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes, defaultRes, defaultRes);
    }

    public void displayImage(String url, ImageView imageView, int loadingRes, int emptyRes, int failRes) {
        // Options built here replace the defaults for this call, so memory caching, disk caching
        // and RGB_565 are set again explicitly.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(emptyRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader.displayImage(compatibleUrl(url), imageView, options);
    }

    /**
     * 加载图片作为View的背景
     */
    public void setBgDrawable(String url, final View view) {
        // Loads the bitmap without an ImageView. The background is replaced only when a non-null
        // bitmap arrives, so a failed load leaves the current background as it was.
        imageLoader.loadImage(compatibleUrl(url), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                if (loadedImage != null) {
                    view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), loadedImage));
                }
            }
        });
    }
}
