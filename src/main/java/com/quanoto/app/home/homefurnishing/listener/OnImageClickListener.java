/*
 * Callback that receives the index of an image the user clicked.
 */
package com.quanoto.app.home.homefurnishing.listener;

public interface OnImageClickListener {

    void onItemClick(int index);
}
