/*
 * Shows a refusal panel for a return request. It inflates a layout into this LinearLayout, writes
 * the refusal reason passed to the constructor, hides the reapply button and wires a phone icon. A
 * ReapplyListener can be registered, and doReapplyBackgoods forwards to it. The phone icon runs
 * the same permission check as BackGoodsMoneySuccess: from Android 6.0 it calls only when
 * CALL_PHONE is granted and otherwise requests it.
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

public class BackGoodsReapplyView extends LinearLayout {
    /**
     * A single callback that receives the reapply action from this view.
     */
    public interface ReapplyListener{
        void doReapply();
    }

    private Context mContext;
    private Button mReapplyBt;
    private ImageView mCallPhoneView;
    private ReapplyListener mReApplyListener;

    private String mRefuseReason;

    public BackGoodsReapplyView(Context context, String refuseReason) {
        super(context);
        mContext = context;
        mRefuseReason = refuseReason;
        // The reason is stored before initViews because initViews writes it into the layout.
        initViews();
    }

    public BackGoodsReapplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.backgoods_detail_reapply_view, this);

        /** 显示拒绝理由*/
        TextView refuseReasonView = (TextView) findViewById(R.id.refuse_content);
        // With the AttributeSet constructor mRefuseReason is null, and TextView.setText(null)
        // shows empty text.
        refuseReasonView.setText(mRefuseReason);

        /**Reapply*/
        mReapplyBt = (Button) findViewById(R.id.bt_reapply);
        // The button is hidden and gets no click listener here, so tapping it cannot trigger a
        // reapply.
        mReapplyBt.setVisibility(View.GONE);

        mCallPhoneView = (ImageView) findViewById(R.id.reapply_call_phone);
        mCallPhoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        callPhone();
                    } else {
                        // The context must be an Activity for this cast to succeed. The permission
                        // result returns to that activity with request code 200, and no call
                        // follows from this listener.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 200);
                    }
                } else {
                    callPhone();
                }
            }
        });
    }

    /**
     * setReapplyListener must have been called first; with no listener this throws a
     * NullPointerException.
     */
    private void doReapplyBackgoods() {
        mReApplyListener.doReapply();
    }

    public void setReapplyListener(ReapplyListener Listener) {
        mReApplyListener = Listener;
    }

    /**
     * Dials immediately through ACTION_CALL, which needs CALL_PHONE at the moment startActivity
     * runs.
     */
    public void callPhone() {
        Intent callIntent = new Intent();
        callIntent.setAction("android.intent.action.CALL");
        callIntent.setData(Uri.parse("tel:4000000000"));
        mContext.startActivity(callIntent);
    }
}
