/*
 * Shows an image carousel built from banner JSON. init inflates the layout, binds its views, sizes
 * the container from the screen width, then parses the JSON into BannerInfo. The plain picture
 * list or the album list becomes an array of ScaleImageViews placed in an AdViewPager or
 * AdViewPagerWithHint. Tapping a plain image opens a full-screen browser at that image.
 * getScaleView later uses isCartype, siv and the pager stored by initViewPager to make a small
 * thumbnail of the image currently shown.
 */
package com.quanoto.app.home.appliances.modelview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.BannerInfo;
import com.quanoto.app.home.appliances.bean.BannerInfoType;
import com.quanoto.app.home.appliances.bean.BannerInnerInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NormalPictureBrowser;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AdViewPagerWithHint;
import com.quanoto.app.home.view.CircularImageView;
import com.quanoto.app.home.view.adviewpager.AdViewPager;
import com.quanoto.app.home.view.adviewpager.ScaleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsModelBanner extends BaseModel {

    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.coupon_icon)
    ImageView mCoupon;
    CircularImageView mScaleView;
    /**
     * Image views for the latest list, indexed by position; getScaleView reads from it, so it must
     * match the pager that was built.
     */
    ScaleImageView siv[];

    /**
     * Set on each initViewPager call; it decides which pager getScaleView asks for the current
     * position and whether images get click listeners.
     */
    private boolean isCartype = false;
    private boolean isJiazheng = false;

    private String mJson;
    /**
     * Latest parsed banner; the car-type pager also receives it.
     */
    private BannerInfo bannerInfo;
    private Context mContext;
    private AdViewPagerWithHint vph;
    private AdViewPager vp;

    public GoodsModelBanner(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public GoodsModelBanner(Context context, String json) {
        super(context);
        mJson = json;
        mContext = context;
        init(context);
    }

    public GoodsModelBanner(Context context, String json, boolean isJiazheng) {
        super(context);
        mJson = json;
        mContext = context;
        // isJiazheng must be set before init, because setBannerScale reads it there.
        this.isJiazheng = isJiazheng;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without a parent and only added to this view at the end of init,
        // after it has been sized and filled.
        View view = LayoutInflater.from(context).inflate(R.layout.appliances_banner, null);
        ButterKnife.bind(this, view);
        setBannerScale();
        fillOrRefreshData(mJson);
        addView(view);
    }

    /**
     * Makes the container square to the screen width, or half that height for the isJiazheng case.
     * For example, a 1081 px wide screen gives 1081, or 1081 / 2 = 540 by integer division. The
     * context is cast to Activity, so it must be one.
     */
    private void setBannerScale() {
        int realHegiht = 0;
        if (isJiazheng) {
            realHegiht = UIUtil.getScreenWidth((Activity) mContext) / 2 * 1;
        } else {
            realHegiht = UIUtil.getScreenWidth((Activity) mContext) * 1;
        }
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realHegiht);
        mContainer.setLayoutParams(layoutParams);
    }

    /**
     * Empty or null JSON does nothing. picList wins over picAlbumList, and the container is
     * cleared only when one of them is present, so otherwise the old pager stays. Exceptions are
     * logged, not rethrown.
     */
    public void fillOrRefreshData(String json) {
        if(!TextUtils.isEmpty(json)) {
            try {
                bannerInfo = ParserUtils.parser(json, BannerInfo.class);
                if (bannerInfo.picList != null) {
                    mContainer.removeAllViews();
                    initViewPager(transList(bannerInfo.picList), false);
                } else if (bannerInfo.picAlbumList != null) {
                    mContainer.removeAllViews();
                    initViewPager(transCarList(bannerInfo.picAlbumList), true);
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

        }

    }

    /**
     * Maps each entry to its picId in order, keeping the same length.
     */
    public ArrayList<String> transList(List<BannerInnerInfo> list) {
        ArrayList<String> sList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            sList.add(list.get(i).picId);
        }
        return sList;
    }

    /**
     * Reads picture ids from the first album only and stops at five. For example, a first album of
     * seven pictures yields its first five, and an empty album list yields an empty list.
     */
    public ArrayList<String> transCarList(List<BannerInfoType> list) {
        ArrayList<String> sList = new ArrayList<>();
        for (BannerInfoType bannerInfoType : list) {
            for (BannerInnerInfo bannerInnerInfo : bannerInfoType.picList) {
                if (sList.size() != 5) {
                    sList.add(bannerInnerInfo.picId);
                } else {
                    return sList;
                }
            }
            return sList;
        }
        return sList;
    }
    //刷新
    private void initViewPager(ArrayList<String> sList, boolean isCartype) {
        // A copy of the ids that the click listeners hand to the picture browser.
        ArrayList<String> arrayList = new ArrayList<>();
        this.isCartype = isCartype;
        arrayList.addAll(sList);
        // An empty list builds no pager, which leaves the container empty after the caller's
        // removeAllViews.
        if(sList.size() != 0) {
            siv = new ScaleImageView[sList.size()];
            siv = generatedImages(siv, sList, isCartype, arrayList, sList.size());
            if (isCartype) {
                vph = new AdViewPagerWithHint(mContext, siv, null, bannerInfo);

                if (arrayList.size() == 1) {
                    vph.setShowDots(false);
                } else {
                    vph.setShowDots(true);
                }
                vph.init();
                vph.setScrollDurationFactor(3);
                mContainer.addView(vph.getAdvs_views());
            } else {
                // With exactly two images, doubleList builds four views (A, B, A, B) for the pager
                // and flags isNumTwo, while siv keeps only the two original views.
                if (arrayList.size() == 2) {
                    vp = new AdViewPager(mContext, doubleList(arrayList), null);
                    vp.isNumTwo = true;
                } else {
                    vp = new AdViewPager(mContext, siv, null);
                }
                // A single image hides the page dots.
                if (arrayList.size() == 1) {
                    vp.setShowDots(false);
                } else {
                    vp.setShowDots(true);
                }
                vp.init();
                vp.setScrollDurationFactor(3);
                mContainer.addView(vp.getAdvs_views());
            }
        }
    }

    /**
     * Creates length views. Indexes past the list wrap with i % 2, which only serves the doubled
     * two-image case: length 4 gives i = 2 → 0 and i = 3 → 1. The tag stores the list index, so a
     * doubled view opens the browser at its original picture.
     */
    private ScaleImageView[] generatedImages(ScaleImageView[] scaleImageViews, final ArrayList<String> sList, boolean isCartype, final ArrayList<String> arrayList, int length) {
        for (int i = 0; i < length; i++) {
            scaleImageViews[i] = new ScaleImageView(mContext);
            scaleImageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            scaleImageViews[i].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (i < sList.size()) {
                ImageLoaderManager.getInstance(mContext).displayImage(sList.get(i), scaleImageViews[i]);
                scaleImageViews[i].setTag(i);
            } else {
                int index = i % 2;
                ImageLoaderManager.getInstance(mContext).displayImage(sList.get(index), scaleImageViews[i]);
                scaleImageViews[i].setTag(index);
            }
            // Car-type images get no click listener.
            if (!isCartype) {
                scaleImageViews[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int poi = (Integer) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(Constants.Tag.String_Tag, arrayList);
                        bundle.putInt(Constants.Tag.Int_Tag, poi);
                        // Opens the browser with the whole id list and the tapped position.
                        mContext.startActivity(new Intent(mContext, NormalPictureBrowser.class).putExtras(bundle));
                    }
                });
            }
        }

        return scaleImageViews;
    }

    private ScaleImageView[] doubleList(final ArrayList<String> sList) {
        ScaleImageView[] scaleImageViews = new ScaleImageView[sList.size() * 2];
        // isCartype here is the field, which initViewPager sets to false before calling this, so
        // these views are clickable.
        scaleImageViews = generatedImages(scaleImageViews, sList, isCartype, sList, sList.size() * 2);
        return scaleImageViews;
    }

    /**
     * Only re-parses bannerInfo and does not rebuild the pager, unlike fillOrRefreshData.
     */
    @Override
    public void refreshUi(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                bannerInfo = ParserUtils.parser(json, BannerInfo.class);
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    public void setCouponVisiable(boolean isShow) {
        if (isShow) {
            mCoupon.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the icon from layout, not just from sight.
            mCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when no pager exists yet. Otherwise it takes the pager's current position as an
     * index into siv, converts that image to a bitmap and scales it to a square newWidth ×
     * newWidth, ignoring the aspect ratio. For example, if dip2px gives 150, a 600×300 bitmap gets
     * scale factors 0.25 and 0.5, which results in 150×150. A ClassCastException is logged and
     * null is returned.
     */
    public Bitmap getScaleView() {
        Bitmap result = null;
        int currentPotion;
        try {
            if (!isCartype) {
                if (null != vp) {
                    currentPotion = vp.getCurrentPosition();
                } else {
                    return result;
                }
            } else {
                if (null != vph) {
                    currentPotion = vph.getCurrentPosition();
                } else {
                    return result;
                }
            }
            if (null != siv) {
                ImageView scaleView = siv[currentPotion];
                if (scaleView != null) {
                    Bitmap drawable2Bitmap = drawable2Bitmap(scaleView.getDrawable());
                    if (drawable2Bitmap != null) {
                        int width = drawable2Bitmap.getWidth();
                        int height = drawable2Bitmap.getHeight();
                        int newWidth = UIUtil.dip2px(getContext(), 50);
                        float scaleWidth = ((float) newWidth) / width;
                        float scaleHeight = ((float) newWidth) / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        result = Bitmap.createBitmap(drawable2Bitmap, 0, 0, width, height, matrix, true);
                    }
                }
            }
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
        }

        return result;
    }

    /**
     * A BitmapDrawable returns its own bitmap. A NinePatchDrawable is drawn at its intrinsic size
     * into a new bitmap, which uses RGB_565 when its opacity is PixelFormat.OPAQUE (-1) and
     * ARGB_8888 otherwise. Any other drawable, or null, gives null.
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap2 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap2);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            bitmap = bitmap2;
        }
        return bitmap;
    }
}
