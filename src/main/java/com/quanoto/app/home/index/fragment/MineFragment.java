/*
 * Shows the app's account page: a header that switches between a logged-in panel with name and
 * avatar and a logged-out panel, a coupon count, and rows that open other screens. Login state is
 * read from AppContext's user info each time it is needed, and null user info means logged out.
 * initViewsAndEvents sets the first state and wires one shared click listener. After that,
 * EventBus events keep the header and count in step with later logins, logouts and cart changes.
 * The coupon count comes from an HTTP request sent on every resume and on each cart-count event.
 */
package com.quanoto.app.home.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivitySettings;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivityUpdateSelfInfo;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.index.bean.QuanotoBeanAndCoupon;
import com.quanoto.app.home.marketing.activity.MyCouponActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.mine.activity.ManagerAddressActivity;
import com.quanoto.app.home.mine.activity.MineJyBeanDetailActivity;
import com.quanoto.app.home.mine.activity.MyEntrustActivity;
import com.quanoto.app.home.order.activity.OrderActivity;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CircularImageView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    @Bind(R.id.iv_head)
    CircularImageView head;
    @Bind(R.id.iv_head_unlogin)
    CircularImageView headUnlogin;
    @Bind(R.id.tv_name)
    TextView name;
    @Bind(R.id.tv_account)
    TextView account;
    @Bind(R.id.tv_tologin)
    TextView login;
    @Bind(R.id.ll_chat)
    LinearLayout llChat;
    @Bind(R.id.rel_coupon)
    RelativeLayout coupons;
    @Bind(R.id.ll_rent_house)
    LinearLayout ll_rent_house;
    @Bind(R.id.ll_sell_house)
    LinearLayout ll_sell_house;
    @Bind(R.id.ll_address_manager)
    LinearLayout ll_address_manager;
    @Bind(R.id.ll_my_order)
    LinearLayout ll_my_order;
    /**
     * re_logined and ll_unlogined are always switched as a pair: every code path that makes one
     * VISIBLE makes the other GONE, so exactly one header panel shows.
     */
    @Bind(R.id.logined)
    RelativeLayout re_logined;
    @Bind(R.id.un_logined)
    LinearLayout ll_unlogined;
    @Bind(R.id.iv_mine_setting)
    ImageView iv_mine_setting;

    @Bind(R.id.tv_gift)
    TextView tvGift;
    @Bind(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @Bind(R.id.ll_my_entrust)
    LinearLayout ll_publish_house;

    DisplayImageOptions options;
    /**
     * The host activity, captured in initViewsAndEvents. The click handler and the image loads use
     * it, so it is only valid after that method has run.
     */
    Context mContext;

    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = getActivity();
        // Registers before the login state is read, so a login or logout event posted from this
        // point on reaches onEventMainThread. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        if (AppContext.getInstance().getUserInfo() != null) {//已经登录
            re_logined.setVisibility(View.VISIBLE);
            ll_unlogined.setVisibility(View.GONE);
            name.setText(AppContext.getInstance().getUserInfo().getName());
            // The photo is loaded only for a non-empty URL; otherwise head keeps whatever image
            // the layout gives it.
            if (!TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getPhoto())) {
                ImageLoaderManager.getInstance(mContext).displayImage(AppContext.userInfo.getPhoto(), head, options);
            }
        } else {//未登录
            re_logined.setVisibility(View.GONE);
            ll_unlogined.setVisibility(View.VISIBLE);
        }
        // All of these views share mClickListener, which tells them apart by view id. tvGift is
        // registered but has no case there, so its clicks fall to default and do nothing.
        tvGift.setOnClickListener(mClickListener);
        headUnlogin.setOnClickListener(mClickListener);
        login.setOnClickListener(mClickListener);
        ll_publish_house.setOnClickListener(mClickListener);
        llChat.setOnClickListener(mClickListener);
        coupons.setOnClickListener(mClickListener);
        ll_rent_house.setOnClickListener(mClickListener);
        ll_sell_house.setOnClickListener(mClickListener);
        ll_address_manager.setOnClickListener(mClickListener);
        head.setOnClickListener(mClickListener);
        account.setOnClickListener(mClickListener);
        ll_my_order.setOnClickListener(mClickListener);
        iv_mine_setting.setOnClickListener(mClickListener);
    }


    /**
     * Nothing is loaded here; the coupon count is requested from onResume instead.
     */
    @Override
    protected void loadData() {


    }


    /**
     * Fetches the coupon and bean summary for the logged-in member and writes its couponTotal into
     * tvCouponNum. Without user info the URL stays null and no request is sent, so only the log
     * call runs. The callbacks run later, possibly after the views have been unbound.
     */
    private void getUserAccount() {
        String url = null;
        if (AppContext.getInstance().getUserInfo() != null) {
            // For example, a user id of 42 gives MARKETING_GET_COUPON_AND_BEAN followed by
            // ?memberId=42.
            url = InterfaceMethod.MARKETING_GET_COUPON_AND_BEAN + "?memberId=" + AppContext.getInstance().getUserInfo().getUserId();
        }
        LogUtils.e(url);
        if (url != null) {
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure the response body and host activity are handed to
                    // ErrorMessageUtils, and the displayed count is left as it was.
                    ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        QuanotoBeanAndCoupon quanotoBed = ParserUtils.parser(responseString, QuanotoBeanAndCoupon.class);
                        // unbind nulls account together with tvCouponNum, so this check skips the
                        // update when the response lands after unbinding. A couponTotal of 3 is
                        // shown as (3).
                        if (quanotoBed != null && account != null) {
                            tvCouponNum.setText(String.format("(%d)", quanotoBed.couponTotal));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * 增加点击事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // Six targets require a login: chat, coupons, entrust, orders, addresses and the
            // account text. When user info is null they open LoginActivity instead. Settings,
            // sell, rent and the avatar open directly, and the two logged-out controls always open
            // LoginActivity.
            switch (v.getId()) {
                case R.id.ll_chat://聊天

                    if (AppContext.getInstance().getUserInfo() != null) {
                        Intent intent1 = new Intent(mContext, HomefurnishingMessageActivity.class);
                        // role_type is an int extra, while the sell and rent cases below pass type
                        // as a String, so the receiving activities must read them with matching
                        // getters.
                        intent1.putExtra("role_type", 1);
                        mContext.startActivity(intent1);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case R.id.iv_mine_setting: //设置
                    mContext.startActivity(new Intent(mContext, ActivitySettings.class));
                    break;
                case R.id.rel_coupon://我的优惠劵
                    if (AppContext.getInstance().getUserInfo() != null) {
                        intent = new Intent(mContext, MyCouponActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;

                // Sell and rent open the same publish screen and differ only in the type extra:
                // "1" for selling, "2" for renting.
                case R.id.ll_sell_house://我要卖房
                    Intent intent1 = new Intent(mContext, HomeFurnishingPublishHouseActivity.class);
                    intent1.putExtra("type", "1");
                    mContext.startActivity(intent1);
                    break;
                case R.id.ll_rent_house://我要租房
                    Intent intent2 = new Intent(mContext, HomeFurnishingPublishHouseActivity.class);
                    intent2.putExtra("type", "2");
                    mContext.startActivity(intent2);
                    break;
                // This id belongs to the view held in ll_publish_house.
                case R.id.ll_my_entrust: //我的委托
                    if (AppContext.getInstance().getUserInfo() != null) {
                        mContext.startActivity(new Intent(mContext, MyEntrustActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case R.id.ll_my_order://我的订单
                    if (AppContext.getInstance().getUserInfo() != null) {
                        intent = new Intent(mContext, OrderActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case R.id.ll_address_manager://地址管理
                    if (AppContext.getInstance().getUserInfo() != null) {
                        intent = new Intent(mContext, ManagerAddressActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                // Opens the profile editor without the login check that the rows above use.
                case R.id.iv_head://个人资料
                    mContext.startActivity(new Intent(mContext, ActivityUpdateSelfInfo.class));
                    break;
                case R.id.tv_account:
                    if (AppContext.getInstance().getUserInfo() != null) {
                        Intent intentJyBean = new Intent(getActivity(), MineJyBeanDetailActivity.class);
                        startActivity(intentJyBean);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case R.id.iv_head_unlogin:
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    break;
                case R.id.tv_tologin:
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Returns false; this fragment registers itself with the default bus in initViewsAndEvents and
     * unregisters in onDestroy.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    /**
     * EventBus delivers this on the main thread, so the view updates below need no extra posting.
     * Only three event codes are handled, and any other code is ignored.
     */
    @Override
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter.getEvenCode() == Constants.Tag.User_Refresh) {
            LogUtils.i("刷新---");
            re_logined.setVisibility(View.VISIBLE);
            ll_unlogined.setVisibility(View.GONE);
            UserInfo info = AppContext.getInstance().getUserInfo();
            if (info.getPhoto() != null && !TextUtils.isEmpty(info.getPhoto())) {
                // Both branches put the default avatar in first, so a previous user's photo does
                // not stay on screen while the new one loads or when the new user has none.
                head.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default_head));
                ImageLoaderManager.getInstance(mContext).displayImage(info.getPhoto(), head, options);
            } else {
                head.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default_head));
            }
            name.setText(info.getName());
        } else if (eventCenter.getEvenCode() == Constants.Tag.User_Logout) {
            // Logout hides the logged-in panel and blanks the coupon count, but leaves name and
            // head unchanged until the next refresh.
            re_logined.setVisibility(View.GONE);
            ll_unlogined.setVisibility(View.VISIBLE);
            tvCouponNum.setText("");

        }else if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart_Count) {
            // A cart-count change requests the coupon total again through getUserAccount, which
            // sends nothing when logged out.
            getUserAccount();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this unregister, the default bus would keep holding this fragment and go on
        // delivering events to it after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the count picks up coupons gained on other
        // screens; for a logged-out user no request is made.
        getUserAccount();

    }


}
