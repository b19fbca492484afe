/*
 * Single no-argument callback for reacting when a tab is reselected.
 */
package com.quanoto.app.home.homefurnishing.listener;

public interface OnTabReselectListener {

    void onTabReselect();
}
