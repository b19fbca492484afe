/*
 * Shows coupon categories as tabs, each with its own coupon list fragment. On setup a GET request
 * fetches the tag list. A non-empty result builds one tab view and one GiftCenterFragment per tag,
 * then shows the first; an empty, missing or failed result shows the empty layout instead. The
 * lists tags, tagViews and mFragments share indices, and cruuentIndex records which of them is on
 * screen. Tapping a tab recolors all tabs and swaps in that index's fragment with the tag name as
 * its type argument.
 */
package com.quanoto.app.home.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.marketing.bean.Taginfo;
import com.quanoto.app.home.marketing.fragment.GiftCenterFragment;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GiftCenterActivity extends BaseActivity {
    @Bind(R.id.title)
    SimpleCommomTitleView mTitleView;
    @Bind(R.id.tagContainer)
    LinearLayout tagContainer;
    @Bind(R.id.re_empty)
    RelativeLayout empty;
    @Bind(R.id.container)
    FrameLayout content;
    /**
     * Filled by initTagView with one fragment per tag, so index i belongs to tags.get(i).
     */
    private List<GiftCenterFragment> mFragments = new ArrayList<GiftCenterFragment>();
    private FragmentTransaction transaction;
    List<Taginfo> tags = new ArrayList<Taginfo>();
    List<TextView> tagViews = new ArrayList<TextView>();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_gift_center;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleView.setTitle("领券中心");
        mTitleView.showOrHideView(0, View.GONE, 0, 0, View.GONE,
                View.GONE, View.GONE);
        mTitleView.setRightText("我的优惠券");
        // Opens the user's coupons when user info is present and the login screen otherwise.
        mTitleView.setTitleRightTextClickListener(new SimpleCommomTitleView.TitleRightTextClickListener() {
            @Override
            public void clickRighttext() {
                if (AppContext.getInstance().getUserInfo() != null) {
                    mContext.startActivity(new Intent(mContext, MyCouponActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        getCouponTags();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Must run after initTagView: until then mFragments is empty and get(0) throws
     * IndexOutOfBoundsException.
     */
    private void setDefaultFragment() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (mFragments.get(0) == null) {
            mFragments.add(new GiftCenterFragment());
        }
        Bundle bundle = new Bundle();
        // The first tag's name tells the fragment which category to load; tab 0 is already
        // highlighted to match.
        bundle.putString("type", tags.get(0).tagName);
        mFragments.get(0).setArguments(bundle);
        transaction.replace(R.id.container, mFragments.get(0));
        transaction.commit();
    }

    private void getCouponTags() {
        HttpUtil.get(InterfaceMethod.COUPON_TAGS, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // org.json throws when the objects key is missing, and the general catch below
                    // also turns that into the empty page.
                    if (response.getJSONArray("objects") != null) {
                        // Replaces the whole tag list, so later tab clicks index into this parsed
                        // list.
                        tags = JSON.parseArray(response.getJSONArray("objects")
                                .toString(), Taginfo.class);
                        if (tags == null || tags.size() == 0) {
                            showEmpty();
                        } else {
                            initTagView(tags);
                            setDefaultFragment();
                        }
                    } else {
                        showEmpty();
                    }
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    LogUtils.e(e.getMessage());
                    showEmpty();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    showEmpty();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                showEmpty();
            }
        });
    }

    //显示空页面
    private void showEmpty() {
        content.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Index of the tab on screen; starts at 0 because setDefaultFragment shows the first tag.
     */
    int cruuentIndex = 0;

    private void initTagView(List<Taginfo> t) throws NullPointerException, IndexOutOfBoundsException {
        for (int i = 0; i < t.size(); i++) {
            Taginfo tag = t.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_tag_item, null);
            TextView v = (TextView) view.findViewById(R.id.tag);
            v.setText(tag.tagName);
            // The first tab starts in the highlight color since it is the one shown by default.
            if (i == 0) {
                v.setTextColor(mContext.getResources().getColor(R.color.color_ff6600));
            } else {
                v.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            mFragments.add(new GiftCenterFragment());
            // The view's tag stores its position, read back in the click listener to pick the
            // fragment.
            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    trancesSelected(index);
                }
            });
            tagViews.add(v);
            tagContainer.addView(view);
        }

    }

    private void trancesSelected(int index) throws NullPointerException, IndexOutOfBoundsException {
        // Tapping the tab already shown does nothing, so its fragment is not replaced again.
        if (cruuentIndex == index) {
            return;
        }
        // Loops over tags but indexes tagViews, relying on both lists having the same length.
        for (int i = 0; i < tags.size(); i++) {
            if (index == i) {
                tagViews.get(i).setTextColor(mContext.getResources().getColor(R.color.color_ff6600));
            } else {
                tagViews.get(i).setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // For example, tapping the third tab passes tags.get(2).tagName as type to
        // mFragments.get(2).
        bundle.putString("type", tags.get(index).tagName);
        mFragments.get(index).setArguments(bundle);
        transaction.replace(R.id.container, mFragments.get(index));
        transaction.commit();
        //保存这次的索引值
        cruuentIndex = index;
    }

}
