/*
 * Shows a swipeable image banner for a house detail screen. The JSON is parsed into BannerInfo,
 * and the picture ids are turned into ScaleImageViews inside an AdViewPager, or inside an
 * AdViewPagerWithHint for album data. The container height is fixed to a share of the screen
 * width. getScaleView later reads the pager's current position to turn the matching image into a
 * 50 dp thumbnail. isCartype and mScaleImageViews, both set by initViewPager, tell getScaleView
 * which pager and which image array to use.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AdViewPagerWithHint;
import com.quanoto.app.home.view.CircularImageView;
import com.quanoto.app.home.view.adviewpager.AdViewPager;
import com.quanoto.app.home.view.adviewpager.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewHosuseDetailsBanner extends BaseModel {
    @Bind(R.id.container)
    FrameLayout mContainer;

    CircularImageView mScaleView;

    @Bind(R.id.coupon_icon)
    ImageView mCoupon;

    /**
     * Index i holds the image at pager position i; getScaleView depends on this order.
     */
    ScaleImageView[] mScaleImageViews;

    private AdViewPager mViewPager;
    private AdViewPagerWithHint mViewPagerWithHint;
    /**
     * Records which pager initViewPager built last, so getScaleView asks the right one for its
     * position.
     */
    private boolean isCartype = false;

    private BannerInfo bannerInfo;

    private String mJson;
    private Context mContext;


    public NewHosuseDetailsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * mContext is assigned before init because setBannerScale and initViewPager both read it.
     */
    public NewHosuseDetailsBanner(Context context, String mJson) {
        super(context);
        this.mJson = mJson;
        mContext = context;
        init(context);
    }

    /**
     * Order matters: the views must be bound before setBannerScale resizes mContainer, and data is
     * filled before the banner view is added.
     */
    private void init(Context context) {
        View bannerView = LayoutInflater.from(context).inflate(R.layout.appliances_banner, null);
        ButterKnife.bind(this, bannerView);
        setBannerScale();
        fillOrRefreshData(mJson);
        addView(bannerView);
    }

    private void setBannerScale() {
        double scale_widthHeight = 0.625;
        // The height is 0.625 of the screen width, so a 1080 px wide screen gives a 675 px tall
        // banner.
        int layoutHeight = (int) (scale_widthHeight * UIUtil.getScreenWidth((Activity) mContext));
        mContainer.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, (int) layoutHeight));
    }

    /**
     * Empty JSON leaves the banner as it is. Otherwise picList takes priority over picAlbumList,
     * and the container is cleared only when one of the two lists exists, so repeated calls
     * replace the old pager instead of stacking a new one on it.
     */
    public void fillOrRefreshData(String mJson) {
        if (!TextUtils.isEmpty(mJson)) {
            try {
                bannerInfo = ParserUtils.parser(mJson, BannerInfo.class);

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

    // 筛选出IMG
    public ArrayList<String> transList(List<BannerInnerInfo> list) {
        // Keeps the picIds in list order with no limit on their count.
        ArrayList<String> resultList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            resultList.add(list.get(i).picId);
        }
        return resultList;
    }

    /**
     * Flattens the picIds of every album in order, stopping at 5 in total. The break only ends the
     * inner loop, but each later album breaks at once, so albums of 3 and 4 pictures give the 3
     * first ones plus 2 from the second.
     */
    public ArrayList<String> transCarList(List<BannerInfoType> list) {
        ArrayList<String> resultList = new ArrayList<String>();

        for (BannerInfoType info : list) {
            for (BannerInnerInfo infoIn : info.picList) {
                if (resultList.size() != 5) {
                    resultList.add(infoIn.picId);
                } else {
                    break;
                }
            }
        }
        return resultList;
    }

    private void initViewPager(ArrayList<String> data, boolean isCar) {
        // The input is copied, so changes to data here never reach the list the caller passed in.
        ArrayList<String> viewsUrl = new ArrayList<String>();
        isCartype = isCar;
        viewsUrl.addAll(data);
        data = viewsUrl;
        // An empty list builds no pager, so the container stays empty and mScaleImageViews keeps
        // any earlier array.
        if (data.size() != 0) {
            mScaleImageViews = new ScaleImageView[data.size()];

            for (int i = 0; i < data.size(); i++) {
                mScaleImageViews[i] = new ScaleImageView(mContext);
                mScaleImageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
                mScaleImageViews[i].setLayoutParams(new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                ImageLoaderManager.getInstance(mContext).displayImage(data.get(i), mScaleImageViews[i]);
                // Each view is tagged with its index, which matches its place in mScaleImageViews.
                mScaleImageViews[i].setTag(i);
            }
            if (isCar) {
                // The album pager also receives bannerInfo. In both branches the dots are hidden
                // when there is exactly one image.
                mViewPagerWithHint = new AdViewPagerWithHint(mContext, mScaleImageViews, null, bannerInfo);
                if (viewsUrl.size() == 1) {
                    mViewPagerWithHint.setShowDots(false);
                } else {
                    mViewPagerWithHint.setShowDots(true);
                }
                mViewPagerWithHint.init();
                mViewPagerWithHint.setScrollDurationFactor(3);
                mContainer.addView(mViewPagerWithHint.getAdvs_views());
            } else {

                mViewPager = new AdViewPager(mContext, mScaleImageViews, null);
                if (viewsUrl.size() == 1) {
                    mViewPager.setShowDots(false);
                } else {
                    mViewPager.setShowDots(true);
                }
                mViewPager.init();
                mViewPager.setScrollDurationFactor(3);
                mContainer.addView(mViewPager.getAdvs_views());
            }
        }
    }

    @Override
    public void refreshUi(String str) {
        // Only bannerInfo is replaced here; no views are rebuilt, so fillOrRefreshData is the way
        // to redraw the images.
        if (!TextUtils.isEmpty(str)) {
            try {
                bannerInfo = ParserUtils.parser(str, BannerInfo.class);
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden coupon icon takes no layout space.
     */
    public void setCouponVisiable(boolean isVisiable) {
        if (isVisiable) {
            mCoupon.setVisibility(View.VISIBLE);
        } else {
            mCoupon.setVisibility(View.GONE);
        }
    }


    /**
     * Returns null when the active pager has not been built, when the current image is not a
     * BitmapDrawable or NinePatchDrawable, or when a ClassCastException occurs. Other exceptions
     * are not caught here.
     */
    public Bitmap getScaleView() {
        Bitmap bitmap = null;
        int position = 0;
        try {
            if (!isCartype) {
                if (mViewPager != null) {
                    position = mViewPager.getCurrentPosition();
                } else {
                    return bitmap;
                }
            } else {
                if (mViewPagerWithHint != null) {
                    position = mViewPagerWithHint.getCurrentPosition();
                } else {
                    return bitmap;
                }
            }
            if (mScaleImageViews != null && mScaleImageViews[position] != null) {
                bitmap = drawable2Bitmap(mScaleImageViews[position].getDrawable());
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    // Both sides are scaled to the same 50 dp whatever the aspect ratio. At 3x
                    // density that is 150 px, so an 800x600 bitmap gets factors 0.1875 and 0.25
                    // and becomes 150x150.
                    int dp = UIUtil.dip2px(getContext(), 50);
                    // 按照固定大小对图片进行缩放
                    float scaleWidth = ((float) dp) / width;
                    float scaleHeight = ((float) dp) / height;

                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                }
            }
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
        }
        return bitmap;
    }

    /**
     * A BitmapDrawable gives back its own bitmap. A NinePatchDrawable is drawn at its intrinsic
     * size into a new bitmap, in ARGB_8888 unless it is opaque, in which case RGB_565 is used. Any
     * other drawable gives null.
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable
                    .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
