/*
 * Shows the confirmation screen after a house has been entrusted. initViewsAndEvents takes a
 * PublishSucessBean from the "bean" intent extra, writes its houseInfo and goldenName into two
 * text views and wires three click targets. callManager later reads the same bean, so the extra
 * has to be present. onClick either opens the login screen or the entrust list depending on
 * whether AppContext holds user info, returns to the main screen, or shows a GoldenManagerDialog
 * with the manager's name and phone.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.homefurnishing.bean.PublishSucessBean;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.mine.activity.MyEntrustActivity;
import com.quanoto.app.home.view.GoldenManagerDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;

import cz.msebera.android.httpclient.util.TextUtils;

public class HomeFurnishingPublishHouseSucessActivity extends BaseActivity implements View.OnClickListener {

    TextView infoTv;
    private TextView jinmanager_call;
    private PublishSucessBean bean;
    @Bind(R.id.simple_title)
    SimpleCommomTitleView titleView;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_publish_sucess_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The caller must put a PublishSucessBean under "bean"; the lines below read its fields
        // with no null check.
        bean = (PublishSucessBean) getIntent().getSerializableExtra("bean");
        infoTv = (TextView)findViewById(R.id.info);
        jinmanager_call = (TextView)findViewById(R.id.jinmanager_call);
        infoTv.setText("您已成功委托\n"+bean.houseInfo);
        jinmanager_call.setText("您的专属金管家："+bean.goldenName);
        jinmanager_call.setOnClickListener(this);
        findViewById(R.id.check).setOnClickListener(this);
        findViewById(R.id.go).setOnClickListener(this);
        titleView.setTitle("委托成功");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jinmanager_call:
                callManager();
                break;
            case R.id.check:
                // No user info in AppContext counts as logged out, so the tap sends the user to
                // login instead of the entrust list.
                if(AppContext.getInstance().getUserInfo() == null){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, MyEntrustActivity.class));
                }

                break;
            case R.id.go:
                startActivity(new Intent(mContext, HomeMainActivity.class));
                break;
        }

    }

    /**
     * Splits serviceTel at its last '-' into a head and an extension and hands the dialog
     * "head,extension". Example: "010-1234-56" gives extension "56" and head "010-1234", so the
     * dialog gets "010-1234,56". A null serviceTel leaves both parts empty and the dialog gets
     * ",".
     */
    private void callManager(){
        String fenji = "",zhuji = "",yuanzhuji = "";
        if(bean.serviceTel != null && bean.serviceTel.indexOf("-") != -1){
            fenji = bean.serviceTel.substring(bean.serviceTel.lastIndexOf("-")+1);
            zhuji = bean.serviceTel.substring(0,bean.serviceTel.lastIndexOf("-"));
            yuanzhuji = zhuji;
            if(zhuji.indexOf("-") != -1){
                zhuji = zhuji.replaceAll("-","");
            }
            String result = zhuji+","+fenji;
            String num = bean.serviceTel;

        }else if(bean.serviceTel != null){
            yuanzhuji = bean.serviceTel;
        }
        // A null or empty goldenName leaves the dialog's name as the empty string.
        String msg = "";
        if(bean.goldenName != null && !TextUtils.isEmpty(bean.goldenName)){
            msg = bean.goldenName;
        }
        // Without a '-' in serviceTel the whole number is the head and the extension stays empty.
        GoldenManagerDialog goldenManagerDialog = new GoldenManagerDialog(mContext,msg,yuanzhuji+","+fenji);
        goldenManagerDialog.show();

    }


    /**
     * Asks for CALL_PHONE with request code 2 only when it is not already granted. The context is
     * cast to Activity, so it has to be one.
     */
    private void checkCallPermission(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    2);
        }
    }
}
