/*
 * Shows the invite page: a QR code of the user's invite link, the invite counts and a totals line,
 * plus a share button and a rules link. initViewsAndEvents shows one progress dialog and starts
 * two background jobs. One is an AsyncTask that draws the QR bitmap. The other is a request for
 * the counts, which also sets the score field. invite() needs that field before it will open the
 * share dialog. onResume refetches the totals text each time the page returns, and ShareSDK is
 * started on create and stopped in onDestroy.
 */
package com.quanoto.app.home.mine.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.WriterException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.mine.bean.JYBeanTotalInfo;
import com.quanoto.app.home.mine.bean.VisitScoreInfo;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ToolsUtil;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

/**
 * 邀请界面
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Gets the QR bitmap built by loadTwoMa; if encoding fails it keeps whatever the layout gave
     * it.
     */
    ImageView twoMaIv;
    TextView leftScoreTv;
    TextView rightScoreTv;
    TextView bottomTv;
    SimpleCommomTitleView titleView;
    /**
     * Stays null until the counts request succeeds with a parsable body. onClick refuses to share
     * while it is empty, and invite() puts it into the share title.
     */
    String score = null;
    /**
     * Shared by the QR task and the counts request, and either of them can close it.
     */
    CustomProgressDialog pd;
    Dialog dialog;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mine_invite_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with ShareSDK.stopSDK in onDestroy, so the SDK is live for the whole time this
        // page exists.
        ShareSDK.initSDK(this);
        findViewById(R.id.invite).setOnClickListener(this);
        twoMaIv = (ImageView) findViewById(R.id.twoma);
        leftScoreTv = (TextView) findViewById(R.id.left_score);
        rightScoreTv = (TextView) findViewById(R.id.right_score);
        bottomTv = (TextView) findViewById(R.id.bottom);
        titleView = (SimpleCommomTitleView) findViewById(R.id.title);
        findViewById(R.id.rule).setOnClickListener(this);
        titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        titleView.setTitle(getString(R.string.visit_get_bean));
        pd = new CustomProgressDialog(this,getResources().getString(R.string.loading));
        // Shown before both async jobs start, so it covers the first of them to finish.
        pd.show();
        loadTwoMa();
        initVisitScore();
        UsinglogManager.setActivityName("A_YQHY_PAGE_0001");
    }

    private void loadTwoMa() {
        AsyncTask<Void,Void,Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    // The encoded text is BASE_WAP + "/invite/invite.html?uid=" + the user id, the
                    // same link invite() shares. The side is 90 dp, converted to pixels for this
                    // screen.
                    bitmap = ToolsUtil.Create2DCode(InterfaceMethod.BASE_WAP+"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId(), UIUtil.dip2px(InviteActivity.this,90.0F));
                } catch (WriterException e) {
                    // On a WriterException the result stays null, so onPostExecute skips the image
                    // but still closes the dialog.
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if(bitmap!=null) {
                    twoMaIv.setImageBitmap(bitmap);
                }
                // Dismissed without an isShowing check, while the counts callbacks do check, so
                // the order in which the two jobs finish does not matter.
                pd.dismiss();
            }
        };
        task.execute();
    }

    /**
     * Left empty because loading starts from initViewsAndEvents and onResume.
     */
    @Override
    protected void loadData() {
    }

    private void initVisitScore() {
        // Fetches the two invite counts; success is the only place score gets a value.
        HttpUtil.get(InterfaceMethod.JY_BEAN_VISIT_REGIST_COUNT,new TextHttpResponseHandler(){

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The isFinishing guard stops the callback from touching the views or the dialog
                // after the page starts closing.
                if(!isFinishing()){
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                    ErrorMessageUtils.taostErrorMessage(InviteActivity.this,responseString,"");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if(!isFinishing()){
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                    VisitScoreInfo visitScoreInfo = ParserUtils.parser(responseString, VisitScoreInfo.class);
                    if(visitScoreInfo!=null){
                        // The left view gets inviteCount and the right view gets invitedCount. The
                        // right value is also kept as the share score.
                        leftScoreTv.setText(visitScoreInfo.inviteCount);
                        rightScoreTv.setText(visitScoreInfo.invitedCount);
                        score = visitScoreInfo.invitedCount;
                    }
                }

            }
        });
    }

    /**
     * Called from onResume, so the bottom line is refetched every time the page comes back to the
     * foreground, such as after the share dialog or the rules page.
     */
    private void initVisitInfo() {
        // The user id is appended straight onto the endpoint, with no separator added here.
        HttpUtil.get(InterfaceMethod.JY_BEAN_TOTEL_INFO+AppContext.getInstance().getUserInfo().getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if(!isFinishing()){
                    ErrorMessageUtils.taostErrorMessage(InviteActivity.this,responseString,getString(R.string.get_data_fail));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if(!isFinishing()){
                    try{
                        JYBeanTotalInfo info = ParserUtils.parser(responseString, JYBeanTotalInfo.class);
                        if(info!=null){
                            String tip = getString(R.string.visit_success_and_score);
                            // The tip gets two arguments, registeredByMe and amountByRegist. The
                            // (int) cast drops any fraction, so 12.9 shows as "12".
                            bottomTv.setText(String.format(tip, "" + info.registeredByMe, "" + (int)info.amountByRegist));
                        }
                    }catch (Exception e){
                        Toast.makeText(InviteActivity.this,getString(R.string.get_data_fail),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.invite:
                // Empty means the counts request has not returned, has failed, or gave an
                // unparsable body.
                if(TextUtils.isEmpty(score)){
                    Toast.makeText(this,"初始化分享数据未完成或失败，暂时无法分享",Toast.LENGTH_SHORT).show();
                }else {
                    invite();
                    UmsAgent.onEvent(mContext,"A_YQ_AN_0001");

                }
                break;
            case R.id.rule:
                showBeansIntroduce();
                break;
        }
    }


    /**
     * Builds the share Bundle for CommShareDialog. titleUrl, url and siteUrl all hold the same
     * invite link that the QR code encodes. title and dec are both the share title formatted with
     * score.
     */
    public void invite() {
        Bundle bundle = new Bundle();
        String title = getString(R.string.bena_share_title);
        bundle.putString("title", String.format(title,score));
        bundle.putString("titleUrl", InterfaceMethod.BASE_WAP +"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId());
        bundle.putString("text", getString(R.string.bean_share_text));
        bundle.putString("imageUrl", InterfaceMethod.LOGO);
        bundle.putString("url", InterfaceMethod.BASE_WAP +"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId());
        bundle.putString("site", getString(R.string.app_name));
        bundle.putString("siteUrl", InterfaceMethod.BASE_WAP +"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId());
        bundle.putString("dec", String.format(title,score));
        CommShareDialog dialog = new CommShareDialog(this, bundle);
        dialog.setIsAppliance(6);
        dialog.show();
        // Switches the analytics page name to the share page; onResume sets the invite page name
        // back.
        UsinglogManager.setActivityName("A_FX_PAGE_0002");
        UmsAgent.onResume(this);
    }

    private void showBeansIntroduce() {
        // The rules page is an H5 URL passed to MainH5Actvity under Constants.Tag.String_Tag.
        String jyIntroduce = InterfaceMethod.BASE_WAP+"/popup/jydbonus.html";
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Tag.String_Tag,jyIntroduce);
        AppContext.getInstance().intentJump(mContext,MainH5Actvity.class,bundle);
    }

    @Override
    protected void onResume() {
        // Restores the page name that invite() replaced before the analytics resume.
        UsinglogManager.setActivityName("A_YQHY_PAGE_0001");
        super.onResume();
        initVisitInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with ShareSDK.initSDK in initViewsAndEvents.
        ShareSDK.stopSDK();
    }
}
