/*
 * Loads one product's details from the goods-details service and shows them in a child fragment
 * chosen by the product's business code, or shows a goods-off view when the product status is not
 * "1". The ids arrive in the intent extras. getInfo builds the URL from them and parses the reply
 * into the static info, mShareInfo and id fields. Event-bus events switch the screen into refresh
 * mode, where a new reply is forwarded to the fragments as an event instead of replacing them.
 */
package com.quanoto.app.home.index.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.appliances.fragment.AppliancesDetailsFragment;
import com.quanoto.app.home.appliances.fragment.AppliancesDetailsNewFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.DetailsShareBean;
import com.quanoto.app.home.homefurnishing.fragment.HouseDetailsContainerFragment;
import com.quanoto.app.home.homefurnishing.fragment.HouseDetailsFragment;
import com.quanoto.app.home.index.bean.BizCodeInfo;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.utils.TelephoneUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 产品详情（房产详情、家电测详情）
 */
public class ProductDetailsActivity extends NetStateBaseActivity {

    @Bind(R.id.goods_off)
    View mGoodsOffView;
    @Bind(R.id.title_view)
    SimpleCommomTitleView mTitleView;
    @Bind(R.id.content)
    FrameLayout mContent;

    FragmentManager fragmentManager;
    private CustomProgressDialog mDialog;
    /**
     * These fields are static, so they hold the last loaded product across instances. Child
     * fragments may read them from here. Each screen keeps its own copy from onPause and puts it
     * back at onResume, so a details screen opened over it leaves them with this screen's product.
     */
    public static BizCodeInfo info;
    public static DetailsShareBean mShareInfo;
    /**
     * These start as empty strings, but initViewsAndEvents may overwrite them with null, because
     * Bundle.getString returns null for a missing key.
     */
    public static String skuId = "", groupId = "", goodsId = "";
    /**
     * Per-instance copies taken in onPause. ownIds holds skuId, groupId and goodsId in that order
     * and stays null until the first pause, which tells onResume whether anything was saved.
     */
    private BizCodeInfo ownInfo;
    private DetailsShareBean ownShareInfo;
    private String[] ownIds;
    /**
     * Set by the event handler, and nothing in this class resets it. Once a refresh event arrives,
     * every later load uses the group/sku URL and forwards its result instead of rebuilding the
     * fragment.
     */
    boolean isFresh = false;
    RelativeLayout root;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_house_details;
    }

    /**
     * 分期切换获得返回回来的htmlbean
     * @param eventCenter
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        // Event 0X19 carries a new skuId as its data and reloads with it; event 0X36 reloads with
        // the current ids. Both turn on refresh mode first, so getUrl uses group and sku and the
        // reply is forwarded to the fragments.
        if (eventCenter.getEvenCode() == 0X19) {
            isFresh = true;

            skuId = (String) eventCenter.getData();
            getInfo();
        } else if (eventCenter.getEvenCode() == 0X36) {
            isFresh = true;
            getInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so this activity
        // receives bus events for its whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViewsAndEvents() {
        mTitleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        mTitleView.setLineVisible(View.VISIBLE);
        root = mTitleView.getRoot();
        root.setAlpha(1);
        setTitleIcon(false);
        mDialog = new CustomProgressDialog(mContext, "加载中");
        mDialog.show();
        setNetViewGroup(mContent);
        fragmentManager = getSupportFragmentManager();
        // 为获取详情数据作准备，获取传入的id数据
        Bundle bundle = getIntent().getExtras();
        // With no extras, the static ids keep whatever the previous product left in them, since
        // nothing here resets them.
        if (bundle != null) {
            skuId = bundle.getString(Constants.Tag.String_Tag_SkuId);
            groupId = bundle.getString(Constants.Tag.String_Tag_GroupId);
            goodsId = bundle.getString(Constants.Tag.String_Tag_GoodsId);

        }
        mDialog.show();

    }

    @Override
    protected void loadData() {
        getInfo();
    }

    @Override
    protected void refreshNet() {
        // Shows the dialog only if it is not already showing, then reloads with the current ids
        // and refresh flag.
        if (!mDialog.isShowing())
            mDialog.show();
        getInfo();
    }

    public void getInfo() {
        // Without a connection no request is made: the dialog closes, a Purchase_Dilog_Demiss
        // event is posted, and the base class gets failure state 1.
        if (!TelephoneUtils.isNetworkConnected(mContext)) {
            mDialog.dismiss();
            EventBus.getDefault().post(new EventBusCenter(Constants.Tag.Purchase_Dilog_Demiss));
            netStateFail(1);
        } else
            HttpUtil.get(getUrl(), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // The error view that a failed parse shows must stay, so success comes first.
                    netStateSuccess();
                    parseAndSettings(response.toString());
                    mDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // In refresh mode a failed request leaves the current content in place instead
                    // of showing failure state 2; the dialog is dismissed either way.
                    if (!isFresh)
                        netStateFail(2);
                    mDialog.dismiss();
                }
            });

    }

    /**
     * Refresh mode always uses groupId/skuId, while a first load uses goodsId when it is
     * non-empty. For example, goodsId "88" gives GOODS_DETAILS_URL + "88", and an empty goodsId
     * with groupId "g1" and skuId "s2" gives GOODS_DETAILS_URL + "g1/s2".
     */
    private String getUrl() {

        String url;
        // 分期切换获取销售资料页面
        if (isFresh) {
            url = InterfaceMethod.GOODS_DETAILS_URL + groupId + "/" + skuId;
        } else {
            if (!TextUtils.isEmpty(goodsId)) {
                url = InterfaceMethod.GOODS_DETAILS_URL + goodsId;
            } else {
                url = InterfaceMethod.GOODS_DETAILS_URL + groupId + "/" + skuId;
            }
        }
        return url;
    }

    /**
     * 解析详情数据并按业务类型加载对应的详情页
     * @param data
     */
    public void parseAndSettings(String data) {
        try {

            JSONObject json = new JSONObject(data);
            // Takes element 0 of the top-level data array. A missing or empty array throws, and
            // the error ends in one of the catch blocks below, which both set failure state 2.
            String detailsData = json.getJSONArray("data").get(0).toString();
            JSONObject jsonData = new JSONObject(detailsData);
            // 分享底部所需要的信息
            if(!jsonData.isNull("data")){
                mShareInfo = ParserUtils.parser(jsonData.getJSONObject("data").toString(),DetailsShareBean.class);}
            info = ParserUtils.parser(data, BizCodeInfo.class);
            LogUtils.e("info.status-->" + info.status);
            // Only status "1" counts as on sale. Any other value, including null, shows the
            // goods-off view.
            if ("1".equals(info.status)) {
                // 刷新不走以下判断
                showOrHideGoodsOffView(false);
                if (!isFresh) {
                    if (info != null) {
                        // A null id in the reply keeps the one taken from the intent.
                        if (info.skuId != null) {

                            skuId = info.skuId;
                        }
                        if (info.groupId != null) {
                            groupId = info.groupId;
                        }
                        // The bundle passes the resolved ids plus the full raw reply under
                        // String_Tag to whichever fragment is chosen.
                        if (!TextUtils.isEmpty(info.bizCode)) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Tag.String_Tag_SkuId, skuId);
                            bundle.putString(Constants.Tag.String_Tag_GroupId, groupId);
                            bundle.putString(Constants.Tag.String_Tag, data);
                            LogUtils.e("json-->" + data);
                            LogUtils.e("info.bizCode-->" + info.bizCode);
                            // 代表地产

                            if (info.bizCode.equals("xf") || info.bizCode.equals("esf") || info.bizCode.equals("zf")) {
                                if (info.bizCode.equals("xf")) {
                                    // 新房
                                    HouseDetailsContainerFragment hdcf = new HouseDetailsContainerFragment();
                                    hdcf.setArguments(bundle);
                                    fragmentManager.beginTransaction().replace(R.id.content, hdcf).commit();

                                } else {
                                    HouseDetailsFragment houseDetailsFragment = new HouseDetailsFragment();
                                    houseDetailsFragment.setArguments(bundle);
                                    fragmentManager.beginTransaction().replace(R.id.content, houseDetailsFragment).commit();
                                }
                            } else {
                                if (info.bizCode.equals("jiazheng")) {
                                    LogUtils.e("go to the jiazheng!");
                                    bundle.putBoolean("isJiaZheng", true);
                                    AppliancesDetailsNewFragment nadf = AppliancesDetailsNewFragment.newFragment(bundle);
                                    fragmentManager.beginTransaction().replace(R.id.content, nadf).commit();
                                } else {
                                    AppliancesDetailsFragment adf = new AppliancesDetailsFragment();
                                    adf.setArguments(bundle);
                                    fragmentManager.beginTransaction().replace(R.id.content, adf).commit();
                                }
                            }
                            // Once a child fragment is shown, the activity's own title bar is
                            // hidden; in this class only the goods-off branch brings it back.
                            mTitleView.setVisibility(View.GONE);
                        }
                        // Picks a popup by code: xf, esf and zf each have their own id, and any
                        // other code, including an empty one, gets popAds17.
                        if (info.bizCode.equals("xf")) {
                            ShowH5diaog.getinstance(mContext).showImageDialog("popAds04");
                        } else if (info.bizCode.equals("esf")) {
                            ShowH5diaog.getinstance(mContext).showImageDialog("popAds06");
                        } else if (info.bizCode.equals("zf")) {
                            ShowH5diaog.getinstance(mContext).showImageDialog("popAds08");
                        } else {
                            ShowH5diaog.getinstance(mContext).showImageDialog("popAds17");
                        }
                    }

                } else {
                    //  刷新售价
                    EventBus.getDefault().post(new EventBusCenter(0x25, data));
                }
            } else {
                // 商品已下架，显示下架页面
                EventBus.getDefault().post(new EventBusCenter(Constants.Tag.Purchase_Dilog_Demiss));
                // The title bar is made visible again with the off-shelf title, because a child
                // fragment shown earlier may have hidden it.
                showOrHideGoodsOffView(true);
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setTitle(getString(R.string.appliance_off_title));
            }


        } catch (JSONException ex) {
            // Both catch blocks do the same thing: set failure state 2 and log the message.
            netStateFail(2);
            LogUtils.e(ex.getMessage());
        } catch (Exception ex) {
            netStateFail(2);
            LogUtils.e(ex.getMessage());
        }
    }


    /**
     * 设置titleicon , false , true
     * @param isTop
     */
    private void setTitleIcon(Boolean isTop){
        // true selects the gray icon set and false the default set; initViewsAndEvents passes
        // false.
        if(isTop){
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
     * 隐藏详情
     * @param flag
     */
    private void showOrHideGoodsOffView(boolean flag){
        // The two views are toggled together, so exactly one of the goods-off view and the content
        // is visible.
        if(flag){
            mGoodsOffView.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
        } else {
            mGoodsOffView.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The snapshot is taken on every pause, so it reflects the latest refresh, for example an
        // sku switched by event 0X19.
        ownInfo = info;
        ownShareInfo = mShareInfo;
        ownIds = new String[]{skuId, groupId, goodsId};
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ownIds is null before the first pause, so the first resume leaves the statics as
        // initViewsAndEvents and the first load set them.
        if (ownIds != null) {
            info = ownInfo;
            mShareInfo = ownShareInfo;
            skuId = ownIds[0];
            groupId = ownIds[1];
            goodsId = ownIds[2];
        }
    }
}
