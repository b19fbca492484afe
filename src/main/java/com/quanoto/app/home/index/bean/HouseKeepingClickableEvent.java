/*
 * Carries a single clickable flag, which stays false until setClickable is called.
 */
package com.quanoto.app.home.index.bean;

public class HouseKeepingClickableEvent {
    private boolean isClickable;

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }
}
