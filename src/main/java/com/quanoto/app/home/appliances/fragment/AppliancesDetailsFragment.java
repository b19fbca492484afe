/*
 * Shows a product as two tabbed pages, goods and details, with a bottom bar for contacting a
 * manager, buying now and adding to cart. Most of its state (sku, group, stock, activity state,
 * belong type) lives in static fields that EventBus events from child pages and other screens keep
 * updating, and product data is read from ProductDetailsActivity.info. initViewsAndEvents reads
 * the arguments and wires the listeners, and loadData hands the JSON argument to parseAndSettings,
 * which builds the pages on first load and otherwise forwards the JSON as event 37. Purchases meet
 * in purchaseSure: type 0 sends a direct purchase, and type 1 plays a fly-to-cart animation, adds
 * the item and broadcasts the new cart count.
 */
package com.quanoto.app.home.appliances.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.appliances.bean.BuyNowParams;
import com.quanoto.app.home.appliances.details.GoodsDetailTopView;
import com.quanoto.app.home.appliances.modelview.GoodsModelBanner;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.housekeeping.activity.DecorationOrderHomepageActivity_new;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.shoppingcart.bean.UpdateBean;
import com.quanoto.app.home.utils.AddCartAnimationUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.SysUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.ImageViewPlus;
import com.quanoto.app.home.view.MyPagerSlidingTabStrip;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情Fragment
 */
public class AppliancesDetailsFragment extends NetStateBaseFragment  {

    /**
     * Filled by the generated view binder after inflation; null before bind and after unbind.
     */
    @Bind(R.id.tabs)
    MyPagerSlidingTabStrip myPagerSlidingTabStrip;

    @Bind(R.id.pager)
    ViewPager mViewPager;

    @Bind(R.id.title_view)
    SimpleCommomTitleView mTitleView;
    /**
     * 查看经理 入口
     */
    @Bind(R.id.ll_chat)
    LinearLayout mConnect;
    /**
     * 立即购买
     */
    @Bind(R.id.tv_buy)
    TextView mBuy;
    /**
     * 加入购物车
     */
    @Bind(R.id.tv_add_cart)
    TextView mAddCart;

    /**
     * Static, so every instance shares these values and they outlive the fragment. They are set
     * from the arguments, from event 25 and from ProductDetailsActivity.info, and they are read
     * when buying or adding to cart.
     */
    public static String skuId = "";
    public static String groupId = "";
    /**
     * Set by event 53 or 57. purchaseSure keeps activityId only when this is 3, and a value of 3
     * together with state 1 blocks the buy button.
     */
    public static int belongType = 0;
    /**
     * 等于0 不能加入购物车和直接购买
     */
    public static int stock = 0;
    /**
     * 活动状态：1为预热中，2为进行中，3为已结束
     */
    public  static  int state=0;

    private Context mContext;

    private CommShareDialog commShareDialog;
    /**
     * Sent with a direct purchase only when belongType is 3. In every other case purchaseSure
     * overwrites this static field with an empty string, so only a later event 53 sets it again.
     */
    public static String activityId ;
    /**
     * limitNum, limitType and fPrice are copied from the BuyNowParams carried by event 53.
     */
    public static int limitNum;
    public static int limitType;
    public static String fPrice;
    /**
     * Copied from ProductDetailsActivity.info on first load. The search menu picks a search type
     * from it and does nothing while it is null or empty.
     */
    private String bizCode;

    /**
     * Shown while a direct purchase request runs, and dismissed on both success and failure.
     */
    private CustomProgressDialog mDialog;


    /**
     * Pop-up menu behind the title bar's right icon, offering home, search, share and messages.
     */
    private ShareAndHomePopUtils mPopUtils;

    /**
     * 标签
     */
    private String[] mTitles = {"商品","详情"};
    /**
     * On first load it gets the goods page and then the details page. MyAdpater indexes it
     * directly, so this order must match mTitles.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Becomes true after event 25; from then on parseAndSettings forwards JSON to the existing
     * pages instead of building new ones.
     */
    boolean isFresh=false;

    private FragmentManager fragmentManager;
    /**
     * JSON text taken from the arguments. While it is null, purchases do nothing and no analytics
     * event is sent.
     */
    private String data;

    /**
     * Quantity sent with purchases and cart adds. It starts at 1 and is replaced by the Double
     * carried by event 34.
     */
    private Double currentNum = 1.;
    /**
     * Set when a purchase starts with no logged-in user. The next User_Refresh event clears it and
     * runs the purchase again.
     */
    boolean isDirectPurchase = false;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_details_container;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Dispatches on the event code. Numeric codes are compared directly and named codes through
     * Constants.Tag; only the first matching branch runs.
     */
    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

        // Codes 36 and 40 both switch the pager to the second page.
        if (eventCenter.getEvenCode() ==36){
            mViewPager.setCurrentItem(1);
        }else if (eventCenter.getEvenCode()== Constants.Tag.Refresh_Cart_Count && eventCenter.getData() instanceof UpdateBean){
            // Updates the badge and the shared count from the bean's totalGoodsCount, then posts
            // Refresh_Cart so its subscribers redraw from that count.
            UpdateBean bean= (UpdateBean) eventCenter.getData();
            mTitleView.setCartNumber(bean.data.totalGoodsCount+"");
            ShoppingCartUtil.setCartCount(bean.data.totalGoodsCount);
            mTitleView.setCartNumVisible(View.VISIBLE);
            EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Refresh_Cart));
        }else if (eventCenter.getEvenCode() == 40){
            mViewPager.setCurrentItem(1);
        }else if (eventCenter.getEvenCode() == 25){
            // Marks a refresh and replaces the static skuId with the event's String data, so the
            // next parseAndSettings call forwards JSON instead of building pages.
            isFresh=true;
            skuId= (String) eventCenter.getData();
        }else if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart){
            if (ShoppingCartUtil.getCartCount()<1){
                mTitleView.setCartNumVisible(View.GONE);
            }else {
                mTitleView.setCartNumVisible(View.VISIBLE);
            }
            mTitleView.setCartNumber(ShoppingCartUtil.getCartCount()+"");
        }else if (eventCenter.getEvenCode() == 34){
            // Null data keeps the previous quantity; non-null data must be a Double or the cast
            // throws.
            if (eventCenter.getData()!=null){
                currentNum= (Double) eventCenter.getData();
            }
        }else if (eventCenter.getEvenCode() == 38){
            // Codes 38 and 39 run the same add-to-cart and buy-now paths as the bottom buttons,
            // without the stock and state checks done in the click listener.
            add2Cart();
        }else if (eventCenter.getEvenCode() == 39){
            buyRightNow();
        }else if (eventCenter.getEvenCode() ==53){
            // Copies the activity purchase parameters. The buy label follows state 1, 2 or 3, any
            // other state leaves the label as it was, and add to cart is hidden in every case.
            BuyNowParams params= (BuyNowParams) eventCenter.getData();
            belongType=params.belongType;
            activityId=params.activityId;
            state=params.state;
            limitNum=params.limitNum;
            limitType=params.limitType;
            fPrice=params.favourablePric;
            if (state==1){

                mBuy.setText("即将开抢");
            }else if (state==2){

                mBuy.setText("立即抢购");
            }else if (state==3){

                mBuy.setText("立即购买");
            }
            mAddCart.setVisibility(View.GONE);
        }else if (eventCenter.getEvenCode() == 56){
            // The stock arrives boxed and is unboxed by the cast; the bottom bar is then recolored
            // from it.
            stock= (int) eventCenter.getData();
            changeBottomColors();
        }else if (eventCenter.getEvenCode() ==57){
            // Rebuilds the labels from ProductDetailsActivity.info, so that info and its orderType
            // and bizCode must already be set.
            belongType = (int) eventCenter.getData();
            changeBottomVaule();
        } else if (eventCenter.getEvenCode() == Constants.Tag.User_Refresh && isDirectPurchase){
            isDirectPurchase = false;
           if (data!=null){
               purchaseSure(0);
           }
        }
    }
    /**
     * Outside state 1, both buttons turn grey when stock is 0 and take their normal colors
     * otherwise. In state 1 only the buy button is set, and add to cart keeps whatever color it
     * had. Example: stock 0 and state 2 give two grey buttons, while stock 0 and state 1 leave buy
     * in its normal color.
     */
    private void changeBottomColors(){

        if (state!=1){
            if (stock ==0){

                mBuy.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                mAddCart.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
            }else {

                mBuy.setBackgroundColor(getResources().getColor(R.color.ringht_buy));
                mAddCart.setBackgroundColor(getResources().getColor(R.color.add_cart));
            }
        }else {

            mBuy.setBackgroundColor(getResources().getColor(R.color.ringht_buy));
        }
    }
    /**
     * Chooses the bottom bar by orderType, ignoring case. Both appointment types get a booking
     * label, MOBILE_CALL gets a contact label that depends on whether a phone is set, and any
     * other type restores the normal buy and cart buttons. The title bar pattern differs only in
     * its last argument, which is visible only in that last case. The chat entry's text and icon
     * are then set from bizCode and class.
     */
    private void changeBottomVaule(){
        if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("APPOINTMENT") || ProductDetailsActivity.info.orderType.equalsIgnoreCase("BLIND_APPOINTMENT")){
            mBuy.setText("立即预约");
            mAddCart.setVisibility(View.GONE);
            mTitleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.GONE);
        }else if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("MOBILE_CALL")){
            mAddCart.setVisibility(View.GONE);
            mTitleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.GONE);
            // showClassId is compared as text, so class id 16 selects the other pair of wordings
            // whether it is stored as a number or a string.
            boolean isHandedCar="16".equals(""+ProductDetailsActivity.info.showClassId)?true:false;
            if (TextUtils.isEmpty(ProductDetailsActivity.info.phone)){
                mBuy.setText(isHandedCar? "暂无车主电话":"暂无商家电话");
            }else {
                mBuy.setText(isHandedCar?"联系车主":"联系商家");
            }
        }  else {
            mBuy.setText("立即购买");
            mBuy.setBackgroundColor(getResources().getColor(R.color.ringht_buy));
            mAddCart.setBackgroundColor(getResources().getColor(R.color.add_cart));
            mAddCart.setVisibility(View.VISIBLE);
            mTitleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE);
        }
        // Only bizCode qiche with showClassId 14 gets the base-price text and icon; every other
        // product shows the manager chat entry.
        if (ProductDetailsActivity.info.bizCode.equalsIgnoreCase("qiche") &&  ProductDetailsActivity.info.showClassId==14){
            mChatMsg.setText(getString(R.string.appliances_base_price));
            mChatTopIcon.setImageResource(R.mipmap.icon_rmb);
        }else {
            mChatMsg.setText(getString(R.string.appliances_golden_manager));
            mChatTopIcon.setImageResource(R.mipmap.icon_chat_tomanager);
        }
    }

    /**
     * Runs once the views are bound. It sets up the title bar, cart badge and pop menu, reads the
     * ids and JSON from the arguments, and attaches one shared click listener to the three bottom
     * views.
     */
    @Override
    protected void initViewsAndEvents() {
        mContext = getActivity();
        ShareSDK.initSDK(mContext);
        mDialog = new CustomProgressDialog(mContext,"加载中");
        mTitleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE);
        mTitleView.setLineVisible(View.VISIBLE);
        // false selects the default, non-grey icon set.
        setTitleIcon(false);
        mTitleView.setCartNumber(ShoppingCartUtil.getCartCount()+"");
        // The number is set even when the badge is hidden, so a later Refresh_Cart only needs to
        // toggle visibility.
        if (ShoppingCartUtil.getCartCount()<1){
            mTitleView.setCartNumVisible(View.GONE);
        }
        mPopUtils = new ShareAndHomePopUtils();
        mPopUtils.showOrHideItem(View.VISIBLE,View.VISIBLE,View.VISIBLE);
        initPopEvent();
        // getArguments() must be non-null here; a missing key yields null. This overwrites the
        // static skuId and groupId for every instance.
        skuId=getArguments().getString(Constants.Tag.String_Tag_SkuId);
        groupId = getArguments().getString(Constants.Tag.String_Tag_GroupId);
         data=getArguments().getString(Constants.Tag.String_Tag);
        mConnect.setOnClickListener(mOnClickListener);
        mBuy.setOnClickListener(mOnClickListener);
        mAddCart.setOnClickListener(mOnClickListener);
    }

    /**
     * On first load it copies ids from ProductDetailsActivity.info, builds both pages around one
     * shared Bundle holding the JSON, attaches them to the pager and tab strip, and decides
     * whether the manager entry shows. After event 25 it only posts the JSON as event 37. Both
     * paths end in changeBottomVaule.
     */
    public void parseAndSettings(String json){

        try {
            if (!isFresh) {
                bizCode = ProductDetailsActivity.info.bizCode;
                groupId = ProductDetailsActivity.info.groupId;
                skuId = ProductDetailsActivity.info.skuId;
                adf = new DetailsFragment();
                // Stores the title bar's cart icon and badge as targets for the add-to-cart
                // animation.
                setCartView(mTitleView.getCartView());
                setCartNumView(mTitleView.getCartNumber());
                AppliancesIntroduceFragment hdaf = new AppliancesIntroduceFragment();
                Bundle bd = new Bundle();
                bd.putString(Constants.Tag.String_Tag, data);
                adf.setArguments(bd);
                hdaf.setArguments(bd);
                fragmentList.add(adf);
                fragmentList.add(hdaf);
                // Child fragment manager, so the two pages belong to this fragment and not to the
                // activity.
                fragmentManager = getChildFragmentManager();
                mViewPager.setAdapter(new MyAdpater(fragmentManager));
                myPagerSlidingTabStrip.setViewPager(mViewPager);
                // Any orderType other than ORDER switches to the title bar pattern whose last
                // element is hidden.
                if (ProductDetailsActivity.info.orderType != null && !ProductDetailsActivity.info.orderType.equalsIgnoreCase("ORDER")) {
                    mTitleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                }
                    // The manager entry is hidden for qiche with no adviceUrl, for MOBILE_CALL,
                    // and for jiancai or jiazhuang appointment orders. Because && binds tighter
                    // than ||, the last test reads (jiancai or jiazhuang) and (APPOINTMENT or
                    // BLIND_APPOINTMENT). Example: jiazhuang with orderType ORDER keeps the entry
                    // visible.
                    if ((bizCode.equalsIgnoreCase("qiche") && TextUtils.isEmpty(ProductDetailsActivity.info.adviceUrl)) ||
                        ProductDetailsActivity.info.orderType.equalsIgnoreCase("MOBILE_CALL") ||
                         (ProductDetailsActivity.info.bizCode.equalsIgnoreCase("jiancai") || ProductDetailsActivity.info.bizCode.equalsIgnoreCase("jiazhuang")) && ( ProductDetailsActivity.info.orderType.equalsIgnoreCase("APPOINTMENT") || ProductDetailsActivity.info.orderType.equalsIgnoreCase("BLIND_APPOINTMENT"))) {
                    mConnect.setVisibility(View.GONE);
                } else {
                    mConnect.setVisibility(View.VISIBLE);
                }

            }else {
                // Refresh path: the pages built earlier receive the new JSON through event 37.
                EventBus.getDefault().post(new EventBusCenter(37,json));
            }
            changeBottomVaule();
        } catch (JSONException e) {
            // Both catches only log, so a failure part way through leaves the pager, manager entry
            // or bottom bar set up only partly.
            LogUtils.e(e.getMessage());
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Wires the more menu, home, search, share, messages and the title bar cart. Each item also
     * records an analytics action through addCobubVisit, except the more icon itself.
     */
    private void initPopEvent() {
        mTitleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                mPopUtils.showDetailMorePop(AppliancesDetailsFragment.this.mContext, mTitleView.rightIcon, R.mipmap.pop_arrow_gray);
            }
        });
        //返回首页
        mPopUtils.setHomeClick(new ShareAndHomePopUtils.HomeClickListener() {
            @Override
            public void clickHome() {
                // Event 19 is posted before the home screen is opened.
                EventBus.getDefault().post(new EventBusCenter<>(19));
                addCobubVisit(7);
                AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomeMainActivity.class));
            }
        });
        //搜索
        mPopUtils.setSarchClick(new ShareAndHomePopUtils.SearchClickListener() {
            @Override
            public void clickSearch() {
                // Each known bizCode maps to a search type: jiadian 2, jiaju 4, jiancai 5,
                // jiazheng 6, qiche 7, lvyou 8. An unknown non-empty code opens nothing but is
                // still counted.
                if (!TextUtils.isEmpty(bizCode)){
                    if (bizCode.equals("jiadian")){
                        AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 2));
                    }else if (bizCode.equals("jiaju")){
                        AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type",4));
                    }else if (bizCode.equals("jiancai")){
                        AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type",5));
                    }else if (bizCode.equals("jiazheng")){
                        AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type",6));
                    }else if (bizCode.equals("qiche")){
                        AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type",7));
                    }else if (bizCode.equals("lvyou")){
                        AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type",8));
                    }
                    addCobubVisit(6);
                }
            }
        });
        //分享
        showShare();
        //消息
        mPopUtils.setMessageClick(new ShareAndHomePopUtils.MessageClickListener() {
            @Override
            public void clickMessage() {
                // Logged-in users go to messages and everyone else to login; both are counted.
                if (AppContext.getInstance().getUserInfo() != null) {
                    AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, HomefurnishingMessageActivity.class));
                }else {
                    AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, LoginActivity.class));
                }
                addCobubVisit(8);
            }
        });

        //购物车
        mTitleView.setTitleCartViewClickListener(new SimpleCommomTitleView.TitleCartViewClickListener() {
            @Override
            public void clickCartView() {
                AppliancesDetailsFragment.this.mContext.startActivity(new Intent(AppliancesDetailsFragment.this.mContext, ShoppingCartActivity.class));
                addCobubVisit(10);
            }
        });
    }

    /**
     * The share dialog is built on the first click from mShareInfo and info, then reused, so
     * product data that arrives later does not reach it. Without share info the click does
     * nothing.
     */
    private void showShare() {
        mPopUtils.setShareClick(new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                if (mPopUtils == null)
                    return;
                if (ProductDetailsActivity.mShareInfo == null)
                    return;
                if (commShareDialog == null) {
                    Bundle bundle = new Bundle();
                    String url = "http://m.shop.example/download.html";
                    // A non-empty info.mDetailUrl replaces the default link, and the chosen link
                    // fills titleUrl, url and siteUrl alike.
                    if (!TextUtils.isEmpty(ProductDetailsActivity.info.mDetailUrl)) {
                        url = ProductDetailsActivity.info.mDetailUrl;
                    }
                    bundle.putString("title", ProductDetailsActivity.mShareInfo.title);
                    bundle.putString("titleUrl", url);
                    bundle.putString("text", ProductDetailsActivity.mShareInfo.title);
                    bundle.putString("imageUrl", ProductDetailsActivity.mShareInfo.pic);
                    bundle.putString("url", url);
                    bundle.putString("site", AppliancesDetailsFragment.this.mContext.getString(R.string.app_name));
                    bundle.putString("siteUrl", url);
                    bundle.putString("dec", ProductDetailsActivity.mShareInfo.title);
                    // The cast holds because mContext was taken from getActivity().
                    commShareDialog = new CommShareDialog((Activity) AppliancesDetailsFragment.this.mContext, bundle);
                    commShareDialog.setIsAppliance(0);
                    commShareDialog.show();
                } else {
                    commShareDialog.show();
                }
                addCobubVisit(5);
            }
        });
    }

    /**
     * 设置头部图标
     */
    private void setTitleIcon(Boolean isTop) {
        // true selects the grey icon variants and false the default ones; a null Boolean would
        // throw on unboxing.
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

    @Override
    protected void refreshNet() {

    }

    /**
     * Parses the JSON saved by initViewsAndEvents, so it must run after that method has set data.
     */
    @Override
    protected void loadData() {

        parseAndSettings(data);
    }

    /**
     * 添加到购物车
     */
    private void add2Cart() {
        // Type 1 selects the animated add-to-cart branch of purchaseSure.
        purchaseSure(1);
    }

    /**
     * 立即购买
     */
    private void buyRightNow() {
        // With no info, no orderType, or orderType ORDER, it falls back to buyGoods.
        // BLIND_APPOINTMENT opens its web page only when the URL is non-empty, APPOINTMENT opens
        // the booking screen, and MOBILE_CALL asks before dialing; any other orderType does
        // nothing.
        if (ProductDetailsActivity.info != null) {
            if (ProductDetailsActivity.info.orderType != null) {
                if (!ProductDetailsActivity.info.orderType.equalsIgnoreCase("ORDER")) {
                    if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("BLIND_APPOINTMENT")) {
                        if (!TextUtils.isEmpty(ProductDetailsActivity.info.blindAppointUrl)) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Tag.String_Tag, ProductDetailsActivity.info.blindAppointUrl);
                            mContext.startActivity(new Intent(mContext, MainH5Actvity.class).putExtras(bundle));
                        }
                    } else if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("APPOINTMENT")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("skuId", ProductDetailsActivity.info.skuId);
                        bundle.putString("groupId", ProductDetailsActivity.info.groupId);
                        // The title comes from the share info when present, otherwise a fixed
                        // booking label.
                        if (ProductDetailsActivity.mShareInfo != null) {
                            bundle.putString("titleName", ProductDetailsActivity.mShareInfo.title);
                        } else {
                            bundle.putString("titleName", "预约");
                        }
                        AppContext.getInstance().intentJump((Activity) mContext, DecorationOrderHomepageActivity_new.class, bundle);
                    } else if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("MOBILE_CALL")) {
                        if (!TextUtils.isEmpty(ProductDetailsActivity.info.phone)) {
                            NoticeDialogUtils.showconnectDialog(mContext, "确定拨打此电话?", ProductDetailsActivity.info.phone, "确定", "取消", new NoticeDialogUtils.ClickCallBack() {
                                @Override
                                public void callBack() {
                                    // Without CALL_PHONE it asks for the permission, and
                                    // onRequestPermissionsResult places the call once granted;
                                    // with the permission it dials at once.
                                    if (ActivityCompat.checkSelfPermission(mContext,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        checkCallPermission(mContext);
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_CALL);
                                        i.setData(Uri.parse("tel:" + ProductDetailsActivity.info.phone));
                                        mContext.startActivity(i);
                                    }
                                }
                            }, null, true);
                        }
                    }
                } else {
                    buyGoods();
                }
            } else {
                buyGoods();
            }
        } else {
            buyGoods();
        }
    }

    /**
     * A logged-in user buys at once. Otherwise login opens, and isDirectPurchase lets the
     * User_Refresh event resume the purchase.
     */
    private void buyGoods(){
        addCobubVisit(3);
        if (AppContext.getInstance().getUserInfo() != null) {
            if (data != null) {
                purchaseSure(0);
            }
        } else {
            isDirectPurchase = true;
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Always posts Purchase_Dilog_Demiss first, even when data is null. Type 0 buys directly, type
     * 1 adds to cart, and any other type does nothing more.
     */
    private void purchaseSure(int type) {
        EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Purchase_Dilog_Demiss));
        if (data != null) {
            if (type == 0) {
                mDialog.show();
                // Only belongType 3 keeps activityId. Example: belongType 0 sends an empty
                // activityId, and the static field stays empty afterwards.
                if (belongType != 3) {
                    activityId = "";
                }
                ShoppingCartUtil.directPurchaseNew(mContext, skuId, groupId, currentNum, activityId, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                        // The dialog closes on either outcome, and a null response body shows no
                        // error text.
                        mDialog.dismiss();
                        if (responseString != null) {
                            ErrorMessageUtils.taostErrorMessage(mContext, responseString, "数据访问失败！");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Success only closes the dialog; the response body is not read here.
                        mDialog.dismiss();
                    }
                });
            } else if (type == 1) {
                // Fast repeated taps are dropped before any animation or request starts.
                if (UIUtil.isFastDoubleClick()) {
                    return;
                }
                startAdd2CardAnimation(new AddCartAnimationUtils.OnAnimationListener() {
                    @Override
                    public void onEnd() {
                        // The cart key joins groupId and skuId with an underscore; group 12 and
                        // sku 34 give 12_34.
                        ShoppingCartUtil.add2Shoppingcart(groupId + "_" + skuId, currentNum, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {

                                if (responseString != null) {
                                    ErrorMessageUtils.taostErrorMessage(mContext, responseString, "数据访问失败！");
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                // Animates the badge, posts Refresh_Cart_Count with the parsed
                                // bean so the count is updated, then posts Reload_Cart.
                                UpdateBean bean = ParserUtils.parser(responseString, UpdateBean.class);
                                AddCartAnimationUtils.getInstance(AppliancesDetailsFragment.this.getActivity()).startCartNumAnimation(mCartNumView);
                                EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Refresh_Cart_Count, bean));
                                EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Reload_Cart));
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * 执行购物车动画
     */
    private void startAdd2CardAnimation(AddCartAnimationUtils.OnAnimationListener listener){
        // Caches the goods page's top view on first use, so adf must already exist from the first
        // parseAndSettings. With no scaled bitmap it calls onEnd at once, and the cart add still
        // happens without animation.
        if (gdt == null) {
            gdt = adf.getGoodsTopView();
        }
        int[] startLocation = new int[2];
        int[] screenLocation = new int[2];
        mPhotoView = gdt.getBannerView();
        Bitmap bm = gdt.getScaleView();
        if (bm==null){
            listener.onEnd();
        }else{
            mPhotoView.getLocationInWindow(screenLocation);
            // The start x centres a 50dp image on the screen width, and y is 180dp below the
            // banner's top in the window. Example: a 1080px screen at 3x density gives x = 540 -
            // 75 = 465, and a banner top of 200 gives y = 540 + 200 = 740.
            startLocation[0] = SysUtils.getDefaultScreenWidth(getActivity())/2 - (UIUtil.dip2px(getContext(),50) / 2) ;
            startLocation[1] =UIUtil. dip2px(getContext(),180) + screenLocation[1];
            ImageViewPlus scaleView = new ImageViewPlus(getContext());
            scaleView.setImageBitmap(bm);
            scaleView.setWidth(UIUtil.dip2px(getContext(),50));
            // Passes the cart icon and badge stored by setCartView and setCartNumView; the
            // listener's onEnd holds the cart request.
            AddCartAnimationUtils.getInstance(getActivity()).setAnim(mCartView,scaleView,mCartNumView,mPhotoView,startLocation,getActivity(),listener);
        }
    }

    /*
     * 坐标信息
     */
    public void setCartView(ImageView cartView) {
        // Setters for the animation targets, called from parseAndSettings with views taken from
        // the title bar.
        mCartView = cartView;
    }
    public void setCartNumView(TextView cartNumView) {
        mCartNumView = cartNumView;
    }
    /**
     * mCartView and mCartNumView stay null until the first load in parseAndSettings. gdt is filled
     * lazily by startAdd2CardAnimation, and mPhotoView is reassigned on every animation.
     */
    ImageView mCartView;
    TextView mCartNumView;
    private DetailsFragment adf;
    GoodsDetailTopView gdt;
    GoodsModelBanner mPhotoView;

    /**
     * Serves pages from fragmentList, titled from mTitles. getCount is fixed at 2, so both must
     * hold two entries before the pager asks for pages.
     */
    private class MyAdpater extends FragmentStatePagerAdapter {

        public MyAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.e("");
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
    @Bind(R.id.chatImg)
    ImageView mChatTopIcon;
    @Bind(R.id.chatMsg)
    TextView mChatMsg;
    /**
     * Shared by the three bottom views and dispatched on the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_buy://购买
                    // Buying needs non-zero stock and is blocked while an activity of belongType 3
                    // is in state 1. Example: stock 5, state 1 and belongType 3 ignore the click,
                    // while state 2 buys.
                    if (stock != 0 && !(state == 1 && belongType == 3)) {
                        buyRightNow();
                                addCobubVisit(3);}
                    break;
                case R.id.tv_add_cart://移入购物车
                    // Add to cart needs only non-zero stock.
                    if (stock != 0) {
                        add2Cart();
                        addCobubVisit(4);
                    }
                    break;
                case R.id.ll_chat://查看经理
                    // Non-qiche products look up a manager for the user's city, or the default
                    // city when no location is known. qiche opens adviceUrl in the web screen only
                    // when it is set.
                    if (!ProductDetailsActivity.info.bizCode.equalsIgnoreCase("qiche")) {
                        addCobubVisit(2);
                        if (AppContext.getInstance().getLocationInfo()!=null) {
                            new GoldenManagerHelper().getManager(mContext, AppContext.getInstance().getLocationInfo().getCityId());
                        } else {
                            new GoldenManagerHelper().getManager(mContext, Constants.DEFAULT_CITYID);
                        }
                    } else {
                        if (!TextUtils.isEmpty(ProductDetailsActivity.info.adviceUrl)){
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Tag.String_Tag, ProductDetailsActivity.info.adviceUrl);
                            bundle.putString(Constants.Tag.String_Tag_Another, mContext.getString(R.string.appliances_car_base_price));
                            mContext.startActivity(new Intent(mContext, MainH5Actvity.class).putExtras(bundle));
                        }
                    }
                    break;
            }
        }
    };
    /*
     * 统计
     */
    private void addCobubVisit(int type){
        // Maps an action number to an analytics event id. Nothing is sent while data is null, and
        // numbers outside 1 to 10 are ignored.
        switch (type) {
            case 1:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_1_0004");
                }
                break;
            case 2:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_2_0005");
                }
                break;
            case 3:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_2_0007");
                }
                break;
            case 4:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_2_0006");
                }
                break;
            case 5:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_3_0010");
                }
                break;
            case 6:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_3_0009");
                }
                break;
            case 7:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_3_0008");
                }
                break;
            case 8:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_3_0011");
                }
                break;
            case 9:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_3_0011");
                }
                break;
            case 10:
                if (data != null) {
                    UmsAgent.onEvent(mContext, "A_BP_XQ_AN_1_0002");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 10 matches the request made in checkCallPermission. The call is placed only if the
        // order is still MOBILE_CALL and the permission is now granted, and the result is always
        // passed on to the superclass.
        if (requestCode == 10) {
            if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("MOBILE_CALL") && ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + ProductDetailsActivity.info.phone));
                mContext.startActivity(i);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkCallPermission(Context context) {
        // Asks only when the permission is not yet granted; context must be an Activity for the
        // cast, and the answer arrives with request code 10.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    10);
        }
    }
}
