/*
 * Loading dialog with a spinner above an optional line of white text, on a rounded,
 * semi-transparent dark panel. The message goes through setProgressMsg, both at construction and
 * later, which hides the text line when the message is empty.
 */
package com.quanoto.app.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加提示文字，文字为空时只显示转圈
 */
public class CustomProgressDialog extends Dialog {

    private TextView mMessage;

    public CustomProgressDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#cc000000"));
        bg.setCornerRadius(8 * density);
        // A GradientDrawable is used so the panel gets 8dp rounded corners.
        layout.setBackgroundDrawable(bg);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, pad / 2, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
        // Without a transparent window background, the dialog's default frame would show around
        // the rounded panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setProgressMsg(msg);
    }

    /**
     * 更换提示文字
     */
    public void setProgressMsg(String msg) {
        mMessage.setText(msg);
        // Null or empty hides the line, so the spinner stays centred alone with no blank gap under
        // it.
        mMessage.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * Same as setProgressMsg.
     */
    public void setMessage(String msg) {
        setProgressMsg(msg);
    }
}
