/*
 * Shows the current user's invitation page: a QR code for a personal invite link, invite counts, a
 * bean-earning summary line, and buttons for sharing and for the rules page. initViewsAndEvents
 * shows a progress dialog and then starts two loads side by side: the QR code is built on a
 * background thread while the count request runs. The count request fills score, and the invite
 * button opens the share dialog only once score is non-empty. onResume requests the summary line
 * again each time the fragment comes back, and the share SDK is started during view setup and
 * stopped in onDestroy.
 */
package com.quanoto.app.home.housekeeping.fragment;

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
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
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
 * Implements the click listener itself, so the invite and rule views share the single onClick
 * handler below.
 */
public class HouserkeepingWelfaresFragment extends NetStateBaseFragment implements View.OnClickListener {

    SimpleCommomTitleView titleView;
    ImageView twoMaIv;//二维码
    TextView leftScoreTv,rightScoreTv;//邀请数和集怡豆收益
    TextView bottomTv;//第一次拜访成功还送集怡豆
    CustomProgressDialog pd;

    /**
     * The invited-count text from the count request. It stays null until that request succeeds
     * with a parsed body, and onClick uses it as the flag that share data is ready.
     */
    String score =null;
    Dialog dialog;

    @Override
    protected boolean isBindEventBusHere() {
        // Tells the base class that this fragment does not bind to the event bus, which is why
        // onBusEventComing is left empty.
        return false;
    }


    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mine_invite_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Initializes the share SDK before any share dialog can be opened; the matching stopSDK
        // call is in onDestroy.
        ShareSDK.initSDK(getActivity());

        // Hides the layout's title bar; the same view is fetched again as titleView below and
        // still receives its title text.
        view.findViewById(R.id.title).setVisibility(View.GONE);
        view.findViewById(R.id.invite).setOnClickListener(this);
        twoMaIv = (ImageView)view.findViewById(R.id.twoma);
        leftScoreTv = (TextView) view.findViewById(R.id.left_score);
        rightScoreTv = (TextView) view.findViewById(R.id.right_score);
        bottomTv = (TextView) view.findViewById(R.id.bottom);
        titleView = (SimpleCommomTitleView) view.findViewById(R.id.title);
        view.findViewById(R.id.rule).setOnClickListener(this);
        titleView.setTitle(getString(R.string.visit_get_bean));

        // The dialog is shown before both loads start. Each load's completion handler dismisses
        // it, so it closes when the first load finishes rather than after both.
        pd = new CustomProgressDialog(getActivity(), getResources().getString(R.string.loading));
        pd.show();
        loadTwoMa();
        initVisitScore();
        // Sets the usage-logging page name; onResume sets it again because invite() switches it to
        // the share page.
        UsinglogManager.setActivityName("A_YQHY_PAGE_0001");
    }


    /**
     * 加载二维码
     */
    private void loadTwoMa(){
            // The AsyncTask runs the QR encoding off the UI thread and hands the bitmap back on
            // the UI thread in onPostExecute, where the image view may be touched.
            new AsyncTask<Void,Void,Bitmap>(){

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    try {
                        // Encodes the invite link, which ends with the current user's id as the
                        // uid parameter; the size argument is whatever UIUtil.dip2px returns for
                        // 90.
                        bitmap = ToolsUtil.Create2DCode(InterfaceMethod.BASE_WAP+"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId(), UIUtil.dip2px(getActivity(),90));
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }
                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // A null bitmap leaves the image unset, but the dialog is dismissed either
                    // way, so a failed encode does not keep the spinner up.
                    if(bitmap!=null){
                        twoMaIv.setImageBitmap(bitmap);
                    }
                    pd.dismiss();
                }
            }.execute();

    }

    /**
     * Requests the invite counts; no user id is added to this URL. A successful parse fills both
     * count views and sets score, which enables sharing.
     */
    private void initVisitScore(){
        HttpUtil.get(InterfaceMethod.JY_BEAN_VISIT_REGIST_COUNT, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // getActivity() returns null once the fragment is detached, so this check keeps a
                // late callback from touching views or showing a toast after the user has left.
                if (getActivity() != null) {
                    // Dismissal is guarded because the QR task may already have closed the dialog.
                    if(pd.isShowing()){
                    pd.dismiss(); }
                    // Passes an empty fallback message, whereas initVisitInfo passes
                    // get_data_fail.
                    ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "");
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (getActivity() != null) {
                    if(pd.isShowing()){
                        pd.dismiss(); }
                    // If parsing yields null, the count views keep their layout text and score
                    // stays null, so the invite button keeps showing the not-ready toast.
                    VisitScoreInfo info = ParserUtils.parser(responseString, VisitScoreInfo.class);
                    if(info!=null){
                        // The left view shows inviteCount and the right view shows invitedCount;
                        // only invitedCount is kept in score for the share title.
                        leftScoreTv.setText(info.inviteCount);
                        rightScoreTv.setText(info.invitedCount);
                        score = info.invitedCount;
                    }

                }
            }
        });
    }


    /**
     * Requests the user's bean totals, with the user id appended to the URL, and writes them into
     * the bottom line. It is called from onResume, so it runs on first display and on every
     * return.
     */
    private void initVisitInfo(){
        HttpUtil.get(InterfaceMethod.JY_BEAN_TOTEL_INFO+ AppContext.getInstance().getUserInfo().getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() != null) {
                    ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, getString(R.string.get_data_fail));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (getActivity() != null) {

                    // The try also covers the format call below, so a parse or format error
                    // becomes a short failure toast instead of a crash.
                    try {
                        JYBeanTotalInfo info = ParserUtils.parser(responseString, JYBeanTotalInfo.class);
                        if (info != null) {
                            String bottomText = getString(R.string.visit_success_and_score);
                            // Both values are passed as strings, and amountByRegist loses any
                            // fractional part to the int cast first: a value of 12.8 shows as 12.
                            // The resource needs placeholders that accept strings, such as %s; a
                            // %d would throw and end in the toast below.
                            bottomTv.setText(String.format(bottomText, info.registeredByMe + "", (int) info.amountByRegist + ""));
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), getString(R.string.get_data_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rule:
                showBeansIntroduce();
                break;
            case R.id.invite:
                // score doubles as the readiness flag. When it is null or empty, the count request
                // has not succeeded yet, so the share dialog is not opened.
                if(TextUtils.isEmpty(score)){
                    Toast.makeText(getActivity(), "初始化分享数据未完成或失败，暂时无法分享", Toast.LENGTH_SHORT).show();
                }else {
                    invite();
                    // The click event is logged only when the share dialog actually opens.
                    UmsAgent.onEvent(getActivity(), "A_YQ_AN_0001");
                }
                break;

        }
    }

    /**
     * Builds the share bundle. The title and dec entries both hold bena_share_title formatted with
     * score, and titleUrl, url and siteUrl all carry the same per-user invite link that the QR
     * code encodes.
     */
    public void invite(){
        Bundle bundle = new Bundle();
        String text = getString(R.string.bena_share_title);
        bundle.putString("title",  String.format(text,score));
        bundle.putString("titleUrl", InterfaceMethod.BASE_WAP+"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId());
        bundle.putString("text", getString(R.string.bean_share_text));
        bundle.putString("imageUrl", InterfaceMethod.LOGO);
        bundle.putString("url",  InterfaceMethod.BASE_WAP+"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId());
        bundle.putString("site", getString(R.string.app_name));
        bundle.putString("siteUrl", InterfaceMethod.BASE_WAP+"/invite/invite.html?uid="+ AppContext.getInstance().getUserInfo().getUserId());
        bundle.putString("dec", String.format(text, score));
        CommShareDialog dialog = new CommShareDialog(getActivity(), bundle);
        dialog.setIsAppliance(6);
        dialog.show();
        // Once the dialog is shown, switches the usage-logging page name to the share page and
        // reports a resume for it.
        UsinglogManager.setActivityName("A_FX_PAGE_0002");
        UmsAgent.onResume(getActivity());
    }

    /**
     * 显示集怡豆使用说明
     */
    private void showBeansIntroduce(){
        // Opens the bean rules page in the app's web view activity, passing the URL under the
        // common String_Tag key.
        String urls = InterfaceMethod.BASE_WAP + "/popup/jydbonus.html";
        Bundle bun = new Bundle();
        bun.putString(Constants.Tag.String_Tag, urls);
        AppContext.getInstance().intentJump(getActivity(), MainH5Actvity.class, bun);
    }


    @Override
    public void onResume() {
        // Restores this page's logging name, which invite() replaces with the share page name.
        UsinglogManager.setActivityName("A_YQHY_PAGE_0001");
        super.onResume();
        // Requesting the totals again here keeps the bottom line current whenever the user
        // returns, for example after sharing.
        initVisitInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the SDK that initViewsAndEvents started.
        ShareSDK.stopSDK();
    }
}
