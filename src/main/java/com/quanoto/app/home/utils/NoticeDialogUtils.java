/*
 * Builds and shows confirm/cancel dialogs from XML layouts wrapped in MyDialog. Each call inflates
 * a fresh view and stores the new dialog in the static myDialog field. It wires the sure button to
 * its callback and the cancel button to an optional one, and both buttons dismiss the dialog after
 * running their callback. The static field always points at the most recently created dialog, so
 * showing a second dialog replaces the reference to the first.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.MyDialog;

public class NoticeDialogUtils {
    /**
     * Shared by all calls and overwritten by each show method. It holds the last dialog, and with
     * it that dialog's Context.
     */
    public static MyDialog myDialog;

    public static void showNoticeDialog(Context mContext, String message,
                                        final ClickCallBack callBack) {
        // Simple form: default button texts, no cancel callback, and a cancelable dialog.
        showNoticeDialog(mContext, message, null, callBack, null, null, true);
    }

    /**
     * callBack must be non-null, because the sure click calls it unconditionally; cancleCallBack
     * may be null. Null or empty button texts leave the layout's own text in place.
     */
    public static void showNoticeDialog(Context mContext, String message,
                                        String okConfirmText, final ClickCallBack callBack,
                                        String cancelText, final ClickCallBack cancleCallBack,
                                        boolean isCanCel) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.common_notice_dialog, null);
        myDialog = new MyDialog(mContext, 0, 0, view, R.style.dialog);
        // The listeners capture this local rather than myDialog, so each button dismisses its own
        // dialog even after a later call has replaced the static field.
        final MyDialog dialog = myDialog;
        myDialog.setContentView(view);
        // When isCanCel is false, the back key cannot close the dialog, leaving only the two
        // buttons.
        myDialog.setCancelable(isCanCel);
        TextView msg = (TextView) view.findViewById(R.id.tv_message);
        TextView cancle = (TextView) view.findViewById(R.id.cancel);
        TextView sure = (TextView) view.findViewById(R.id.sure);

        msg.setText(message);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                callBack.callBack();
                dialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(cancelText)) {
            cancle.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okConfirmText)) {
            sure.setText(okConfirmText);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleCallBack != null) {
                    cancleCallBack.callBack();
                }
                dialog.dismiss();
            }
        });

        myDialog.show();
    }

    /**
     * Uses the same layout and wiring as showNoticeDialog, plus a dismiss listener.
     * dismissCallback fires on every dismissal: after either button's callback, and on back press
     * when the dialog is cancelable.
     */
    public static void showCouponDialog(Context mContext, String message,
                                        String okConfirmText, final ClickCallBack callBack,
                                        String cancelText, final ClickCallBack cancleCallBack,
                                        boolean isCanCel, final DismissCallBack dismissCallback) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.common_notice_dialog, null);
        myDialog = new MyDialog(mContext, 0, 0, view, R.style.dialog);
        final MyDialog dialog = myDialog;
        myDialog.setContentView(view);
        myDialog.setCancelable(isCanCel);
        TextView msg = (TextView) view.findViewById(R.id.tv_message);
        TextView cancle = (TextView) view.findViewById(R.id.cancel);
        TextView sure = (TextView) view.findViewById(R.id.sure);

        msg.setText(message);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack();
                dialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(cancelText)) {
            cancle.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okConfirmText)) {
            sure.setText(okConfirmText);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleCallBack != null) {
                    cancleCallBack.callBack();
                }
                dialog.dismiss();
            }
        });
        // On a button press the order is the ClickCallBack first, then dismiss, then this
        // listener.
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.dismiss();
                }
            }
        });
        myDialog.show();
    }

    /**
     * Uses the dialog_connect layout, with a separate tel line and a confirm button. The parameter
     * order here puts both texts before both callbacks, unlike the other two methods.
     */
    public static void showconnectDialog(Context mContext, String message,
                                         String tel,
                                         String okConfirmText,
                                         String cancelText,
                                         final ClickCallBack callBack,
                                         final ClickCallBack cancleCallBack,
                                         boolean isCanCel) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_connect, null);
        myDialog = new MyDialog(mContext, 0, 0, view, R.style.dialog);
        final MyDialog dialog = myDialog;
        myDialog.setContentView(view);
        myDialog.setCancelable(isCanCel);
        TextView msg = (TextView) view.findViewById(R.id.msg);
        TextView tel1 = (TextView) view.findViewById(R.id.tel);
        TextView cancle = (TextView) view.findViewById(R.id.cancel);
        TextView sure = (TextView) view.findViewById(R.id.confirm);

        msg.setText(message);
        tel1.setText(tel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack();
                dialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(cancelText)) {
            cancle.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okConfirmText)) {
            sure.setText(okConfirmText);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleCallBack != null) {
                    cancleCallBack.callBack();
                }
                dialog.dismiss();
            }
        });
        // The width is fixed at 290dp, converted to pixels for this screen, and must be set before
        // show().
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UIUtil.dip2px(mContext, 290);
        window.setAttributes(params);
        myDialog.show();
    }

    /**
     * Single-method callback run from a button click, before the dialog is dismissed.
     */
    public static interface ClickCallBack {
        void callBack();
    }

    /**
     * Called from the dialog's OnDismissListener in showCouponDialog.
     */
    public static interface DismissCallBack{
        void dismiss();
    }
}
