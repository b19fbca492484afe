/*
 * Dialog anchored to the bottom and built in code: one full-width button per title in otherTitles,
 * then a cancel button. Tapping an option marks the sheet as not cancelled, dismisses it, then
 * reports the index. Every dismissal, whether by option, cancel button, back key or outside touch,
 * ends in one onDismiss callback carrying that flag.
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
 * 底部弹出的选项菜单：若干选项加一个取消按钮，点选后通过ActionSheetListener回调
 */
public class ActionSheet extends Dialog {

    private ActionSheetListener mListener;
    /**
     * Stays true unless an option is tapped, so the cancel button, back key and outside touches
     * all report isCancel as true.
     */
    private boolean isCancel = true;

    public ActionSheet(Context context, String cancelTitle, String[] otherTitles, ActionSheetListener listener) {
        super(context);
        this.mListener = listener;
        // Must run before setContentView, because window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        for (int i = 0; i < otherTitles.length; i++) {
            final int index = i;
            addButton(layout, otherTitles[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss so the dismiss callback reads false. The dialog delivers
                    // onDismiss through its handler, so it normally arrives after
                    // onOtherButtonClick.
                    isCancel = false;
                    dismiss();
                    // index is the 0-based position of the title in otherTitles.
                    mListener.onOtherButtonClick(ActionSheet.this, index);
                }
            });
        }
        addButton(layout, cancelTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
        // Bottom gravity plus full width stretches the sheet across the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                mListener.onDismiss(ActionSheet.this, isCancel);
            }
        });
    }

    private TextView addButton(LinearLayout layout, String title) {
        // 14dp in pixels, for example 28 px at density 2.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setPadding(0, pad, 0, pad);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 1 px top margin lets the gray layout background show between white buttons as a thin
        // divider line.
        lp.topMargin = 1;
        layout.addView(tv, lp);
        return tv;
    }

    /**
     * mListener is called with no null check in both the option click and the dismiss callback, so
     * a listener must always be given.
     */
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
