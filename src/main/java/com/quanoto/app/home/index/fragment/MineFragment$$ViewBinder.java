/*
 * Connects MineFragment's view fields to the views of its inflated layout and releases them again.
 * bind runs one lookup-then-cast pair per field, in the order the fields are declared on the
 * fragment. unbind sets the same seventeen fields back to null, so both methods must list the same
 * fields: a field added to only one either stays unset or keeps holding a view after the layout is
 * gone.
 */
package com.quanoto.app.home.index.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.CircularImageView;

/**
 * The binder writes straight into the fragment's package-private fields, so it has to stay in the
 * same package as MineFragment.
 */
public class MineFragment$$ViewBinder<T extends com.quanoto.app.home.index.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A reused scratch reference: each findRequiredView result is held here only until castView
    // assigns it to its typed field.
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that error. castView takes its target type from the field, so an id that
    // points at, say, a TextView where a CircularImageView is declared fails at this step.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'head'");
    target.head = finder.castView(view, R.id.iv_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.iv_head_unlogin, "field 'headUnlogin'");
    target.headUnlogin = finder.castView(view, R.id.iv_head_unlogin, "field 'headUnlogin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'account'");
    target.account = finder.castView(view, R.id.tv_account, "field 'account'");
    view = finder.findRequiredView(source, R.id.tv_tologin, "field 'login'");
    target.login = finder.castView(view, R.id.tv_tologin, "field 'login'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'llChat'");
    target.llChat = finder.castView(view, R.id.ll_chat, "field 'llChat'");
    view = finder.findRequiredView(source, R.id.rel_coupon, "field 'coupons'");
    target.coupons = finder.castView(view, R.id.rel_coupon, "field 'coupons'");
    view = finder.findRequiredView(source, R.id.ll_rent_house, "field 'll_rent_house'");
    target.ll_rent_house = finder.castView(view, R.id.ll_rent_house, "field 'll_rent_house'");
    view = finder.findRequiredView(source, R.id.ll_sell_house, "field 'll_sell_house'");
    target.ll_sell_house = finder.castView(view, R.id.ll_sell_house, "field 'll_sell_house'");
    view = finder.findRequiredView(source, R.id.ll_address_manager, "field 'll_address_manager'");
    target.ll_address_manager = finder.castView(view, R.id.ll_address_manager, "field 'll_address_manager'");
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'll_my_order'");
    target.ll_my_order = finder.castView(view, R.id.ll_my_order, "field 'll_my_order'");
    // Field names do not always follow the ids: logined fills re_logined, un_logined fills
    // ll_unlogined, and further down ll_my_entrust fills ll_publish_house.
    view = finder.findRequiredView(source, R.id.logined, "field 're_logined'");
    target.re_logined = finder.castView(view, R.id.logined, "field 're_logined'");
    view = finder.findRequiredView(source, R.id.un_logined, "field 'll_unlogined'");
    target.ll_unlogined = finder.castView(view, R.id.un_logined, "field 'll_unlogined'");
    view = finder.findRequiredView(source, R.id.iv_mine_setting, "field 'iv_mine_setting'");
    target.iv_mine_setting = finder.castView(view, R.id.iv_mine_setting, "field 'iv_mine_setting'");
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGift = finder.castView(view, R.id.tv_gift, "field 'tvGift'");
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tvCouponNum'");
    target.tvCouponNum = finder.castView(view, R.id.tv_coupon_num, "field 'tvCouponNum'");
    view = finder.findRequiredView(source, R.id.ll_my_entrust, "field 'll_publish_house'");
    target.ll_publish_house = finder.castView(view, R.id.ll_my_entrust, "field 'll_publish_house'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references to the old views, and any code that
    // reads these fields after unbind sees null.
    target.head = null;
    target.headUnlogin = null;
    target.name = null;
    target.account = null;
    target.login = null;
    target.llChat = null;
    target.coupons = null;
    target.ll_rent_house = null;
    target.ll_sell_house = null;
    target.ll_address_manager = null;
    target.ll_my_order = null;
    target.re_logined = null;
    target.ll_unlogined = null;
    target.iv_mine_setting = null;
    target.tvGift = null;
    target.tvCouponNum = null;
    target.ll_publish_house = null;
  }
}
