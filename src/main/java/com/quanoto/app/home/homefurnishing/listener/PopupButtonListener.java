/*
 * Two no-argument callbacks; implementers must handle both transitions.
 */
package com.quanoto.app.home.homefurnishing.listener;

/**
 * PopupWindow开启、关闭监听类
 */
public interface PopupButtonListener {

    public void onShow();
    public void onHide();
}
