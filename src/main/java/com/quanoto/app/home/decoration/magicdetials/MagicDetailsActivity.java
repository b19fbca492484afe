/*
 * Shows one product's detail page. Startup reads the goods id, a second id, a type and a Product
 * from the intent extras. loadData, and refreshNet after a network failure, fetch the goods JSON
 * by id, store it in data and build the top and bottom detail views over pcl. Bottom-bar clicks
 * open a PurchaseDialog to buy or add to cart, or pass a city id to GoldenManagerHelper. The
 * title's more-menu offers home, search and share. Scrolling the top view fades the title bar in
 * and switches it between two icon sets through setTitleIcon, which also sets isPopShow for the
 * menu's backdrop. EventBus events from other screens control the loading dialog, the cart badge
 * and the purchase dialog. Most actions log an analytics event whose id depends on the goods
 * channel.
 */
package com.quanoto.app.home.decoration.magicdetials;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.shoppingcart.bean.DeleteBean;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.ObservableScrollView;
import com.quanoto.app.home.view.ProductContentLinearLayout;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 家装软装家居商品详情
 */
public class MagicDetailsActivity extends NetStateBaseActivity implements ProductContentLinearLayout.CanScrollTopCallBack, ShareAndHomePopUtils.DemissCallback {
    /**
     * These fields are filled by the generated ViewBinder and are null before bind and after
     * unbind.
     */
    @Bind(R.id.appliances_activity_goods_detail_content_layout)
    RelativeLayout cContentLayout;

    @Bind(R.id.title_view)
    SimpleCommomTitleView titleView;
    @Bind(R.id.ll_chat)
    LinearLayout mConnect;
    @Bind(R.id.tv_buy)
    TextView mBuy;
    @Bind(R.id.tv_add_cart)
    TextView mAddCart;
    @Bind(R.id.pcl)
    ProductContentLinearLayout pcl;
    @Bind(R.id.img_top)
    ImageView mScrollTop;
    @Bind(R.id.ll_bottom)
    LinearLayout mBottom;
    // 数据源
    String goodsId = "7784";
    /**
     * Used only by the buy path, and only when type is 1 and mProduct is set.
     */
    String magicId;
    /**
     * Stays null until a parse succeeds and is reset to null when parsing throws. Every click,
     * share, search and analytics path checks it before use.
     */
    GoodsDetailsData data = null;
    /**
     * Both detail views are created only in parseAndSettings. The scroll-to-top click does nothing
     * until both exist.
     */
    GoodsDetailTopView gdt;
    GoodsDetailBottomView gdb;
    CustomProgressDialog mDialog;
    RelativeLayout root;
    PurchaseDialog purchaseDialog;
    /**
     * Static, so every instance of this activity shares it. It is set to true only for the
     * duration of the scroll-to-top steps.
     */
    public static boolean scrollLocked = false;
    @Bind(R.id.trans_bg)
    View transBg;
    /**
     * 180dp converted to pixels. It is the scroll threshold for showing the title and the divisor
     * for the title bar's alpha.
     */
    float vpHeight;
    /**
     * The default is 1, but when extras exist this is replaced by the Int_Tag extra with a default
     * of 0. So an intent with extras but no int gives 0.
     */
    private int type = 1;
    /**
     * Every setTitleIcon call sets this true, and every scroll event sets it false at the end. At
     * the start of a scroll event it is therefore true only when setTitleIcon was called from
     * outside the listener since the last event.
     */
    Boolean isFirst = false;
    /**
     * Decides whether opening the more-menu also fades in the transBg backdrop.
     */
    Boolean isPopShow = false;
    ShareAndHomePopUtils shareAndHomePopUtils;
    CommShareDialog commShareDialog;
    Product mProduct;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.magic_activity_goods_details;
    }

    /**
     * Registers with EventBus before super.onCreate, so the activity is subscribed before the base
     * class runs its setup. onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册本Activity为事件接收者
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        // Started here and stopped in onDestroy.
        ShareSDK.initSDK(mContext);
        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));

        mDialog.setCanceledOnTouchOutside(true);
        // The dialog is dismissed when there is no network, when the request fails, at the end of
        // parseAndSettings, or on a Dialog_Demiss event.
        mDialog.show();

        shareAndHomePopUtils = new ShareAndHomePopUtils();
        shareAndHomePopUtils.setDemissCallback(this);
        // When any extras are present, all four values are read from them, replacing the default
        // goodsId and type.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString(Constants.Tag.String_Tag);
            magicId = getIntent().getExtras().getString(Constants.Tag.String_Tag_Another);
            type = getIntent().getExtras().getInt(Constants.Tag.Int_Tag, 0);
            // The arguments are visibility constants, 0 for View.VISIBLE and 8 for View.GONE, one
            // for each title item.
            titleView.showOrHideView(0, 8, 0, 8, 0, 8, 8);
            mProduct = getIntent().getExtras().getParcelable(Constants.Tag.Object);
            shareAndHomePopUtils.showOrHideItem(0, 8, 0);
            // The add-to-cart button is hidden whenever the screen is opened with extras.
            mAddCart.setVisibility(View.GONE);
        }
        // The badge starts from the stored cart count and is hidden when that count is below 1.
        titleView.setCartNumber(ShoppingCartUtil.getCartCount() + "");
        // The title bar begins transparent over the top of the page, so the light icon set is used
        // first.
        setTitleIcon(true);
        if (ShoppingCartUtil.getCartCount() < 1) {
            titleView.setCartNumVisible(View.GONE);
        }
        titleView.setTitle("");
        root = titleView.getRoot();
        // The title bar stays fully transparent until a scroll event raises its alpha.
        root.setAlpha(0);
        vpHeight = UIUtil.dip2px(mContext, 180);
        mScrollTop.setOnClickListener(mOnClickListener);
        pcl.setCallBack(this);
        titleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                // The menu opens first. The backdrop only fades in when isPopShow was left true by
                // the last setTitleIcon call.
                shareAndHomePopUtils.showMorePop(mContext, titleView.rightIcon);
                if (isPopShow) {
                    transBg.setVisibility(View.VISIBLE);
                    transBg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                }
            }
        });

        mConnect.setOnClickListener(mOnClickListener);
        mBuy.setOnClickListener(mOnClickListener);
        mAddCart.setOnClickListener(mOnClickListener);
        setTitleIcon(true);
        titleView.setTitleCartViewClickListener(new SimpleCommomTitleView.TitleCartViewClickListener() {
            @Override
            public void clickCartView() {
                mContext.startActivity(new Intent(mContext, ShoppingCartActivity.class));
            }
        });

        shareAndHomePopUtils.setHomeClick(new ShareAndHomePopUtils.HomeClickListener() {
            @Override
            public void clickHome() {
                mContext.startActivity(new Intent(mContext, HomeMainActivity.class));
                addCobubVisit(7);
            }
        });
        shareAndHomePopUtils.setSarchClick(new ShareAndHomePopUtils.SearchClickListener() {
            @Override
            public void clickSearch() {
                // A search screen opens only for the "appliance" channel (type 2) or the
                // "furniture" channel (type 4). Other channels open nothing but still log event 6.
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class)
                                .putExtra("type", 2));
                    } else if (data.goods.channelCode.equals("furniture")) {
                        mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class)
                                .putExtra("type", 4));
                    }
                }
                addCobubVisit(6);
            }
        });
        shareAndHomePopUtils.setShareClick(new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                if (shareAndHomePopUtils != null && data != null) {

                    // The share dialog is built once and then reused. Later shares show the first
                    // bundle even if data has been reloaded since.
                    if (commShareDialog == null) {
                        Bundle bundle = new Bundle();
                        // The shared link is built from goodsId. The goods name fills the title,
                        // text and dec entries.
                        String url = InterfaceMethod.BASE_WAP + "/detail.html?ItemId=" + goodsId + "&isback=0";
                        bundle.putString("title", data.goods.goodsName);
                        bundle.putString("titleUrl", url);
                        bundle.putString("text", data.goods.goodsName);
                        bundle.putString("imageUrl", data.mainImage);
                        bundle.putString("url", url);
                        bundle.putString("site", mContext.getString(R.string.app_name));
                        bundle.putString("siteUrl", url);
                        bundle.putString("dec", data.goods.goodsName);
                        commShareDialog = new CommShareDialog(mContext, bundle);
                        commShareDialog.setIsAppliance(0);
                        commShareDialog.show();
                    } else {
                        commShareDialog.show();
                    }
                    addCobubVisit(5);
                }
            }
        });

        titleView.setLineVisible(View.GONE);
        // Gives the content layout to the base class's network-state handling.
        setNetViewGroup(cContentLayout);
    }

    /**
     * Maps numType 1–7 to an event id. The "appliance" channel uses the JD_ ids and "furniture"
     * uses the JU_ ids. Missing data, any other channel or any other number logs nothing. Example:
     * numType 3 on a "furniture" product logs "JU_PD_AN_0022". Callers pass 1 after a load, 2 for
     * chat, 3 for buy, 4 for add to cart, 5 for share, 6 for search and 7 for home.
     */
    private void addCobubVisit(int numType) {
        switch (numType) {
            case 1:
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        UmsAgent.onEvent(this, "JD_PD_PV_0019");
                    } else if (data.goods.channelCode.equals("furniture")) {
                        UmsAgent.onEvent(this, "JU_PD_PV_0019");
                    }
                }
                break;
            case 2:
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        UmsAgent.onEvent(this, "JD_PD_AN_0021");
                    } else if (data.goods.channelCode.equals("furniture")) {
                        UmsAgent.onEvent(this, "JU_PD_AN_0021");
                    }
                }
                break;
            case 3:
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        UmsAgent.onEvent(this, "JD_PD_AN_0022");
                    } else if (data.goods.channelCode.equals("furniture")) {
                        UmsAgent.onEvent(this, "JU_PD_AN_0022");
                    }
                }
                break;
            case 4:
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        UmsAgent.onEvent(this, "JD_PD_AN_0023");
                    } else if (data.goods.channelCode.equals("furniture")) {
                        UmsAgent.onEvent(this, "JU_PD_AN_0023");
                    }
                }
                break;
            case 5:
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        UmsAgent.onEvent(this, "JD_PD_AN_0024");
                    } else if (data.goods.channelCode.equals("furniture")) {
                        UmsAgent.onEvent(this, "JU_PD_AN_0024");
                    }
                }
                break;
            case 6:
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        UmsAgent.onEvent(this, "JD_PD_AN_0025");
                    } else if (data.goods.channelCode.equals("furniture")) {
                        UmsAgent.onEvent(this, "JU_PD_AN_0025");
                    }
                }
                break;
            case 7:
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        UmsAgent.onEvent(this, "JD_PD_AN_0026");
                    } else if (data.goods.channelCode.equals("furniture")) {
                        UmsAgent.onEvent(this, "JU_PD_AN_0026");
                    }
                }
                break;
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ll_chat:// 联系我们
                    addCobubVisit(2);
                    // Uses the located city's id, or Constants.DEFAULT_CITYID when no location is
                    // known.
                    if (AppContext.getInstance().getLocationInfo() != null) {
                        GoldenManagerHelper helper = new GoldenManagerHelper();
                        helper.getManager(mContext, AppContext.getInstance().getLocationInfo().getCityId());
                    } else {
                        GoldenManagerHelper helper = new GoldenManagerHelper();
                        helper.getManager(mContext, Constants.DEFAULT_CITYID);
                    }
                    break;
                case R.id.tv_buy:// 立即购买
                    addCobubVisit(3);
                    // Buying needs a logged-in user; without one, the login screen opens. A
                    // logged-in user with no data yet gets nothing.
                    if (AppContext.getInstance().getUserInfo() != null) {
                        if (data != null) {
                            // When type is 1 and a Product was passed, the dialog also gets the
                            // product and magicId. Otherwise it opens in mode 0, while add-to-cart
                            // uses mode 1.
                            if (type == 1 && mProduct != null) {
                                purchaseDialog = new PurchaseDialog(mContext, data, 0, mProduct, magicId);
                            } else {
                                purchaseDialog = new PurchaseDialog(mContext, data, 0);
                            }
                            purchaseDialog.setCanceledOnTouchOutside(true);
                            purchaseDialog.show();
                        }

                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case R.id.tv_add_cart:// 加入购物车
                    addCobubVisit(4);
                    // Unlike buying, adding to the cart does not check for a logged-in user.
                    if (data != null) {
                        purchaseDialog = new PurchaseDialog(mContext, data, 1);
                        purchaseDialog.setCanceledOnTouchOutside(true);
                        purchaseDialog.show();
                    }
                    break;
                case R.id.img_top:  // 向上置顶
                    // Ignores rapid repeat taps and taps made before a successful load.
                    if (!UIUtil.isFastDoubleClick() && gdt != null && gdb != null) {
                        scrollLocked = true;
                        // Scrolls up by pcl's height minus 50dp. Example: with a height of 1000 px
                        // and 50dp equal to 100 px, it scrolls by -900 px.
                        pcl.scrollBySlow(-pcl.getHeight() + UIUtil.dip2px(mContext, 50));
                        pcl.postInvalidate();
                        gdt.scrollToTop();
                        scrollLocked = false;
                    }
                    break;
            }
        }
    };

    @Override
    protected void loadData() {
        getInfo();
    }

    @Override
    public void demissCallback() {
        transBg.setVisibility(View.GONE);
    }

    /**
     * 获取某一商品的数据
     */
    public void getInfo() {

        // With no network, the failure is reported as code 1 and no request is sent. Request
        // failures below report code 2.
        if (!TelephoneUtils.isNetworkConnected(mContext)) {
            mDialog.dismiss();
            netStateFail(1);
        } else {
            String url = InterfaceMethod.APPLIANCE_DETAILS + goodsId;
            HttpUtil.get(url, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // The JSON object is turned back into a string so the common parser can read
                    // it.
                    parseAndSettings(response.toString());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {

                    mDialog.dismiss();
                    netStateFail(2);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    mDialog.dismiss();
                    netStateFail(2);
                }
            });
        }
    }

    /**
     * 解析并且设置数据源
     *
     * @param json
     */
    public void parseAndSettings(String json) {
        // Any exception here, such as a missing goods object, skips the view setup, clears data and
        // reports a load failure. The content is still made visible and the dialog dismissed below.
        try {
            // Success is reported before parsing. If parsing then throws, netStateFail(2) follows
            // it.
            netStateSuccess();
            data = ParserUtils.parser(json, GoodsDetailsData.class);
            // basicSpecsInfo holds a JSON array string that is parsed into formList. When it is
            // null or empty, formList is null.
            if (!TextUtils.isEmpty(data.goods.basicSpecsInfo)) {
                data.goods.formList = JSON.parseArray(data.goods.basicSpecsInfo, GoodsFormInfo.class);
            } else {
                data.goods.formList = null;
            }
            // The top view must exist before onScrollY, which attaches the scroll listener to it.
            gdt = new GoodsDetailTopView(mContext, this, data, pcl);
            gdb = new GoodsDetailBottomView(data, mContext, pcl);
            onScrollY();
            addCobubVisit(1);
        } catch (Exception e) {
            data = null;
            netStateFail(2);
        }
        pcl.setVisibility(View.VISIBLE);
        mDialog.dismiss();
    }

    /**
     * 根据滚动距离切换标题栏的透明度和图标
     */
    private void onScrollY() {
        gdt.setScrollY(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // At y 0 the title resets to transparent with light icons. Past vpHeight the title
                // text is shown, and the dark icons are applied unless isFirst is set. Between
                // those points the light icons stay.
                if (y == 0) {
                    setTitleIcon(true);
                    root.setAlpha(0);
                    titleView.setTitle("");
                    isPopShow = false;
                    titleView.setLineVisible(View.GONE);
                } else if (y > 0) {
                    if (y > vpHeight) {

                        // Skips the dark-icon switch only on the first event after an outside
                        // setTitleIcon call, such as one from setEanble. Within this listener
                        // isFirst is always cleared at the end.
                        if (!isFirst) {
                            setTitleIcon(false);
                        }
                        titleView.setTitle(getString(R.string.appliances_details));
                        isPopShow = true;
                    } else {
                        setTitleIcon(true);
                        titleView.setTitle("");
                        titleView.setLineVisible(View.GONE);
                        isPopShow = false;
                    }
                    // The fade is linear. Example: with vpHeight 360 and y 180, the alpha is 0.5.
                    root.setAlpha(y / vpHeight);
                }
                isFirst = false;
            }
        });
    }

    /**
     * 设置上方标题是否可滑动的
     *
     * @param eanble
     */
    @Override
    public void setEanble(Boolean eanble) {
        // Called by pcl through CanScrollTopCallBack. true makes the title fully opaque with dark
        // icons, its line and its text, and shows the scroll-to-top button. false only hides the
        // button.
        if (eanble) {
            setTitleIcon(false);
            titleView.setLineVisible(View.VISIBLE);
            titleView.setTitle(getString(R.string.appliances_details));
            root.setAlpha(1);
            mScrollTop.setVisibility(View.VISIBLE);
        } else {
            mScrollTop.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        // 注销本Activity为事件接收者
        EventBus.getDefault().unregister(this);
        // Pairs with ShareSDK.initSDK in initViewsAndEvents.
        ShareSDK.stopSDK();
        super.onDestroy();
    }

    /**
     * EventBus delivers events to this method on the main thread because of its name, so the view
     * updates here run on the UI thread.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        // 根据标记接收通知
        if (eventCenter.getEvenCode() == Constants.Tag.Dialog_Demiss) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart_Count && eventCenter.getData() != null) {
            // A Refresh_Cart_Count event is expected to carry a DeleteBean. Its ukey is stored
            // only when present.
            DeleteBean bean = (DeleteBean) eventCenter.getData();
            if (bean.ukey != null) {
                ShoppingCartUtil.setUserKey(bean.ukey);
            }
            titleView.setCartNumber(bean.cartSize + "");
            ShoppingCartUtil.setCartCount(bean.cartSize);
            titleView.setCartNumVisible(View.VISIBLE);
            // A count of 150 shows the badge at size 6, a count from 1 to 99 at size 10, and 0 or
            // less hides it. Refresh_Cart is then posted for other subscribers.
            if (ShoppingCartUtil.getCartCount() > 99) {
                titleView.setCartNumberSize(6);
            } else if (ShoppingCartUtil.getCartCount() > 0 && ShoppingCartUtil.getCartCount() <= 99) {
                titleView.setCartNumberSize(10);
            } else {
                titleView.setCartNumVisible(View.GONE);
            }
            EventBus.getDefault().post(new EventBusCenter(Constants.Tag.Refresh_Cart));
        } else if (eventCenter.getEvenCode() == Constants.Tag.Dialog_Show) {
            // Always shows the same fixed loading text, whatever message the dialog had before.
            mDialog.setMessage("载入中");
            mDialog.show();
        } else if (eventCenter.getEvenCode() == Constants.Tag.Purchase_Dilog_Demiss && purchaseDialog != null) {
            purchaseDialog.dismiss();
        }
    }


    /**
     * 控制显示设置图片颜色的逻辑
     *
     * @param isTop 是否为第一屏
     */
    private void setTitleIcon(Boolean isTop) {
        // Applies the light set when isTop is true and the dark set otherwise. It ends with
        // isPopShow false for the light set and true for the dark set, and always sets isFirst to
        // true.
        isFirst = true;
        isPopShow = !isPopShow;
        if (isTop) {
            //设置白色
            titleView.setrightIconResource(R.mipmap.icon_more_gray);
            titleView.setLeftIconResource(R.mipmap.icon_goback_gray);
            titleView.setCartResource(R.mipmap.icon_cart_gray);
            //设置popWindow中的颜色
            shareAndHomePopUtils.setHomeIconResource(R.mipmap.icon_home_white);
            shareAndHomePopUtils.setSearchIconResource(R.mipmap.icon_search_white);
            shareAndHomePopUtils.setShareIconResource(R.mipmap.icon_share_white);
            shareAndHomePopUtils.setTextColorResoruce(R.color.white);
            shareAndHomePopUtils.setShowViewWindowBg(R.color.color_7f000000);
            shareAndHomePopUtils.setArrowIconResource(R.mipmap.pop_arrow_gray);
            isPopShow = false;
        } else {
            titleView.setrightIconResource(R.mipmap.icon_more);
            titleView.setLeftIconResource(R.mipmap.icon_goback);
            titleView.setCartResource(R.mipmap.icon_cart);
            //设置popWindow中的颜色
            shareAndHomePopUtils.setHomeIconResource(R.mipmap.incon_hone_black);
            shareAndHomePopUtils.setSearchIconResource(R.mipmap.incon_search_black);
            shareAndHomePopUtils.setShareIconResource(R.mipmap.icon_share_black);
            shareAndHomePopUtils.setTextColorResoruce(R.color.color_666666);
            shareAndHomePopUtils.setShowViewWindowBg(R.color.color_efffffff);
            shareAndHomePopUtils.setArrowIconResource(R.mipmap.icon_rec);
            isPopShow = true;
        }
        // Called once after all of this set's popup setters.
        shareAndHomePopUtils.setResource();
    }

    @Override
    protected void refreshNet() {
        getInfo();
    }
}
