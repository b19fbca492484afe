/*
 * Builds the app's common dialogs: one static loading dialog, a cancel-reason list and a
 * related-orders prompt, a camera-or-gallery picker and a confirm prompt for switching location.
 * The order dialogs report the choice by passing a new, detached View to the caller's
 * OnClickListener with the chosen text in its tag. The listener therefore has to read getTag
 * rather than inspect the view. The photo picker starts an activity for a result, so the outcome
 * arrives in the caller's onActivityResult.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.photo_tool.PhotoPicActivity;
import com.quanoto.app.home.view.photo_tool.TakingPicturesActivity;

/**
 * 常用对话框
 */
public class DialogUtils {

    /**
     * 取消订单的原因
     */
    private static final String[] CANCEL_REASONS = {"我不想买了", "信息填写错误，重新下单", "卖家缺货", "其他原因"};
    //拍照、相册选图的请求码，与各页面onActivityResult对应
    private static final int REQUEST_TAKE_PHOTO = 20;
    private static final int REQUEST_PICK_PHOTO = 10;

    /**
     * Only one loading dialog is tracked, and it holds the context that showed it until
     * closeDialog runs.
     */
    private static CustomProgressDialog progressDialog;

    /**
     * 加载中对话框，同一时间只有一个
     */
    public static void showDialog(Context context, boolean cancelable) {
        // Closing first means a second showDialog replaces the earlier dialog instead of leaving
        // it on screen with no reference.
        closeDialog();
        progressDialog = new CustomProgressDialog(context, "加载中...");
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void closeDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when already dismissed, so a later closeDialog does nothing and the old
            // context is no longer referenced here.
            progressDialog = null;
        }
    }

    /**
     * 选择取消原因，选中后回调listener，所选原因放在View的tag里
     */
    public static void showOrderCancelReason(final Context context, final View.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("请选择取消原因")
                .setItems(CANCEL_REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The detached View only carries the chosen reason; which indexes
                        // CANCEL_REASONS directly, e.g. 2 gives the third reason.
                        View view = new View(context);
                        view.setTag(CANCEL_REASONS[which]);
                        listener.onClick(view);
                    }
                })
                .setNegativeButton(R.string.app_cancel, null)
                .show();
    }

    /**
     * 有关联订单时的提示，列出关联订单；点击的按钮文字放在View的tag里
     */
    public static void showOrderCancelMsg(final Context context, String title, String action, JSONArray orders,
                                          final View.OnClickListener listener) {
        StringBuilder message = new StringBuilder(action);
        // Each entry adds one line: JSON objects contribute their orderId, and anything else its
        // string form; an empty array leaves only the action text.
        for (Object order : orders) {
            message.append("\n");
            message.append(order instanceof JSONObject ? ((JSONObject) order).getString("orderId") : String.valueOf(order));
        }
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                View view = new View(context);
                // The tag holds the localized button text, so the listener tells confirm from
                // cancel by comparing it with getString(R.string.app_ok); dismissing the dialog
                // any other way calls nothing.
                view.setTag(context.getString(which == DialogInterface.BUTTON_POSITIVE ? R.string.app_ok : R.string.app_cancel));
                listener.onClick(view);
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton(R.string.app_ok, clickListener)
                .setNegativeButton(R.string.app_cancel, clickListener)
                .show();
    }

    /**
     * 拍照或从相册选图：拍照结果按请求码20返回"picture"，相册结果按结果码10返回"photo"
     */
    public static void showPhotoSelect(final Activity activity, final String imagePath, final int max) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, taking a photo; any other index opens the
                        // gallery picker limited to max images.
                        if (which == 0) {
                            Intent intent = new Intent(activity, TakingPicturesActivity.class);
                            intent.putExtra("path", imagePath);
                            // The result reaches the calling activity's onActivityResult with
                            // request code 20, while the gallery branch uses 10.
                            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                        } else {
                            Intent intent = new Intent(activity, PhotoPicActivity.class);
                            intent.putExtra("max", max);
                            activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
                        }
                    }
                })
                .setNegativeButton(R.string.app_cancel, null)
                .show();
    }

    /**
     * 定位城市与当前城市不同时询问是否切换
     */
    public static void showDiffLocationDialog(String message, Activity activity, final OnDialogButtonClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button calls back; cancel and back just dismiss the
                        // dialog.
                        listener.onOkClick();
                    }
                })
                .setNegativeButton(R.string.app_cancel, null)
                .show();
    }

    public interface OnDialogButtonClickListener {
        void onOkClick();
    }
}
