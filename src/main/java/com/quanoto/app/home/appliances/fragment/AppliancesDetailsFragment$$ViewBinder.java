/*
 * Binds eight views of the fragment's layout to its fields by resource id, and clears them again.
 * bind must run after the view is inflated and before any of these fields is read; after unbind
 * every one of them is null.
 */
package com.quanoto.app.home.appliances.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppliancesDetailsFragment$$ViewBinder<T extends AppliancesDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails if the id is missing from source and
   * names the quoted field in its message. It is then cast to the field's declared type. Each
   * field is set on its own, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'myPagerSlidingTabStrip'");
    target.myPagerSlidingTabStrip = finder.castView(view, R.id.tabs, "field 'myPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.ll_chat, "field 'mConnect'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mBuy'");
    target.mBuy = finder.castView(view, R.id.tv_buy, "field 'mBuy'");
    view = finder.findRequiredView(source, R.id.tv_add_cart, "field 'mAddCart'");
    target.mAddCart = finder.castView(view, R.id.tv_add_cart, "field 'mAddCart'");
    view = finder.findRequiredView(source, R.id.chatImg, "field 'mChatTopIcon'");
    target.mChatTopIcon = finder.castView(view, R.id.chatImg, "field 'mChatTopIcon'");
    view = finder.findRequiredView(source, R.id.chatMsg, "field 'mChatMsg'");
    target.mChatMsg = finder.castView(view, R.id.chatMsg, "field 'mChatMsg'");
  }

  /**
   * Drops every view reference so the fragment holds none after its view is gone; any read of
   * these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.myPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mTitleView = null;
    target.mConnect = null;
    target.mBuy = null;
    target.mAddCart = null;
    target.mChatTopIcon = null;
    target.mChatMsg = null;
  }
}
