/*
 * Builds the decoration channel page, which has a banner pager, three advertisement images, a
 * "more" entry, a picture list and a connect icon. loadData requests a city-specific address, and
 * on success parses the reply into mainBean. setData then spreads that bean over the banner
 * helper, the three ad images and the shared pictures list behind the list adapter. onClick reads
 * the same mainBean again, so each ad image opens the entry at the index it was filled from.
 * Pull-down refresh calls loadData again. The response callbacks use progressDialog, scrollView
 * and adapter, so initViewsAndEvents must create them before any response arrives.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.adapter.DecorationMainPictureAdapter;
import com.quanoto.app.home.decoration.bean.DecorationMainBean;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.index.bean.HomeMainItemBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HomeBannerHelper;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DecorationMainActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    PullToRefreshScrollView scrollView;
    SimpleCommomTitleView title;
    DecorationMainBean mainBean;
    HomeMainItemBean banners;
    ViewPager pager;
    LinearLayout dotsLl;
    ImageView magicIv;
    ImageView packgeIv;
    ImageView privateIv;
    CustomProgressDialog progressDialog;
    ListView listView;
    /**
     * The adapter is built on this exact list instance, so setData refills it in place rather than
     * replacing it; otherwise the adapter would keep showing the old items.
     */
    List<HomeMainItemBean.GroupAttr> pictures = new ArrayList<>();
    DecorationMainPictureAdapter adapter;
    
    /**
     * Filled by the generated view binder, not by findViewById; it must already be bound when
     * initViewsAndEvents sets its click listener, or that call throws a NullPointerException.
     */
    @Bind(R.id.iv_connect)
    ImageView mConnect;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_main_activity_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        // Shown once here and dismissed by whichever loadData callback runs first on a live
        // activity.
        progressDialog.show();

        title = (SimpleCommomTitleView) findViewById(R.id.title);
        title.setTitle(getString(R.string.decoration));
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnRefreshListener(this);

        listView = (ListView) findViewById(R.id.list_view);

        magicIv = (ImageView) findViewById(R.id.magic);
        packgeIv = (ImageView) findViewById(R.id.packge_699);
        privateIv = (ImageView) findViewById(R.id.private_custom);
        magicIv.setOnClickListener(this);
        packgeIv.setOnClickListener(this);
        privateIv.setOnClickListener(this);
        mConnect.setOnClickListener(this);
        // The "more" view shares this activity's onClick, where it opens
        // DecorationPictureActivity.
        DecorationMainActivity.this.findViewById(R.id.more).setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.banner);

        dotsLl = (LinearLayout) findViewById(R.id.dots);

        adapter = new DecorationMainPictureAdapter(this, pictures);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(DecorationMainActivity.this, DecorationPictureDetailActivity.class);
                // The detail screen receives the picture's redirectPath under "id", not the row
                // position; the cast relies on the adapter returning the same GroupAttr items it
                // was given.
                i.putExtra("id", ((HomeMainItemBean.GroupAttr) adapter.getItem(position)).redirectPath);
                startActivity(i);
            }
        });

        // Records the page name for usage logging.
        UsinglogManager.setActivityName("金色家园网家装频道页");
    }

    @Override
    protected void loadData() {
        // Requires location info to be set, because cityId is read without a null check; a city id
        // of "10002" gives GET_MAIN + "decorate/10002".
        final String url = InterfaceMethod.GET_MAIN+"decorate/" + AppContext.getInstance().getLocationInfo().cityId;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Skips all UI work once the activity is finishing, so a late reply does not touch
                // a dialog or views that are going away.
                if (!DecorationMainActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                    // Only a pull-down load leaves the scroll view refreshing; the first load just
                    // dismisses the dialog.
                    if (scrollView.isRefreshing()) {
                        scrollView.onRefreshComplete();
                    }
                    ErrorMessageUtils.taostErrorMessage(DecorationMainActivity.this, responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!DecorationMainActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                    if (scrollView.isRefreshing()) {
                        scrollView.onRefreshComplete();
                    }
                    // A reply that parses to null leaves mainBean null and every view showing its
                    // previous content.
                    mainBean = ParserUtils.parser(responseString, DecorationMainBean.class);
                    if (mainBean != null) {
                        setData();
                    }
                }
            }
        });
    }

    /**
     * Requires banner, decorationAd and decorationPictures to be non-null in the bean, since each
     * is dereferenced directly. The ad images are updated only inside the branch that needs at
     * least one banner image path.
     */
    private void setData() {
        banners = mainBean.banner;
        List<HomeMainItemBean.GroupAttr> attrs = banners.groupAttrList;
        List<String> paths = null;
        // Copies imgPath in list order so pager position n matches groupAttrList index n when the
        // click listener looks an item up.
        if (attrs != null) {
            paths = new ArrayList<String>(attrs.size());
            int i = 0;
            for (; i < attrs.size(); i++) {
                HomeMainItemBean.GroupAttr attr = attrs.get(i);
                paths.add(attr.imgPath);
            }
        }
        if (paths != null && paths.size() > 0) {
            HomeBannerHelper bannerHelper = new HomeBannerHelper(this, pager, dotsLl, 0, new OnImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads the banners field at click time and bounds-checks the position, so a
                    // click after a reload uses the current list.
                    List<HomeMainItemBean.GroupAttr> gas = banners.groupAttrList;
                    if (gas != null && gas.size() > position) {
                        HomeMainItemBean.GroupAttr attr = gas.get(position);
                        if (attr != null) {
                            JumpFowardsUtils.jump(DecorationMainActivity.this, attr.redirectType, attr.redirectPath, attr.title);
                        }
                    }
                }
            });
            // Looping is enabled and the paths set before notifyDataSetChanged, so the pager
            // redraws with the new list.
            bannerHelper.setLoop(true);
            bannerHelper.setPicList(paths);
            bannerHelper.notifyDataSetChanged();
            HomeMainItemBean ad = mainBean.decorationAd;

            // Slot mapping is index 0 to magicIv, 1 to packgeIv and 2 to privateIv; with two
            // entries only the first two images change and privateIv keeps its old image.
            List<HomeMainItemBean.GroupAttr> ads = ad.groupAttrList;
            if (ads != null) {
                HomeMainItemBean.GroupAttr ad0 = null;
                if (ads.size() > 0) {
                    ad0 = ads.get(0);
                }
                if (ad0 != null) {
                    ImageLoaderManager.getInstance().displayImage(ad0.imgPath, magicIv);
                }
                HomeMainItemBean.GroupAttr ad1 = null;
                if (ads.size() > 1) {
                    ad1 = ads.get(1);
                }
                if (ad1 != null) {
                    ImageLoaderManager.getInstance().displayImage(ad1.imgPath, packgeIv);
                }
                HomeMainItemBean.GroupAttr ad2 = null;
                if (ads.size() > 2) {
                    ad2 = ads.get(2);
                }
                if (ad2 != null) {
                    ImageLoaderManager.getInstance().displayImage(ad2.imgPath, privateIv);
                }
            }
        }


        HomeMainItemBean picture = mainBean.decorationPictures;
        List<HomeMainItemBean.GroupAttr> tempPictures = picture.groupAttrList;
        if (tempPictures != null) {
            // A null list keeps the old pictures, while an empty list clears them; the adapter is
            // notified after the contents change.
            pictures.clear();
            pictures.addAll(tempPictures);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.magic:
                // The size guard makes these ad clicks do nothing before data loads or when the
                // slot has no entry, and the index matches the image filled in setData.
                if (mainBean != null && mainBean.decorationAd != null && mainBean.decorationAd.groupAttrList != null && mainBean.decorationAd.groupAttrList.size() > 0)
                    JumpFowardsUtils.jump(this, mainBean.decorationAd.groupAttrList.get(0).redirectType, mainBean.decorationAd.groupAttrList.get(0).redirectPath);
                break;
            case R.id.packge_699:
                if (mainBean != null && mainBean.decorationAd != null && mainBean.decorationAd.groupAttrList != null && mainBean.decorationAd.groupAttrList.size() > 1)
                    JumpFowardsUtils.jump(this, mainBean.decorationAd.groupAttrList.get(1).redirectType, mainBean.decorationAd.groupAttrList.get(1).redirectPath);
                break;
            case R.id.private_custom:
                if (mainBean != null && mainBean.decorationAd != null && mainBean.decorationAd.groupAttrList != null && mainBean.decorationAd.groupAttrList.size() > 2)
                    JumpFowardsUtils.jump(this, mainBean.decorationAd.groupAttrList.get(2).redirectType, mainBean.decorationAd.groupAttrList.get(2).redirectPath);
                break;
            case R.id.more:
                Intent moreIntent = new Intent(this, DecorationPictureActivity.class);
                startActivity(moreIntent);
                break;
            case R.id.iv_connect://金管家
            	// Logs the event and then looks up the manager for the current city, falling back
            	// to "10002" when location info is null.
            	UmsAgent.onEvent(mContext, "AN_JGJ_0001");
            	if(AppContext.getInstance().getLocationInfo() != null){
            		new GoldenManagerHelper().getManager(mContext,AppContext.getInstance().getLocationInfo().getCityId());
            	}else{
            		new GoldenManagerHelper().getManager(mContext,"10002");
            	}
            	break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reuses the normal request, and its callbacks end the refresh animation.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
