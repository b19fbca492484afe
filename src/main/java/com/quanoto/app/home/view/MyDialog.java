/*
 * Dialog that shows a given layout with a given theme, centred on screen, with an optional fixed
 * width and height applied to its window.
 */
package com.quanoto.app.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以指定布局和主题显示的对话框；宽高为0时按内容大小
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Zero or negative sizes keep whatever value the window attributes already had, so passing
        // 0, 0 changes only the gravity.
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        window.setAttributes(params);
    }
}
