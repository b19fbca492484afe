/*
 * Builds a confirm dialog fully in code: a message over a row of two equal-width buttons, cancel
 * then confirm. Cancel dismisses by default; confirm does nothing until setConfirmClick is called.
 * The setters change button texts and click actions after construction, and the cancel button can
 * be hidden.
 */
package com.quanoto.app.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：一段提示文字，下方"取消""确定"两个按钮；取消默认关闭对话框，确定的动作由调用方设置
 */
public class ConfirmDialog extends Dialog {

    private TextView mCancle;
    private TextView mConfirm;

    public ConfirmDialog(Context context, String message) {
        super(context);
        // Must be called before setContentView, or the window would show a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView msg = new TextView(context);
        msg.setText(message);
        msg.setTextColor(Color.parseColor("#333333"));
        msg.setTextSize(16);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(pad, pad, pad, pad);
        layout.addView(msg);

        LinearLayout buttons = new LinearLayout(context);
        mCancle = makeButton(context, "取消", Color.parseColor("#666666"), pad);
        mConfirm = makeButton(context, "确定", Color.parseColor("#ff6600"), pad);
        buttons.addView(mCancle);
        buttons.addView(mConfirm);
        layout.addView(buttons);
        // The content is fixed at 280dp wide and as tall as its content.
        setContentView(layout, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        // This default is replaced, not added to, by setCancleClick.
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private TextView makeButton(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad / 2, 0, pad / 2);
        // Zero width with weight 1 makes the buttons share the row equally; if one is GONE, the
        // other takes the full width.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public void setConfirmText(String text) {
        mConfirm.setText(text);
    }

    public void setCancleText(String text) {
        mCancle.setText(text);
    }

    /**
     * The listener must call dismiss itself if the dialog should close.
     */
    public void setConfirmClick(View.OnClickListener listener) {
        mConfirm.setOnClickListener(listener);
    }

    /**
     * Replaces the default listener, so the dialog no longer closes on its own.
     */
    public void setCancleClick(View.OnClickListener listener) {
        mCancle.setOnClickListener(listener);
    }

    /**
     * 只留"确定"一个按钮
     */
    public void hideCancleButton() {
        mCancle.setVisibility(View.GONE);
    }
}
