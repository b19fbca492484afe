/*
 * Countdown view derived from HouseKeepingCountDownTimer, created from XML, with a one-argument
 * way to set its tag.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 限时抢购倒计时：计时与显示同 HouseKeepingCountDownTimer，标签只有文字没有价格
 */
public class SnapUpCountDownTimerView extends HouseKeepingCountDownTimer {

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示抢购标签，为空时不显示文字
     */
    public void setBuyTag(String tag) {
        // Forwards to the inherited two-argument setBuyTag, replacing a null tag before the call.
        setBuyTag(tag == null ? "null" : tag, "null");
    }
}
