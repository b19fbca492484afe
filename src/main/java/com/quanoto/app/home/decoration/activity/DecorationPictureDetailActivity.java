/*
 * Shows a swipeable gallery of decoration pictures fetched by id, with a position counter, the
 * current picture's title and description, designer details, a share menu and an appointment
 * button. Start-up reads either a serialized picture or a plain id from the launching intent and
 * passes that id to loadData(String). Its success handler fills list, sets picture to the first
 * item, binds the designer panel and attaches the pager adapter. Page changes then update the
 * counter and text from list, while clickImg fades the text panel and title bar together. The
 * share menu, designer link and appointment button all read picture, which stays the first loaded
 * item whichever page is showing.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.adapter.DecorationPictureDetailPagerAdapter;
import com.quanoto.app.home.decoration.bean.MagicOtherYuyueInfo;
import com.quanoto.app.home.decoration.bean.PictureBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.List;

public class DecorationPictureDetailActivity extends BaseActivity
        implements SimpleCommomTitleView.TitleRightIconClickListener, ViewPager.OnPageChangeListener,
        View.OnClickListener {

    SimpleCommomTitleView title;
    ViewPager pager;
    TextView countTv;
    View textLl;
    TextView descTv;
    TextView infoTv;
    /**
     * The title's right icon, used as the anchor for the share popup.
     */
    View showPopView;
    DecorationPictureDetailPagerAdapter adapter;
    CustomProgressDialog progressDialog;
    /**
     * Pictures from the last successful load; null until then, and read by onPageSelected for the
     * counter and text.
     */
    List<PictureBean> list;
    /**
     * Set from the intent extra, then replaced by the first item of each successful load; page
     * changes never update it.
     */
    PictureBean picture;
    PopupWindow pop;
    /**
     * Id from the intent's "id" extra, loaded only when no picture extra was passed.
     */
    String id;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_picture_detail_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Initialized here and stopped in onDestroy, so the SDK is ready for the share dialog
        // during the activity's lifetime.
        ShareSDK.initSDK(this);
        progressDialog = new CustomProgressDialog(this, this.getString(R.string.loading));
        // Stays up until the first response arrives; both response handlers dismiss it.
        progressDialog.show();

        title = (SimpleCommomTitleView) findViewById(R.id.title);
        title.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.black));
        title.setrightIconResource(R.mipmap.title_dots_share_white);
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                DecorationPictureDetailActivity.this.finish();
            }
        });


        textLl = findViewById(R.id.text_ll);
        // The arguments are Android visibility values, 0 for VISIBLE and 8 for GONE.
        title.showOrHideView(0, 8, 8, 8, 0, 8, 8);
        title.setTitleRightIconClickListener(this);
        title.findViewById(R.id.line).setVisibility(View.GONE);

        showPopView = findViewById(R.id.right_icon);
        findViewById(R.id.root).setBackgroundResource(R.color.black);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOnPageChangeListener(this);
        countTv = (TextView) findViewById(R.id.pager_count);
        Serializable obj = getIntent().getSerializableExtra("picture");

        // A picture extra wins: only its id is used, to fetch the full list again from the server.
        if (obj != null) {
            picture = (PictureBean) obj;
            loadData(picture.id);
        }

        id = getIntent().getStringExtra("id");
        // Fallback when no picture extra was passed; the id comes straight from the intent.
        if (picture == null) {

            loadData(id);

        }

        // Records an analytics page-view event; the event id is passed as is.
        UmsAgent.onEvent(this, "JZ_PD_PV_0027");
    }

    /**
     * Binds the designer panel from one picture and routes the avatar and appointment button to
     * onClick. It also caches infoTv and descTv, which onPageSelected writes, so it must run
     * before any page change.
     */
    private void setData(PictureBean bean) {
        infoTv = (TextView) findViewById(R.id.info);
        ImageView iconIv = (ImageView) findViewById(R.id.icon);
        TextView nameTv = (TextView) findViewById(R.id.designer_name);
        descTv = (TextView) findViewById(R.id.design_desc);
        infoTv.setText(bean.title);
        ImageLoaderManager.getInstance().displayImage(bean.headPortrait, iconIv);
        iconIv.setOnClickListener(this);
        descTv.setText(bean.desc);
        nameTv.setText(bean.designName);
        findViewById(R.id.yuyue).setOnClickListener(this);
    }

    /**
     * Left empty; this screen fetches through loadData(String) with an id from the intent instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Fetches the picture list by appending id to the list endpoint. Both handlers skip UI work
     * once the activity is finishing, and both dismiss the progress dialog first.
     */
    protected void loadData(String id) {
        HttpUtil.get(InterfaceMethod.GET_PICTURES_SHOW_LIST + id, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    ErrorMessageUtils.taostErrorMessage(DecorationPictureDetailActivity.this,
                            responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    try {
                        // Any exception while parsing or binding is caught and dropped, leaving
                        // the screen without pictures.
                        list = (List<PictureBean>) ParserUtils.parseArray(responseString, PictureBean.class);
                        if (list != null && list.size() > 0) {
                            picture = list.get(0);
                            setData(picture);
                            // With 5 pictures the counter starts at "1/5"; onPageSelected keeps it
                            // in step as the user swipes.
                            countTv.setText("1/" + list.size());
                            adapter = new DecorationPictureDetailPagerAdapter(DecorationPictureDetailActivity.this, list);
                            pager.setAdapter(adapter);
                        } else {
                            Toast.makeText(DecorationPictureDetailActivity.this, R.string.decoration_get_picture_detail_fail,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Decides by textLl's visibility alone and moves the title bar with it; for example, a visible
     * panel fades both out.
     */
    public void clickImg() {
        if (textLl.getVisibility() == View.VISIBLE) {
            hideWithAnimation();
        } else {
            showWithAnimation();
        }
    }

    private void showWithAnimation() {
        // A fade only starts when the view has no animation or its last one has ended, so a tap
        // during a 500 ms fade is ignored for that view. setFillAfter keeps the final alpha after
        // the animation ends.
        if (textLl.getAnimation() == null || textLl.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(0, 1);
            al.setDuration(500);
            al.setFillAfter(true);
            textLl.startAnimation(al);
            textLl.setVisibility(View.VISIBLE);
        }

        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(0, 1);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            title.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Mirror of showWithAnimation, except that the title becomes INVISIBLE and keeps its space in
     * the layout while the text panel becomes GONE.
     */
    private void hideWithAnimation() {
        if (textLl.getAnimation() == null || textLl.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1, 0);
            al.setDuration(500);
            al.setFillAfter(true);
            textLl.startAnimation(al);

            textLl.setVisibility(View.GONE);
        }

        if (title.getAnimation() == null || title.getAnimation().hasEnded()) {
            AlphaAnimation al = new AlphaAnimation(1, 0);
            al.setDuration(500);
            al.setFillAfter(true);
            title.startAnimation(al);
            title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the more-options popup anchored at the title's right icon; before a picture is known
     * nothing happens.
     */
    @Override
    public void clickRightIcon() {
        if (picture != null) {
            ShareAndHomePopUtils share = new ShareAndHomePopUtils();
            share.setArrowIconResource(R.mipmap.pop_arrow);
            share.setShowViewWindowBg(R.mipmap.share_hone_pop_bg);
            ShareAndHomePopUtils.ShareClickListener click = new ShareAndHomePopUtils.ShareClickListener() {
                @Override
                public void clickShare() {
                    // Share fields come from picture; the same wap detail link, built from
                    // picture.id, fills titleUrl, url and siteUrl.
                    final Bundle bundle = new Bundle();
                    bundle.putString("title", picture.name);
                    bundle.putString("titleUrl", InterfaceMethod.BASE_WAP + "/channel/decoration/detail-zhuang.html?detailId=" + picture.id + "&isback=0");
                    bundle.putString("text", picture.desc);
                    bundle.putString("imageUrl", picture.path);
                    bundle.putString("url", InterfaceMethod.BASE_WAP + "/channel/decoration/detail-zhuang.html?detailId=" + picture.id + "&isback=0");
                    bundle.putString("site", DecorationPictureDetailActivity.this.getString(R.string.app_name));
                    bundle.putString("siteUrl", InterfaceMethod.BASE_WAP + "/channel/decoration/detail-zhuang.html?detailId=" + picture.id + "&isback=0");
                    bundle.putString("dec", picture.desc);

                    CommShareDialog dialog = new CommShareDialog(DecorationPictureDetailActivity.this, bundle);
                    dialog.setIsAppliance(1);
                    dialog.show();
                }
            };
            share.setShareClick(click);
            share.showMorePop(this, showPopView);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so index 2 of 5 shows "3/5". list, descTv and infoTv are all set
        // during the load, before the pager gets an adapter, so they are ready here.
        countTv.setText((position + 1) + "/" + list.size());
        descTv.setText(list.get(position).desc);
        infoTv.setText(list.get(position).title);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                // DesignerActivity reads the whole picture from the "degist_info" extra and builds
                // its works URL from designId, so an empty designId shows an error toast instead.
                if (picture != null && !TextUtils.isEmpty(picture.designId)) {
                    Intent i = new Intent(this, DesignerActivity.class);
                    i.putExtra("degist_info", picture);
                    startActivity(i);
                } else {
                    Toast.makeText(this, R.string.decoration_designer_info_error, Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.yuyue:
                if (picture != null && !TextUtils.isEmpty(picture.aptmtId)) {
                    Intent i = new Intent(this, DecorationOrderHomepageActivity.class);
                    i.putExtra("name", picture.aptmtName);
                    // an id of the form "magicGoodsId_type" carries both the goods id and the appointment type
                    if (picture.aptmtId.contains("_")) {
                        // For "12_3" the goods id is "12" and the type is "3"; with more
                        // underscores only the first two parts are used.
                        String[] ss = picture.aptmtId.split("_");
                        String magicId = ss[0];
                        String yuYueId = ss[1];
                        MagicOtherYuyueInfo info = new MagicOtherYuyueInfo();
                        info.magicGoodsId = magicId;
                        i.putExtra("type", yuYueId);
                        i.putExtra("other_info", info);
                    } else {
                        // Without an underscore the whole id is passed as the type.
                        i.putExtra("type", picture.aptmtId);
                    }


                    startActivity(i);
                    // Records an analytics event after the appointment screen is started.
                    UmsAgent.onEvent(this, "JZ_PD_RC_0033");
                } else {
                    Toast.makeText(this, R.string.decoration_get_yuyue_info_fail, Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with initSDK in initViewsAndEvents.
        ShareSDK.stopSDK();
        UmsAgent.onEvent(this, "JZ_PD_RC_0028");
    }
}
