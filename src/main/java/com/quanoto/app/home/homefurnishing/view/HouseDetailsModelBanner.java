/*
 * Renders a detail page's photo banner from a JSON album payload and opens a picture browser on
 * tap. Construction inflates the pager layout, sizes it to the screen width and creates a
 * BannerHelper. It then parses the payload and flattens every album's pictures into one URL list,
 * counting the pictures per album type. A tap passes that list, the tapped index and the counts to
 * HomefurnishingBrowserInterPicActivity via intentJump. It also logs an analytics event chosen by
 * the shared dmb's bizCode. The fields read during taps are filled by init first.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingBrowserInterPicActivity;
import com.quanoto.app.home.homefurnishing.bean.DetailsBannerBean;
import com.quanoto.app.home.homefurnishing.bean.DetailsBannerInfo;
import com.quanoto.app.home.homefurnishing.bean.Pic;
import com.quanoto.app.home.homefurnishing.fragment.HouseDetailsFragment;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.utils.BannerHelper;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailsModelBanner extends BaseModel {

    @Bind(R.id.adViewPages)
    ViewPager adViewPages;// viewpager id   图片
    @Bind(R.id.viewpager_right_text)
    TextView viewpager_right_text; // 带有图片数量的textview R
    @Bind(R.id.viewpager_left_text)
    TextView viewpager_left_text; // 图片类型 L
    @Bind(R.id.banner_layout)
    LinearLayout banner_layout; //viewpager layout id

    /**
     * Holds the flattened scaled URLs in album order, and tap indexes refer to positions in this
     * list.
     */
    private ArrayList<String> bannerPics = new ArrayList<>();//banner中的图片list
    private BannerHelper bannerHelper; //图片处理类

    private String mJson;
    private Context mContext;
    DetailsBannerInfo dbb;
    private String houseImagUrl;
    /**
     * Per-album-type picture counts, zero when that type is absent, sent to the browser.
     */
    private int houseTypeImgs;
    private int realImgs;
    private int areaPlaneImgs;
    private int unitPlaneImgs;

    public HouseDetailsModelBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public HouseDetailsModelBanner(Context context, String hd){
        super(context);
        // mJson and mContext must be set before init, which reads both.
        mJson=hd;
        this.mContext=context;
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.comm_viewpager, null);
        ButterKnife.bind(this, view);
        // setBannerScale and initBannerHelper need the bound views, so they follow
        // ButterKnife.bind.
        setBannerScale();
        initBannerHelper();
        if(!TextUtils.isEmpty(mJson)){
            try {

                // On a parse error dbb stays null and the banner gets an empty list.
                dbb= ParserUtils.parser(mJson,DetailsBannerInfo.class);

            }catch (JSONException e){
                LogUtils.e(e.getMessage());
            }
            catch (Exception e){
                LogUtils.e(e.getMessage());
            }
            bannerHelper.setLoop(true);//是否循环播放
            bannerHelper.setPicList(bannerPics);
            // getBannerListImage fills and returns the same bannerPics list, so the helper ends up
            // holding that list with its URLs.
            bannerHelper.setPicList(getBannerListImage());
            bannerHelper.notifyDataSetChanged();
        }else {

            bannerHelper.notifyDataSetChanged();
        }
        addView(view);
    }




    // banner高度为屏幕宽度的0.625倍，宽度铺满
    private void setBannerScale() {
        // Example: a 1080 px wide screen gives 0.625 × 1080 = 675 px height. mContext must be an
        // Activity for this cast.
        int h = (int)(0.625 * UIUtil.getScreenWidth((Activity) mContext));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        banner_layout.setLayoutParams(params);
    }

    private void initBannerHelper() {
        bannerHelper = new BannerHelper((Activity) mContext, new OnImageClickListener() {
            @Override
            public void onItemClick(final int index) {
                intentBrowserPicActivity(index);
            }
        }, adViewPages, R.mipmap.bg_myinfo, viewpager_right_text);
    }

    private void intentBrowserPicActivity(int poi) {
        // No browser is opened while the list is empty, but the analytics event below is still
        // logged.
        if (bannerPics != null && !bannerPics.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("bannerPics", bannerPics);
            bundle.putInt(Constants.Tag.Int_Tag, poi);
            bundle.putInt("houseTypeImgs", houseTypeImgs);
            bundle.putInt("realImgs", realImgs);
            bundle.putInt("unitPlaneImgs", unitPlaneImgs);
            bundle.putInt("areaPlaneImgs", areaPlaneImgs);
            // The browser is always told type rent, whatever the bizCode.
            bundle.putString("type","rent");
            AppContext.getInstance().intentJump((Activity) mContext, HomefurnishingBrowserInterPicActivity.class, bundle);
        }
        if(HouseDetailsFragment.dmb!=null&&!TextUtils.isEmpty(HouseDetailsFragment.dmb.bizCode)){
            // bizCode "xf" and "esf" each have their own event. Any other non-empty code logs the
            // third one, and an empty or missing code logs nothing.
            if(HouseDetailsFragment.dmb.bizCode.equalsIgnoreCase("xf")){
                UmsAgent.onEvent(mContext, "A_XF_XQ_AN_2_0008_1");
            }else if(HouseDetailsFragment.dmb.bizCode.equalsIgnoreCase("esf")){
                UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_2_0008_1");
            }else{
                UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_2_0006_1");
            }
        }
    }

    private List<String> getBannerListImage() {
        if(dbb==null){
            return bannerPics;
        }else{
            // Each picture is appended as a scaled URL with the size string 500:312. For example,
            // albums with 4 and 3 pictures give 7 URLs, at indexes 0 to 3 and then 4 to 6.
            if(dbb!=null&&dbb.picAlbumList!=null&&dbb.picAlbumList.size()>0){
                for (int i = 0; i < dbb.picAlbumList.size(); i++) {
                    DetailsBannerBean bean = dbb.picAlbumList.get(i);
                    if (bean.picList != null) {
                        for (int j = 0; j < bean.picList.size(); j++) {
                            Pic bannerPic = bean.picList.get(j);
                            bannerPics.add(UIUtil.getScaleImageUrl(bannerPic.picId, "500:312"));
                        }
                    }
                    // picName is matched ignoring case. A ROOM album with 3 pictures sets
                    // unitPlaneImgs to 3, and an OUTDOOR album also records its first picture id
                    // in houseImagUrl.
                    if(bean.picName.equalsIgnoreCase("APARTMENT")&&bean.picList!=null){
                        houseTypeImgs =bean.picList.size();
                    }
                    if(bean.picName.equalsIgnoreCase("ROOM")&&bean.picList!=null){
                        unitPlaneImgs =bean.picList.size();
                    }
                    if(bean.picName.equalsIgnoreCase("PLAN")&&bean.picList!=null){
                        areaPlaneImgs =bean.picList.size();
                    }
                    if(bean.picName.equalsIgnoreCase("OUTDOOR")&&bean.picList!=null){
                        realImgs =bean.picList.size();
                        if(realImgs>0){
                            houseImagUrl=bean.picList.get(0).picId;
                        }
                    }
                }
            }
            return bannerPics;
        }
    }

    @Override
    public void refreshUi(String hd) {
    }


    public void setBannerStop() {
        bannerHelper.stopLoop(true);
    }

}
