/*
 * Shows a centered dialog with a manager greeting and phone number, offering to call that number
 * or open an info page. The constructor stores the texts and runs init, which formats them, wires
 * the three buttons to one shared listener and sizes the window. The listener checks the call
 * permission before dialing, requesting it when missing, and records analytics event ids through
 * UmsAgent.
 */
package com.quanoto.app.home.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.utils.ToolsUtil;
import com.quanoto.app.home.utils.UIUtil;
import com.wbtech.ums.UmsAgent;

public class GoldenManagerDialog extends Dialog {
    private Activity mContext;
    String name;
    String num;

    /**
     * Dispatches on the clicked view id; each branch that leaves the dialog dismisses it itself.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close:
                    dismiss();
                    break;
                case R.id.call:
                    // init blanked num when it had fewer than two non-space characters, so for
                    // such a number this tap does nothing.
                    if (!TextUtils.isEmpty(num)) {
                        // Without CALL_PHONE the tap only asks for the permission and shows a
                        // toast; after granting it the user has to tap again, because the call is
                        // not retried.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission
                                .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            checkCallPermission(mContext);
                            ToolsUtil.showToast(mContext, "请检查电话拨打权限");
                            return;
                        }
                        // ACTION_CALL dials at once instead of opening the dialer, which is why
                        // the permission check above comes first.
                        Intent intent = new Intent(Intent.ACTION_CALL);//直接拨打电话界面
                        intent.setData(Uri.parse("tel:" + num));//设置数据
                        mContext.startActivity(intent);
                        UmsAgent.onEvent(mContext, "AN_JGJ_Y_0003");
                        dismiss();
                    }
                    break;
                case R.id.know_manager:
                    // Passes the manager-info address to the web-page activity under the shared
                    // String_Tag key.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(Constants.Tag.String_Tag, InterfaceMethod.MANAGER_INFO);
                    mContext.startActivity(new Intent(mContext, MainH5Actvity.class)
                            .putExtras(bundle1));
                    dismiss();
                    UmsAgent.onEvent(mContext, "A_ZTJGJ_0000_AN_1_001");//查看金管家
                    break;

            }
        }
    };

    public GoldenManagerDialog(Context context, String names, String num) {
        super(context, R.style.customDialogStyle);
        // The context must be an Activity: it is cast here and later used to start activities and
        // to request permissions.
        this.mContext = (Activity) context;
        this.name = names;
        this.num = num;
        init();
    }

    private void init() {
        View contentView = View.inflate(mContext,
                R.layout.dialog_golden_manager, null);
        TextView nameTv = (TextView) contentView.findViewById(R.id.name);
        TextView numTv = (TextView) contentView.findViewById(R.id.number);
        TextView call = (TextView) contentView.findViewById(R.id.call);
        TextView know = (TextView) contentView.findViewById(R.id.know_manager);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        // A null or empty name leaves the label blank instead of showing a greeting with a gap in
        // it.
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            name = "金管家" + name + "将为您服务";
        }
        // num must be non-null, since trim is called on it; anything shorter than two characters
        // after trimming counts as no number.
        if (num.trim().length() < 2) {
            num = "";
        }
        nameTv.setText(name);
        numTv.setText(num);
        call.setOnClickListener(mClickListener);
        know.setOnClickListener(mClickListener);
        close.setOnClickListener(mClickListener);
        this.getWindow().setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
        wmLayoutParams.gravity = Gravity.CENTER;// 设置重力
        // Width is fixed at 290dp, converted to pixels for the current screen.
        wmLayoutParams.width = UIUtil.dip2px(mContext, 290);
        window.setAttributes(wmLayoutParams);
    }


    private void checkCallPermission(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 is the code the hosting Activity receives in its permission result
            // callback.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }
}
