/*
 * Exposes CleanableEditText under this name, forwarding the two constructors used from code and
 * from layout inflation.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview;

import android.content.Context;
import android.util.AttributeSet;

import com.quanoto.app.home.view.CleanableEditText;

/**
 * 带清除按钮的输入框，同 CleanableEditText
 */
public class ClearEditText extends CleanableEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
