/*
 * Shows the rejection reason for a refund, hides the reapply button, and offers a phone icon that
 * places a call. On API 23 and later the call needs the CALL_PHONE runtime permission. If it is
 * granted the call starts at once. Otherwise the permission is requested with request code 200,
 * and the tap does nothing further.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

public class BackGoodsMoneyFailView extends LinearLayout {
    private ImageView mCallPhoneView;
    private String mRefuseReason;
    private Context mContext;

    public BackGoodsMoneyFailView(Context context, String refuse){
        super(context);
        // The context must be an Activity, because the permission request casts it to one.
        mContext = context;
        mRefuseReason = refuse;
        initViews();
    }

    /**
     * This constructor leaves mRefuseReason null, so the reason text shows empty.
     */
    public BackGoodsMoneyFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children here, so the lookups
        // below find them.
        layoutInflater.inflate(R.layout.backgoods_detail_reapply_view,this);
        TextView refuseView = (TextView)findViewById(R.id.refuse_content);
        refuseView.setText(mRefuseReason);
        TextView tittle = (TextView)findViewById(R.id.refuse_tittle);
        tittle.setText("被拒原因：");
        Button applyBtn = (Button)findViewById(R.id.bt_reapply);
        // The reapply layout is reused here, but reapplying is not offered, so the button is
        // hidden.
        applyBtn.setVisibility(View.GONE);
        mCallPhoneView = (ImageView)findViewById(R.id.reapply_call_phone);
        mCallPhoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                        callPhone();
                    } else {
                        // No call is placed after the request, so the user must tap again once the
                        // permission is granted.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 200);
                    }
                } else {
                    callPhone();
                }

            }
        });
    }


    /**
     * ACTION_CALL starts the call without the dialer asking for confirmation, and it needs
     * CALL_PHONE. On API 23 and later, calling this directly without the permission throws
     * SecurityException. The click handler checks the permission first.
     */
    public void callPhone() {
        Intent telIntent = new Intent();
        telIntent.setAction(Intent.ACTION_CALL);
        telIntent.setData(Uri.parse("tel:4000000000"));
        mContext.startActivity(telIntent);
    }
}
