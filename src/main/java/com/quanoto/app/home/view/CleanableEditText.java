/*
 * Edit box whose right compound drawable serves as a clear button. The icon is shown or hidden by
 * updateClearIcon, which reruns on every text or focus change, so it shows only while the field
 * has focus and holds text. A touch released over the icon's area empties the field.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class CleanableEditText extends EditText {

    private Drawable mClearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 布局里设了右侧图片就用它，否则用系统的删除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // Needed because setCompoundDrawables uses the drawable's own bounds; without them the
        // icon would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        // onTextChanged can run while the superclass constructor sets up text, before init has
        // assigned the drawable.
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        boolean visible = hasFocus() && length() > 0;
        // Left, top and bottom drawables are passed back unchanged; only the right slot toggles.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the start of the right compound padding to the inner edge of the
        // right padding, which covers the icon. The icon check means taps there do nothing while
        // it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing fires onTextChanged, which hides the icon again; returning true keeps the
            // tap from moving the cursor.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
