/*
 * Hosts a two-page pager, for the building and for its apartment layouts, under a tab strip and a
 * title bar. initViewsAndEvents copies ids and a JSON string from the arguments, parses the biz
 * code from that string and gives the same string to both child fragments. The title's more icon
 * opens a popup whose home, search, share and message actions each launch a screen or dialog and
 * log an analytics event through addCobubVisit. Share data comes from static fields on
 * ProductDetailsActivity, and an event bus event with code 36 switches to the second page.
 * loadData and refreshNet do nothing.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsApartment;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.index.bean.BizCodeInfo;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.MyPagerSlidingTabStrip;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 产品详情的Fragment
 */
public class HouseDetailsContainerFragment extends NetStateBaseFragment {
    /**
     * Tab titles in page order; they must stay aligned with fragmentList and the adapter's count
     * of 2.
     */
    private String[] mTitles = {"楼盘", "户型"};

    @Bind(R.id.tabs)
    MyPagerSlidingTabStrip myPagerSlidingTabStrip;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.title_view) SimpleCommomTitleView mTitleView;


    private FragmentManager fragmentManager;//管理fragment
    /**
     * Filled once in initViewsAndEvents, with the details fragment at index 0 and the apartment
     * page at index 1; the adapter hands out these same instances.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Created on the first share and reused after that, so its content is fixed by the data
     * present at that first call.
     */
    private CommShareDialog commShareDialog;


    /**
     * Static, so every instance shares these ids; each instance created with arguments overwrites
     * them, and one without arguments keeps the previous values.
     */
    public static String skuId = "";
    public static String groupId = "";
    public static String goodsId = "";

    private String mData;
    private String bizCode;
    private Context mContext;
    private BizCodeInfo info;
    private ShareAndHomePopUtils mPopUtils;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        // Code 36 moves the pager to index 1, the apartment page.
        if(eventCenter.getEvenCode() == 36){
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_details_container;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = getActivity();
        mTitleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.GONE);
        mTitleView.setLineVisible(View.VISIBLE);
        //默认情况下标题是颜色是透明度
        setTitleIcon(false);
        Bundle bundle = getArguments();
        // Without arguments, mData stays null and is parsed as such below.
        if (bundle != null) {
            skuId = bundle.getString(Constants.Tag.String_Tag_SkuId);
            groupId = bundle.getString(Constants.Tag.String_Tag_GroupId);
            goodsId = bundle.getString(Constants.Tag.String_Tag_GoodsId);
            mData = bundle.getString(Constants.Tag.String_Tag);
        }

        info = ParserUtils.parser(mData, BizCodeInfo.class);
        bizCode = info.bizCode;

        // Both children get the same bundle, which carries only the JSON string.
        Bundle bundle2 = new Bundle();
        bundle2.putString(Constants.Tag.String_Tag, mData);
        HouseDetailsFragment hdf = new HouseDetailsFragment();
        hdf.setArguments(bundle2);

        HouseDetailsApartment hdaf = new HouseDetailsApartment();
        hdaf.setArguments(bundle2);

        fragmentList.add(hdf);
        fragmentList.add(hdaf);

        // The child fragment manager ties the pages to this fragment's lifecycle.
        fragmentManager = getChildFragmentManager();
        mViewPager.setAdapter(new MyAdpater(fragmentManager));
        myPagerSlidingTabStrip.setViewPager(mViewPager);

        mPopUtils = new ShareAndHomePopUtils();
        // Must follow the creation of mPopUtils, because the listeners are registered on it.
        initPopEvent();

        // Sets the analytics page name and logs a page view and one further event each time the
        // view is set up.
        UsinglogManager.setActivityName("A_XF_XQ");
        UmsAgent.onEvent(mContext,"A_XF_XQ_PAGE_PV_0001");
        UmsAgent.onEvent(mContext,"A_XF_XQ_AN_1_0002");
    }

    @Override
    protected void loadData() {

    }

    /**
     * 弹出框事件
     */
    private void initPopEvent() {
        //点击更多
        mTitleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                mPopUtils.showDetailMorePop(mContext, mTitleView.rightIcon, R.mipmap.pop_arrow_gray);
            }
        });

        mPopUtils.setHomeClick(new ShareAndHomePopUtils.HomeClickListener() {
            @Override
            public void clickHome() {
                // Posts an event with code 19 before opening the main activity.
                EventBus.getDefault().post(new EventBusCenter(19));
                addCobubVisit(7);
                mContext.startActivity(new Intent(mContext, HomeMainActivity.class));
            }
        });

        mPopUtils.setSarchClick(new ShareAndHomePopUtils.SearchClickListener() {
            @Override
            public void clickSearch() {
                // Passes type 0 as an extra to the search screen.
                mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class)
                        .putExtra("type",0));
                addCobubVisit(6);
            }
        });

        mPopUtils.setShareClick(new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                showShare();
                addCobubVisit(5);
            }
        });

        mPopUtils.setMessageClick(new ShareAndHomePopUtils.MessageClickListener() {
            @Override
            public void clickMessage() {
                // A non-null user info opens messages; otherwise the login screen opens. Analytics
                // flag 8 is logged in both cases.
                if (AppContext.getInstance().getUserInfo() != null) {
                    mContext.startActivity(new Intent(mContext, HomefurnishingMessageActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                addCobubVisit(8);
            }
        });
    }

    /**分享声明的地方*/
    private void showShare() {
        // Sharing needs ProductDetailsActivity.mShareInfo; without it only a toast is shown.
        if (ProductDetailsActivity.mShareInfo != null) {
            if(commShareDialog == null){

                // The description joins the bracketed business name and the address, e.g. name
                // "Park" and address "No. 5" give "[Park]No. 5"; it stays empty if both are empty.
                String dec ="";
                if(!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.bizName)){
                    dec = "["+ProductDetailsActivity.mShareInfo.cityBiz.bizName+"]";
                }
                if (!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.addressDetail)){
                    dec = dec+ ProductDetailsActivity.mShareInfo.cityBiz.addressDetail;
                }

                String url = "https://m.shop.example/download.html";
                // A non-empty detail URL replaces the fixed default.
                if(!TextUtils.isEmpty(ProductDetailsActivity.info.mDetailUrl)){
                    url = ProductDetailsActivity.info.mDetailUrl;
                }
                // Stays null when the share info has no picture.
                String imageUrl = null;
                if(!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.pic)){
                    imageUrl = ProductDetailsActivity.mShareInfo.pic;
                }

                // The same url fills titleUrl, url and siteUrl, and dec fills both text and dec.
                Bundle bundle = new Bundle();
                bundle.putString("title",ProductDetailsActivity.mShareInfo.title);
                bundle.putString("titleUrl",url);
                bundle.putString("text", dec);
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("url", url);
                bundle.putString("site", getString(R.string.app_name));
                bundle.putString("siteUrl", url);
                bundle.putString("dec", dec);

                // mContext was taken from getActivity(), so the cast to Activity holds.
                commShareDialog = new CommShareDialog((Activity)mContext,bundle);
                commShareDialog.show();
            }else{
                commShareDialog.show();
            }
        } else {
            Toast.makeText(mContext, "数据获取失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * true selects the gray icon set for more, back and cart; false selects the default set.
     */
    private void setTitleIcon(Boolean isTop) {
        if (isTop) {
            mTitleView.setrightIconResource(R.mipmap.icon_more_gray);
            mTitleView.setLeftIconResource(R.mipmap.icon_goback_gray);
            mTitleView.setCartResource(R.mipmap.icon_cart_gray);
        } else {
            mTitleView.setrightIconResource(R.mipmap.icon_more);
            mTitleView.setLeftIconResource(R.mipmap.icon_goback);
            mTitleView.setCartResource(R.mipmap.icon_cart);
        }
    }

    /**
     * 设置适配器
     */
    private class MyAdpater extends FragmentStatePagerAdapter {
        public MyAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching fragmentList and mTitles.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, and
            // getItem then returns the same list instances.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected void refreshNet() {

    }

    /******Cobub 数据统计********/
    private void addCobubVisit(int flag) {
        switch (flag) {
            case 5:
                if (ProductDetailsActivity.mShareInfo != null) {
                    UmsAgent.onEvent(mContext, "A_XF_XQ_AN_1_0004");
                }
                break;
            case 6:
                if (ProductDetailsActivity.mShareInfo !=  null) {
                    UmsAgent.onEvent(mContext, "A_XF_XQ_AN_1_0005");
                }
                break;
            case 7:
                if (ProductDetailsActivity.mShareInfo != null) {
                    UmsAgent.onEvent(mContext, "A_XF_XQ_AN_1_0006");
                }
                break;
            case 8:
                if (ProductDetailsActivity.mShareInfo != null) {
                    UmsAgent.onEvent(mContext, "A_XF_XQ_AN_1_0007");
                }
                break;
        }
    }

}
