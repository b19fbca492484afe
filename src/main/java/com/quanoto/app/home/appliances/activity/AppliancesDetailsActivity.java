/*
 * Shows the detail page of a home-appliance or furniture product. It reads a goods id and a type
 * flag from the launching intent, fetches the product JSON over HTTP, and parses it into
 * GoodsDetailsData. It then hands that data to GoodsDetailTopView and GoodsDetailBottomView, which
 * fill the ProductContentLinearLayout. The title bar starts transparent; its alpha, title text and
 * icon style follow the scroll offset from the top view and the callback from pcl. The bottom
 * buttons open chat, buy or add-to-cart dialogs, and the title's more-menu offers home, search and
 * share. EventBus events close dialogs and refresh the cart badge, and addCobubVisit reports
 * numbered user actions.
 */
package com.quanoto.app.home.appliances.activity;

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
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.decoration.magicdetials.GoodsDetailsData;
import com.quanoto.app.home.decoration.magicdetials.GoodsFormInfo;
import com.quanoto.app.home.decoration.magicdetials.GoodsDetailBottomView;
import com.quanoto.app.home.decoration.magicdetials.GoodsDetailTopView;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.activity.LoginActivity;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.shoppingcart.bean.DeleteBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.ObservableScrollView;
import com.quanoto.app.home.view.ProductContentLinearLayout;
import com.quanoto.app.home.decoration.magicdetials.PurchaseDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * @func 家电和家居商品详情
 */
public class AppliancesDetailsActivity extends BaseActivity implements ProductContentLinearLayout.CanScrollTopCallBack, ShareAndHomePopUtils.DemissCallback {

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
    @Bind(R.id.trans_bg)
    View transBg;

    RelativeLayout root;
    GoodsDetailTopView gdt;
    GoodsDetailBottomView gdb;
    /**
     * Used only when the intent carries no extras. With extras present, it is overwritten by the
     * String_Tag value.
     */
    String goodsId = "7784";
    /**
     * Stays null until parseAndSettings succeeds, and is reset to null if parsing throws. The
     * click, share and analytics paths check it before use.
     */
    GoodsDetailsData data = null;
    /**
     * Read from the Int_Tag extra and defaults to 0. Value 1 hides the bottom bar and extra title
     * items, and changes how setEanble(false) restores the title.
     */
    private int type = 0;

    ShareAndHomePopUtils shareAndHomePopUtils;
    CommShareDialog commShareDialog;


    /**
     * Set true by every setTitleIcon call and cleared at the end of each scroll callback. The
     * callback therefore skips its own icon swap only when setTitleIcon ran elsewhere (setup or
     * setEanble) since the previous scroll event.
     */
    Boolean isFirst = false;
    /**
     * Decides whether the dim overlay transBg appears when the more-popup opens. After each
     * setTitleIcon call it is false for the top (gray) style and true for the scrolled style.
     */
    Boolean isPopShow = false;

    /**
     * 180dp converted to pixels. It is both the scroll offset where the title switches style and
     * the divisor for the title bar's alpha.
     */
    float vpHeight;

    /**
     * Public and static, so one flag is shared across instances. The scroll-to-top click sets it
     * true only while its programmatic scroll calls run.
     */
    public static boolean scrollLocked = false;


    CustomProgressDialog mDialog;

    PurchaseDialog purchaseDialog;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.magic_activity_goods_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so onEventMainThread
        // receives events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        ShareSDK.initSDK(this.mContext);
        // The loading dialog is shown immediately. It is dismissed by parseAndSettings, by a
        // failed request, or by a Dialog_Demiss event.
        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        shareAndHomePopUtils = new ShareAndHomePopUtils();
        shareAndHomePopUtils.setDemissCallback(this);

        // Without extras, the default goodsId and type 0 are kept, and the title and popup get the
        // same visibility as any type other than 1.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString(Constants.Tag.String_Tag);
            type = getIntent().getExtras().getInt(Constants.Tag.Int_Tag, 0);
            if (type == 1) {
                // For type 1, GONE is also passed for the last title argument and the second popup
                // item, and the bottom buy bar is hidden.
                titleView.showOrHideView(0, View.GONE, 0, View.GONE, 0, View.GONE, View.GONE);
                shareAndHomePopUtils.showOrHideItem(0, View.GONE, 0);
                mBottom.setVisibility(View.GONE);//type为1时不显示底部
            } else {
                titleView.showOrHideView(0, View.GONE, 0, View.GONE, 0, View.GONE, 0);
                shareAndHomePopUtils.showOrHideItem(0, 0, 0);
            }
        } else {
            titleView.showOrHideView(0, View.GONE, 0, View.GONE, 0, View.GONE, 0);
            shareAndHomePopUtils.showOrHideItem(0, 0, 0);
        }

        // The cart badge starts from the stored count and is hidden when that count is below 1.
        // onEventMainThread updates it later.
        titleView.setCartNumber(ShoppingCartUtil.getCartCount() + "");
        // Starts in the gray top style used while the page is unscrolled. It also sets isFirst
        // true and isPopShow false.
        setTitleIcon(true);

        if (ShoppingCartUtil.getCartCount() < 1) {
            titleView.setCartNumVisible(View.GONE);
        }

        titleView.setTitle("");
        root = titleView.getRoot();
        // The title bar background starts fully transparent, and the scroll listener raises its
        // alpha.
        root.setAlpha(0);

        vpHeight = UIUtil.dip2px(mContext, 180);
        mScrollTop.setOnClickListener(mOnClickListener);
        pcl.setCallBack(this);
        titleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                // The popup always opens. The overlay fades in only when isPopShow is true, which
                // normally means the page is scrolled past vpHeight. demissCallback hides it
                // again.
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
                // Action 7 reports the home click. addCobubVisit sends nothing while data is null.
                addCobubVisit(7);
            }
        });
        shareAndHomePopUtils.setSarchClick(new ShareAndHomePopUtils.SearchClickListener() {
            @Override
            public void clickSearch() {
                // Search opens only for the two known channels, with search type 2 for appliances
                // and 4 for furniture. Action 6 is reported even when no search screen opens.
                if (data != null && data.goods != null && data.goods.channelCode != null) {
                    if (data.goods.channelCode.equals("appliance")) {
                        mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 2));
                    } else if (data.goods.channelCode.equals("furniture")) {
                        mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 4));
                    }
                }
                addCobubVisit(6);
            }
        });

        shareAndHomePopUtils.setShareClick(new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                if (shareAndHomePopUtils != null && data != null) {
                    // The share dialog is built once from the data present at the first click and
                    // reused afterwards. For example, goodsId "7784" gives BASE_WAP +
                    // "/detail.html?ItemId=7784&isback=0" as the url, titleUrl and siteUrl.
                    if (commShareDialog == null) {
                        Bundle args = new Bundle();
                        String url = InterfaceMethod.BASE_WAP + "/detail.html?ItemId=" + goodsId + "&isback=0";
                        args.putString("title", data.goods.goodsName);
                        args.putString("titleUrl", url);
                        args.putString("text", data.goods.goodsName);
                        args.putString("imageUrl", data.mainImage);
                        args.putString("url", url);
                        args.putString("site", mContext.getString(R.string.app_name));
                        args.putString("siteUrl", url);
                        args.putString("dec", data.goods.goodsName);
                        commShareDialog = new CommShareDialog(mContext, args);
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
    }


    /**
     * Maps an action number to an event id whose prefix depends on channelCode. Action 1 is page
     * load, 2 chat, 3 buy, 4 add-to-cart, 5 share, 6 search, and 7 home. For example, action 3
     * with channel "furniture" sends "JU_PD_AN_0022". A null data or goods, an unknown channel, or
     * a number outside 1 to 7 sends nothing.
     */
    private void addCobubVisit(int type) {

        switch (type) {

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

    @Override
    protected void loadData() {
        // The only data load: one request for the current goodsId.
        getInfo();
    }

    @Override
    public void demissCallback() {
        // Called when the more-popup is dismissed; it removes the dim overlay that clickRightIcon
        // may have shown.
        transBg.setVisibility(View.GONE);
    }


    public void getInfo() {
        // Without a network connection, only a toast is shown. No request is made, and pcl stays
        // in its layout-defined state.
        if (!TelephoneUtils.isNetworkConnected(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.network_not_connected));
        } else {
            String url;
            // The goods id is appended directly to the details endpoint.
            url = InterfaceMethod.APPLIANCE_DETAILS + goodsId;


            HttpUtil.get(url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // parseAndSettings receives the JSON re-serialized as text, and it both fills
                    // the page and dismisses the loading dialog.
                    parseAndSettings(response.toString());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // On failure, the dialog closes but pcl is not made visible. A toast appears
                    // only when the server returned an error body.
                    mDialog.dismiss();
                    if (errorResponse != null) {
                        try {
                            ErrorMessageUtils.taostErrorMessage(mContext, errorResponse.toString(), getString(R.string.network_not_connected));
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Any parse or view-building error is logged and swallowed; the content view is still made
     * visible and the dialog closed, so the page may appear empty. data is reset to null if any
     * step throws.
     */
    public void parseAndSettings(String str) {
        try {
            data = ParserUtils.parser(str, GoodsDetailsData.class);
            // basicSpecsInfo holds a JSON array as text, and it is parsed into formList. A null or
            // empty string leaves formList null.
            if (!TextUtils.isEmpty(data.goods.basicSpecsInfo)) {
                data.goods.formList = JSON.parseArray(data.goods.basicSpecsInfo, GoodsFormInfo.class);
            } else {
                data.goods.formList = null;
            }
            // Both views receive pcl and fill it from data. gdt must exist before onScrollY, which
            // attaches the listener to it.
            gdt = new GoodsDetailTopView(mContext, null, data, pcl);
            gdb = new GoodsDetailBottomView(data, mContext, pcl);
            onScrollY();
            // Action 1 is reported only after data is set, so the channel prefix can be resolved.
            addCobubVisit(1);
        } catch (Exception e) {
            data = null;
            e.printStackTrace();
            LogUtils.i(e.getMessage());
        }

        // Runs whether or not parsing succeeded, so the dialog never stays open after a successful
        // response.
        pcl.setVisibility(View.VISIBLE);
        mDialog.dismiss();
    }

    /**
     * Shared by the chat, buy, add-to-cart and scroll-to-top views, and dispatched on the clicked
     * view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //在线客服
                case R.id.ll_chat:
                    addCobubVisit(2);
                    // Chat passes the city id from the stored location, or the fixed id "10002"
                    // when no location is stored.
                    if (AppContext.getInstance().getLocationInfo() != null) {
                        GoldenManagerHelper goldenManagerHelper = new GoldenManagerHelper();
                        goldenManagerHelper.getManager(mContext, AppContext.getInstance().getLocationInfo().getCityId());
                    } else {
                        GoldenManagerHelper goldenManagerHelper = new GoldenManagerHelper();
                        goldenManagerHelper.getManager(mContext, "10002");
                    }
                    break;
                //购买
                case R.id.tv_buy:
                    addCobubVisit(3);
                    // Buying requires a logged-in user, otherwise the login screen opens.
                    // Add-to-cart below checks only that data has loaded. The dialog mode argument
                    // is 0 here and 1 for add-to-cart.
                    if (AppContext.getInstance().getUserInfo() != null) {
                        if (data != null) {
                            purchaseDialog = new PurchaseDialog(mContext, data, 0);
                            purchaseDialog.setCanceledOnTouchOutside(true);
                            purchaseDialog.show();
                        }
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                //加入购物车
                case R.id.tv_add_cart:
                    addCobubVisit(4);

                    if (data != null) {
                        purchaseDialog = new PurchaseDialog(mContext, data, 1);
                        purchaseDialog.setCanceledOnTouchOutside(true);
                        purchaseDialog.show();
                    }

                    break;
                case R.id.img_top:
                    //避免多次点击
                    if (!UIUtil.isFastDoubleClick()) {
                        // Both views exist only after a successful parse, so the button does
                        // nothing before the data loads.
                        if (gdt != null && gdb != null) {
                            scrollLocked = true;
                            // Scrolls up by the bottom web view height plus 60dp. For example, a
                            // 2000 px web view with 60dp converting to 180 px gives
                            // scrollBySlow(-2180). gdt.scrollToTop then resets the upper scroll
                            // view.
                            pcl.scrollBySlow(-(gdb.getWebViewHeght() + UIUtil.dip2px(mContext, 60)));
                            pcl.postInvalidate();

                            gdt.scrollToTop();
                            scrollLocked = false;
                        }
                    }
                    break;
            }
        }

    };

    /**
     * Must run after gdt is built. It assumes root and vpHeight were set in initViewsAndEvents.
     */
    private void onScrollY() {
        gdt.setScrollY(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {

                //根据滚动距离切换标题栏样式和透明度
                if (y == 0) {
                    // At offset 0, the bar returns to the transparent gray style with no title.
                    // Gray icons are re-applied unless setTitleIcon already ran since the last
                    // event.
                    if (!isFirst) {
                        setTitleIcon(true);
                    }
                    root.setAlpha(0);
                    titleView.setTitle("");
                    isPopShow = false;
                    titleView.setLineVisible(View.GONE);

                } else if (y > 0) {
                    // Past vpHeight, the scrolled style and page title appear. Between 1 and
                    // vpHeight, the gray style stays applied on every event.
                    if (y > vpHeight) {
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
                    // Alpha grows linearly with the offset. For example, with vpHeight 540 px, y
                    // 270 gives 0.5. Negative offsets match neither branch and leave the alpha
                    // unchanged.
                    root.setAlpha((float) (y) / vpHeight);
                }
                isFirst = false;

            }
        });
    }


    /**
     * Callback from pcl. true forces the fully opaque scrolled title and shows the scroll-to-top
     * button. false always hides the button, but resets the title to its transparent top state
     * only for type 1.
     */
    @Override
    public void setEanble(Boolean eanble) {
        if (eanble) {
            setTitleIcon(false);
            titleView.setLineVisible(View.VISIBLE);
            titleView.setTitle(getString(R.string.appliances_details));
            root.setAlpha(1);
            mScrollTop.setVisibility(View.VISIBLE);

        } else {

            if (type == 1) {

                setTitleIcon(true);
                root.setAlpha(0);
                titleView.setTitle("");
                titleView.setLineVisible(View.GONE);
            }
            mScrollTop.setVisibility(View.GONE);


        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops ShareSDK, matching the registration in onCreate and
        // the init in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
        ShareSDK.stopSDK();
        super.onDestroy();
    }


    /**
     * 处理加载框、购物车数量和购买弹窗相关的EventBus事件
     *
     * @param eventCenter
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        // Handles four event codes: Dialog_Demiss and Dialog_Show for the loading dialog,
        // Refresh_Cart_Count for the cart badge, and Purchase_Dilog_Demiss for the purchase
        // dialog. Any other code is ignored.
        if (eventCenter.getEvenCode() == Constants.Tag.Dialog_Demiss) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart_Count && eventCenter.getData() != null) {
            // The event data is assumed to be a DeleteBean. The user key is replaced only when the
            // event carries one.
            DeleteBean bean = (DeleteBean) eventCenter.getData();
            if (bean.ukey != null) {
                ShoppingCartUtil.setUserKey(bean.ukey);
            }
            titleView.setCartNumber(bean.cartSize + "");
            ShoppingCartUtil.setCartCount(bean.cartSize);
            titleView.setCartNumVisible(View.VISIBLE);
            // The badge text shrinks for large counts. For example, 120 gives size 6, 5 gives size
            // 10, and 0 or less hides the badge that was just made visible.
            if (ShoppingCartUtil.getCartCount() > 99) {
                titleView.setCartNumberSize(6f);
            } else if (ShoppingCartUtil.getCartCount() > 0 && ShoppingCartUtil.getCartCount() <= 99) {
                titleView.setCartNumberSize(10f);
            } else {
                titleView.setCartNumVisible(View.GONE);
            }
            // Reposts the change as Refresh_Cart, so other subscribers can refresh after the
            // stored count is updated.
            EventBus.getDefault().post(new EventBusCenter(Constants.Tag.Refresh_Cart));
        } else if (eventCenter.getEvenCode() == Constants.Tag.Dialog_Show) {
            // Reuses the same loading dialog, with a fixed message.
            mDialog.setMessage("载入中");
            mDialog.show();
        } else if (eventCenter.getEvenCode() == Constants.Tag.Purchase_Dilog_Demiss) {
            if (purchaseDialog != null) {
                purchaseDialog.dismiss();
            }
        }
    }


    /**
     * true applies gray title icons with white popup icons on a dark background. false applies
     * dark title icons with black popup icons on a light background. isFirst becomes true, and
     * isPopShow ends false for true and true for false; the toggle above is always overwritten.
     */
    private void setTitleIcon(Boolean isTop) {
        isFirst = true;

        isPopShow = !isPopShow;
        if (isTop) {
            titleView.setrightIconResource(R.mipmap.icon_more_gray);
            titleView.setLeftIconResource(R.mipmap.icon_goback_gray);
            titleView.setCartResource(R.mipmap.icon_cart_gray);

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

            shareAndHomePopUtils.setHomeIconResource(R.mipmap.incon_hone_black);
            shareAndHomePopUtils.setSearchIconResource(R.mipmap.incon_search_black);
            shareAndHomePopUtils.setShareIconResource(R.mipmap.icon_share_black);
            shareAndHomePopUtils.setTextColorResoruce(R.color.color_666666);
            shareAndHomePopUtils.setShowViewWindowBg(R.color.color_efffffff);
            shareAndHomePopUtils.setArrowIconResource(R.mipmap.icon_rec);
            isPopShow = true;
        }
        // Applied last, so the popup picks up all the resource setters above at once.
        shareAndHomePopUtils.setResource();

    }


}
