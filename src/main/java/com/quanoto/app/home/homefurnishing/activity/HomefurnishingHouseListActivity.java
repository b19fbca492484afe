/*
 * Shows a three-page house list (new, second-hand and rental) in a CustomViewPager, with radio
 * buttons that switch pages and icons for back, map, search and a contact button.
 * initViewsAndEvents sends every clickable view to the single onClick, builds the three fragments
 * once for a FragmentPagerAdapter, then picks the opening tab from the tab_type extra. Tab clicks
 * update mSearchType, which the map and search icons read later to choose the map screen and the
 * search type. mSearchType uses 0, 1 and 3 while the page indices are 0, 1 and 2. Each tab switch
 * also sets the analytics page name and calls ShowH5diaog with a key for that tab.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.fragment.HomefurnishingNewHouseFragment;
import com.quanoto.app.home.homefurnishing.fragment.HomefurnishingRentalFragment;
import com.quanoto.app.home.homefurnishing.fragment.HomefurnishingSecondHandHouseFragment;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.CustomViewPager;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

/**
 * 新房列表（二手房、租房、新房）
 */
public class HomefurnishingHouseListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.backImageView)
    ImageView backImageView;
    @Bind(R.id.mapImageView)
    ImageView mapImageView;
    @Bind(R.id.searchImageView)
    ImageView searchImageView;
    @Bind(R.id.houseTypeRadioGroup)
    RadioGroup houseTypeRadioGroup;
    @Bind(R.id.newHouseRadioBtn)
    RadioButton newHouseRadioBtn;
    @Bind(R.id.secondHandHouseRadioBtn)
    RadioButton secondHandHouseRadioBtn;
    @Bind(R.id.rentalHouseRadioBtn)
    RadioButton rentalHouseRadioBtn;
    @Bind(R.id.mViewPager)
    CustomViewPager mViewPager;
    @Bind(R.id.iv_connect)
    ImageView mConnect;

    /**
     * Holds the pages in pager order: index 0 is new houses, 1 is second-hand and 2 is rental. The
     * adapter hands back these same instances and does not create new ones.
     */
    private BaseFragment[] mFragments;
    /**
     * Current category for map and search: 0 new, 1 second-hand, 3 rental (not 2). It defaults to
     * 0, so the new-house map and search apply until another tab is clicked.
     */
    private int mSearchType;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_house_list;
    }

    @Override
    protected void initViewsAndEvents() {

        // Every listener is this activity, so all clicks go through the switch on view id in
        // onClick.
        backImageView.setOnClickListener(this);
        mapImageView.setOnClickListener(this);
        searchImageView.setOnClickListener(this);
        newHouseRadioBtn.setOnClickListener(this);
        secondHandHouseRadioBtn.setOnClickListener(this);
        rentalHouseRadioBtn.setOnClickListener(this);
        mConnect.setOnClickListener(this);

        mFragments = new BaseFragment[]{new HomefurnishingNewHouseFragment(),
                new HomefurnishingSecondHandHouseFragment(), new HomefurnishingRentalFragment()};

        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }
        };

        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps up to two pages on each side alive, so with three pages none is torn
        // down when switching tabs; from page 0, pages 1 and 2 are both kept.
        mViewPager.setOffscreenPageLimit(2);

        // The starting analytics page name matches the new-house tab, which page 0 shows first.
        UsinglogManager.setActivityName("示例网家居新房列表页");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A tab_type of 1 opens second-hand and 2 opens rental; 0, a missing key or any other
            // value stays on page 0 and only shows the new-house prompt. Other tabs are opened
            // through onClick, so mSearchType, the radio states and the prompt key change
            // together; for example, tab_type 2 gives mSearchType 3 and page 2.
            int tab_type = bundle.getInt("tab_type", 0);
            if (tab_type == 1) {
                onClick(secondHandHouseRadioBtn);
            } else if (tab_type == 2) {
                onClick(rentalHouseRadioBtn);
            } else {
                ShowH5diaog.getinstance(this).isShowH5diog("xinfang");
            }
        } else {
            // No extras at all behaves the same as tab_type 0.
            ShowH5diaog.getinstance(this).isShowH5diog("xinfang");
        }
    }

    /**
     * Left empty, so this activity fetches nothing itself.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Switches to page type (0 to 2) without a scroll animation; the check skips the call when
     * that page is already showing.
     */
    public void changeTab(int type) {
        if (mViewPager.getCurrentItem() != type) {
            mViewPager.setCurrentItem(type, false);
        }
    }

    /**
     * Handles every bound click by view id; initViewsAndEvents also calls it directly to open a
     * starting tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                AppContext.getInstance().finishCurrentActivity(this);
                break;
            // Each tab case sets all three radio buttons itself, so exactly one stays checked even
            // when onClick is called from code rather than by a tap.
            case R.id.newHouseRadioBtn:
                UsinglogManager.setActivityName("示例网家居新房列表页");
                mSearchType = 0;
                changeTab(0);
                newHouseRadioBtn.setChecked(true);
                secondHandHouseRadioBtn.setChecked(false);
                rentalHouseRadioBtn.setChecked(false);
                ShowH5diaog.getinstance(this).isShowH5diog("xinfang");
                break;
            case R.id.secondHandHouseRadioBtn:
                UsinglogManager.setActivityName("示例网家居二手列表页");
                mSearchType = 1;
                changeTab(1);
                newHouseRadioBtn.setChecked(false);
                secondHandHouseRadioBtn.setChecked(true);
                rentalHouseRadioBtn.setChecked(false);
                ShowH5diaog.getinstance(this).isShowH5diog("ershoufang");
                break;
            case R.id.rentalHouseRadioBtn:
                UsinglogManager.setActivityName("示例网家居租房列表页");
                // Rental stores search type 3 although its page index is 2; the map branch and the
                // search screen both receive 3.
                mSearchType = 3;
                changeTab(2);
                newHouseRadioBtn.setChecked(false);
                secondHandHouseRadioBtn.setChecked(false);
                rentalHouseRadioBtn.setChecked(true);
                ShowH5diaog.getinstance(this).isShowH5diog("zufang");
                break;
            // Opens the map for the current category and logs a category-specific event; a
            // mSearchType other than 0, 1 or 3 does nothing.
            case R.id.mapImageView:
                if (mSearchType == 0) {
                    UmsAgent.onEvent(HomefurnishingHouseListActivity.this, "JJ_XFLB_DT_0003");
                    AppContext.getInstance().intentJump(this, HomefurnishingNewHouseMapActivity.class);
                } else if (mSearchType == 1) {
                    UmsAgent.onEvent(HomefurnishingHouseListActivity.this, "JJ_EFLB_DT_0014");
                    AppContext.getInstance().intentJump(this, HomefurnishingSecondHandMapActivity.class);
                } else if (mSearchType == 3) {
                    UmsAgent.onEvent(HomefurnishingHouseListActivity.this, "JJ_ZFLB_DT_0024");
                    AppContext.getInstance().intentJump(this, HomefurnishingRentalMapActivity.class);
                }

                break;
            case R.id.searchImageView:
                UmsAgent.onEvent(HomefurnishingHouseListActivity.this, "SY_SS_0003");
                // The search screen receives the current category in the type extra, as 0, 1 or 3.
                Bundle bundle = new Bundle();
                bundle.putInt("type", mSearchType);
                AppContext.getInstance().intentJump(this, HomefurnishingSearchOfHomeActivity.class, bundle);
                break;
            case R.id.iv_connect:
                //    1、	【家居】金管家-金管家-0001    进入
                UmsAgent.onEvent(mContext, "AN_JGJ_0001");
                // Uses the city id from the location info when it exists, otherwise the fixed id
                // 10002.
                if (AppContext.getInstance().getLocationInfo() != null) {
                    new GoldenManagerHelper().getManager(mContext, AppContext.getInstance().getLocationInfo().getCityId());
                } else {
                    new GoldenManagerHelper().getManager(mContext, "10002");
                }
                break;
        }
    }
}
