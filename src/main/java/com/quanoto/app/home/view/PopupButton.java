/*
 * Button that toggles a drop-down PopupWindow anchored below itself. setPopupView builds the
 * window and its dismiss handling, and onClick shows or hides it. Every way the window closes ends
 * in the dismiss listener, which clears the selected state and tells the PopupButtonListener. The
 * button is selected only while the window is up, and clicks do nothing until a popup view has
 * been set.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quanoto.app.home.homefurnishing.listener.PopupButtonListener;

/**
 * 筛选条上的按钮：点击在按钮下方弹出setPopupView设置的菜单，再点或点菜单外关闭；
 * 弹出期间按钮处于选中状态
 */
public class PopupButton extends Button implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private PopupButtonListener mListener;

    public PopupButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public PopupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setListener(PopupButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置弹出的菜单，替换之前设置的菜单
     */
    public void setPopupView(View view) {
        // Dismissing the old window first fires its listener, so the selected state and onHide are
        // not left behind when the menu is replaced.
        hidePopup();
        // A view can have only one parent, so it is detached from any earlier container before the
        // new window takes it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background drawable set, lets a tap outside the
        // menu or the back key close the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelected(false);
                if (mListener != null) {
                    mListener.onHide();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mPopupWindow == null) {
            return;
        }
        if (mPopupWindow.isShowing()) {
            hidePopup();
        } else {
            // Selection and onShow happen before showAsDropDown, so listeners see the open state
            // as the menu appears.
            setSelected(true);
            if (mListener != null) {
                mListener.onShow();
            }
            mPopupWindow.showAsDropDown(this);
        }
    }

    public void hidePopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
