package com.quanoto.app.home.view.photoview;

/**
 * 缩放状态监听
 */
public interface ViewScaleListener {
    /**
     * 缩放状态发生变化
     */
    void change();

    /**
     * 处理释放的位置问题
     */
    void backNormal();

}
