/*
 * Carries a single finish flag, which stays false until setFinish is called.
 */
package com.quanoto.app.home.index.bean;

public class HouseKeepingTimeEvent {
    private boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
