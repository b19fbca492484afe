/*
 * Shows the private-custom decoration page. Four content views come from
 * DecorationPrivateViewHelper and are stacked into a pull-to-refresh container. loadData fetches a
 * city-specific package, parses it into mainBean and hands it back to the same helper to refresh
 * those views. The order button opens the booking screen using the first pagerBg1 entry, and the
 * other button looks up a manager for the city. The title's right icon opens a popup whose share
 * action builds a share Bundle for CommShareDialog. ShareSDK is started in initViewsAndEvents and
 * stopped in onDestroy.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.bean.DecorationPackageBean;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.decoration.viewhelper.DecorationPrivateViewHelper;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class DecorationPrivateCustomActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2,SimpleCommomTitleView.TitleRightIconClickListener {
    /**
     * These four fields are filled by the generated view binder and must be bound before
     * initViewsAndEvents uses them.
     */
    @Bind(R.id.title_personal_order)
    SimpleCommomTitleView title;

    @Bind(R.id.btn_order_now)
    TextView btnOrderNow;

    @Bind(R.id.list_personal_order)
    PullToRefreshView addImageView;

    @Bind(R.id.btn_jinguanjia)
    TextView btnJinguanjia;

    DecorationPackageBean mainBean;
    DecorationPrivateViewHelper helper;

    CustomProgressDialog progressDialog;
    View showPopView;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_private_custom_page;
    }

    @Override
    protected void initViewsAndEvents() {

        // Paired with ShareSDK.stopSDK in onDestroy.
        ShareSDK.initSDK(this);

        progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        progressDialog.show();

        title.setTitle(getString(R.string.decoration_private_custom));
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        // Kept as the anchor view for the share popup opened in clickRightIcon.
        showPopView = findViewById(R.id.right_icon);//右侧分享和首页的按钮
        title.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        title.setrightIconResource(R.mipmap.title_dots_share);
        title.setTitleRightIconClickListener(this);//右侧图标的点击

        btnJinguanjia.setOnClickListener(this);
        btnOrderNow.setOnClickListener(this);

        // Held as a field because the same helper that creates the four views later receives the
        // bean and updates them.
        helper = new DecorationPrivateViewHelper(this);

        LinearLayout view1 = (LinearLayout) helper.getDecorationPrivateCustomView1();
        LinearLayout view2 = (LinearLayout) helper.getDecorationPrivateCustomView2();
        LinearLayout view3 = (LinearLayout) helper.getDecorationPrivateCustomView3();
        LinearLayout view4 = (LinearLayout) helper.getDecorationPrivateCustomView4();

        // Explicit indexes 0 to 3 keep the four sections in the helper's order.
        addImageView.addView(view1, 0);
        addImageView.addView(view2, 1);
        addImageView.addView(view3, 2);
        addImageView.addView(view4, 3);

        addImageView.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // Requires location info to be set, since cityId is read without a null check.
        String url = InterfaceMethod.GET_MAIN+"CUSTOM/" + AppContext.getInstance().getLocationInfo().cityId;

        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!DecorationPrivateCustomActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                    // Ends the pull-down animation only when a refresh started this load.
                    if (addImageView.isRefreshing()) {
                        addImageView.onRefreshComplete();
                    }
                    ErrorMessageUtils.taostErrorMessage(DecorationPrivateCustomActivity.this, responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!DecorationPrivateCustomActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                    if (addImageView.isRefreshing()) {
                        addImageView.onRefreshComplete();
                    }
                    // A null parse result skips setData, leaving the views as they were.
                    mainBean = ParserUtils.parser(responseString, DecorationPackageBean.class);
                    if (mainBean != null) {
                        setData();
                    }
                }
            }
        });
    }

    private void setData() {
        // The bean is handed over before upData is called.
        helper.setDecorationPackageBean(mainBean);
        helper.upData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_jinguanjia:
                // Requires location info, since the city id is read directly.
                new GoldenManagerHelper().getManager(DecorationPrivateCustomActivity.this,AppContext.getInstance().getLocationInfo().getCityId());
                break;
            case R.id.btn_order_now:
                //立即预约
                if (mainBean == null) {
                    // Before any successful load there is no bean, so the tap does nothing.
                    break;
                }
                Intent yuyue = new Intent(DecorationPrivateCustomActivity.this, DecorationOrderHomepageActivity.class);
                // Requires pagerBg1 and a non-empty groupAttrList in it; the first entry's
                // redirectPath is passed as the booking "type".
                yuyue.putExtra("type", mainBean.pagerBg1.groupAttrList.get(0).redirectPath);
                yuyue.putExtra("name", getString(R.string.decoration_private_custom));
                startActivity(yuyue);

                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reuses the normal request, whose callbacks complete the refresh.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK started in initViewsAndEvents.
        ShareSDK.stopSDK();
    }

    @Override
    public void clickRightIcon() {
        //分享
        ShareAndHomePopUtils su = new ShareAndHomePopUtils();
        ShareAndHomePopUtils.ShareClickListener
                clickListener = new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                // The same decoration page address is used for titleUrl, url and siteUrl, while
                // the title, text and site name come from string resources.
                Bundle bundle = new Bundle();
                bundle.putString("title", DecorationPrivateCustomActivity.this.getString(R.string.decoration_private_custom));
                bundle.putString("titleUrl", InterfaceMethod.BASE_WAP+"/channel/decoration/siren.html");
                bundle.putString("text", DecorationPrivateCustomActivity.this.getString(R.string.decoration_private_share_text));
                bundle.putString("imageUrl", InterfaceMethod.LOGO);//logo图片
                bundle.putString("url", InterfaceMethod.BASE_WAP+"/channel/decoration/siren.html");
                bundle.putString("site", DecorationPrivateCustomActivity.this.getString(R.string.app_name));
                bundle.putString("siteUrl", InterfaceMethod.BASE_WAP+"/channel/decoration/siren.html");
                bundle.putString("dec", DecorationPrivateCustomActivity.this.getString(R.string.decoration_private_share_text));

                CommShareDialog dialog = new CommShareDialog(DecorationPrivateCustomActivity.this, bundle);
                dialog.setIsAppliance(4);//家装

                dialog.show();
            }
        };

        su.setShareClick(clickListener);
        // The popup is anchored to the right title icon found in initViewsAndEvents.
        su.showMorePop(DecorationPrivateCustomActivity.this, showPopView);
    }
}
