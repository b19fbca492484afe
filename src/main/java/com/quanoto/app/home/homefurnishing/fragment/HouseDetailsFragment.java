/*
 * Shows one house's details page from a JSON string passed in the fragment arguments. loadData
 * hands that string to fillData, which parses it into a DetailsModelBaseBean kept both in the
 * static dmb and in mDmb. fillData then sets up either the bottom buttons (bizCode "xf") or the
 * title bar with its pop-up menu, and builds one view per module into mContent. Built modules are
 * kept in modelList, which the lifecycle overrides walk to resume, pause and release map and
 * banner views. The call and chat buttons and event-bus codes 50 and 71 lead to the same two
 * actions, and analytics events are logged by business code along the way.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.appliances.bean.DetailsModelBaseBean;
import com.quanoto.app.home.appliances.modelview.BaseModel;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.bean.DetailsShareBean;
import com.quanoto.app.home.homefurnishing.view.DetailsModelHelper;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsModelBanner;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsModelDisclaimer;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsModelKeyValue;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsModelMap;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsModelSamePrice;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.PullScrollViewMonitor;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailsFragment extends NetStateBaseFragment {
    @Bind(R.id.title_view)
    SimpleCommomTitleView mTitleView;
    @Bind(R.id.content)
    LinearLayout mContent;
    @Bind(R.id.call)
    Button mCall;
    @Bind(R.id.pullScrollView)
    PullScrollViewMonitor pullToRefreshScrollView;
    @Bind(R.id.chat)
    Button mAppointment;

    private Context mContext;
    /**
     * Static, so it holds the page most recently parsed by any instance; addCobubVisit and
     * initBottom read this one rather than mDmb.
     */
    public  static DetailsModelBaseBean  dmb;
    /** The page parsed by this instance; the call and chat actions read it. */
    private DetailsModelBaseBean mDmb;
    /**
     * Modules added to mContent, in display order; share-info entries, null models and the
     * disclaimer are not in it. refreshView indexes it and the lifecycle overrides walk it.
     */
    List<BaseModel> modelList = new ArrayList<BaseModel>();
    /**
     * Raw page JSON read from the arguments; fillData replaces it with every non-empty string it
     * receives, before parsing.
     */
    String mJson;
    DetailsShareBean mShareInfo;
    RelativeLayout root;
    /**
     * Created on the first share and reused by later shares.
     */
    private CommShareDialog commShareDialog;

    /**
     * Created only in initTitle, so it stays null on "xf" pages, where the title bar is never set
     * up.
     */
    private ShareAndHomePopUtils mPopUtils;


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        // Code 50 runs the same action as the call button and code 71 the same as the chat button;
        // other codes are ignored.
        if(eventCenter.getEvenCode() == 50){
            callManager();
        }else if(eventCenter.getEvenCode() == 71){
            jumpH5();
        }
    }

    @Override
	protected int getContentViewLayoutId() {
		return (R.layout.homefurnishing_frg_house_details);
	}

    @Override
    protected void initViewsAndEvents() {
        mContext = getActivity();
        // The title bar starts hidden; fillData decides later whether to show it.
        mTitleView.setVisibility(View.GONE);
        // Only the raw JSON is stored here; parsing waits for loadData.
        mJson = getArguments().getString(Constants.Tag.String_Tag);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        mCall.setOnClickListener(mClickListener);
        mAppointment.setOnClickListener(mClickListener);
    }
    /**
     * Shows and configures the title bar for non-"xf" pages. The pop-up helper is created before
     * initPopEvent so its listeners can be attached. This runs after fillData has assigned dmb, so
     * the page-view event from addCobubVisit(10) sees the parsed bizCode.
     */
    private void initTitle(){
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.showOrHideView(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.GONE);
        mTitleView.setLineVisible(View.VISIBLE);
        root = mTitleView.getRoot();
        setTitleIcon(false);
        mPopUtils = new ShareAndHomePopUtils();
        mPopUtils.showOrHideItem(0, 0, 0);
        initPopEvent();
        mTitleView.setTitle("房屋详情");
        addCobubVisit(10);
    }
    @Override
    protected void loadData() {
        fillData(mJson,false);
    }

    @Override
    protected void refreshNet(){
        
    }
    /**
     * Does nothing for a null or empty string. Otherwise it parses gdd, stores the bean in dmb and
     * mDmb, and picks the title bar or the bottom buttons by bizCode. It then either builds the
     * module views (refresh false) or pushes the new data into the existing ones (refresh true). A
     * JSONException is only logged, and mJson has already been replaced by then.
     */
    private void fillData(String gdd, boolean refresh) {
        if (!TextUtils.isEmpty(gdd)) {
            mJson = gdd;
            try {
                dmb = ParserUtils.parser(gdd, DetailsModelBaseBean.class);
                mDmb = dmb;
                if(dmb.bizCode.equals("xf")) {
                    mTitleView.setVisibility(View.GONE);
                    initBottom();
                }else{
                   initTitle();
                }
                if (dmb != null && !refresh) {
                    inintViewModel(dmb);
                }
                if (dmb != null && refresh) {
                    refreshView(dmb);
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Called only from fillData when bizCode equals "xf", so mAppointment ends up visible on every
     * path. isSouFang decides mCall: "1" in any case, or null, hides it; any other value shows it.
     */
    private void initBottom() {
        if ((dmb != null && "1".equalsIgnoreCase(dmb.isSouFang))
                || (dmb.isSouFang == null && "xf".equalsIgnoreCase(dmb.bizCode))) {
            mCall.setVisibility(View.GONE);
            mAppointment.setVisibility(View.VISIBLE);
        }else {
            mCall.setVisibility(View.VISIBLE);
            if ("xf".equalsIgnoreCase(dmb.bizCode)) {
                mAppointment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Walks gdd.data in order and appends one view per module to mContent, skipping entries whose
     * data is null. Most module types come from DetailsModelHelper. The same-price codes are built
     * here in "source" or "price" mode, and module "0000" adds no view but fills mShareInfo.
     */
    private void inintViewModel(DetailsModelBaseBean gdd) {
        HouseDetailsModelSamePrice hm;
        BaseModel baseModel;

        for (int i = 0; i < gdd.data.size(); i++) {
            baseModel = DetailsModelHelper.getInstance().getModel(mContext,gdd.data.get(i).moduleType, gdd.data.get(i).data);

            if(gdd.data.get(i).data != null) {
                if (gdd.data.get(i).moduleType.equals("0000")) {
                    mShareInfo = ParserUtils.parser(gdd.data.get(i).data, DetailsShareBean.class);
                }else if(gdd.data.get(i).moduleType.equals("0206") || gdd.data.get(i).moduleType.equals("0306") ||
                        gdd.data.get(i).moduleType.equals("0407")){
                    hm = new HouseDetailsModelSamePrice(mContext,gdd.data.get(i).data,gdd.bizCode,"source", gdd.skuId, gdd.groupId,"");
                    mContent.addView(hm);
                    modelList.add(hm);
                }else if(gdd.data.get(i).moduleType.equals("0207") || gdd.data.get(i).moduleType.equals("0307") ||
                        gdd.data.get(i).moduleType.equals("0408")){
                    hm = new HouseDetailsModelSamePrice(mContext,gdd.data.get(i).data,gdd.bizCode,"price", gdd.skuId, gdd.groupId,"");
                    mContent.addView(hm);
                    modelList.add(hm);
                }else {
                    if (baseModel != null) {
                        if (baseModel instanceof HouseDetailsModelKeyValue) {
                            // The type starts from bizCode (xf 0, esf 1, zf 2, anything else 0),
                            // and the module checks below override it. For example, an "esf" page
                            // with module "0304" goes to 1 and then 3, and module "0208" gives 4
                            // on any page.
                            int type = 0;
                            if (gdd.bizCode.equals("xf")) {
                                type = 0;
                            }
                            if (gdd.bizCode.equals("esf")) {
                                type = 1;
                            }
                            if (gdd.bizCode.equals("zf")) {
                                type = 2;
                            }
                            if (gdd.data.get(i).moduleType.equals("0304") || gdd.data.get(i).moduleType.equals("0405")) {
                                type = 3;
                            }
                            if (gdd.data.get(i).moduleType.equals("0208")) {
                                type = 4;
                            }
                            ((HouseDetailsModelKeyValue) baseModel).setTypeAndFill(type);
                        }
                        mContent.addView(baseModel);
                        modelList.add(baseModel);
                    }
                }
            }
        }
        // The disclaimer is added only to "xf" pages and is not put in modelList, so refreshView
        // and the lifecycle overrides never touch it.
        if (gdd.bizCode.equals("xf")) {
            mContent.addView(new HouseDetailsModelDisclaimer(mContext));
        }
    }

    /**
     * Hands the i-th data entry to the i-th stored module, by position only; the loop stops one
     * short of the last data entry. Any exception, including an index past the end of modelList,
     * is logged and ends the refresh at that point.
     */
    private void refreshView(DetailsModelBaseBean gdd) {
        try {
            for (int i = 0; i < gdd.data.size() - 1; i++) {
                modelList.get(i).refreshUi(gdd.data.get(i).data);
            }
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Wires the title bar's right icon to open the pop-up menu, and each menu item to its action
     * plus an analytics call. Home posts bus event 19 before starting HomeMainActivity, and search
     * opens the search screen with type 0. Share opens the share dialog, and message opens the
     * message list for a logged-in user or the login screen otherwise.
     */
    private void initPopEvent() {
        mTitleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                mPopUtils.showDetailMorePop(mContext, mTitleView.rightIcon, R.mipmap.pop_arrow_gray);
            }
        });

        mPopUtils.setHomeClick(new ShareAndHomePopUtils.HomeClickListener() {
            @Override
            public void clickHome() {
                EventBus.getDefault().post(new EventBusCenter(19));
                addCobubVisit(7);
                mContext.startActivity(new Intent(mContext,
                        HomeMainActivity.class));
            }
        });

        mPopUtils.setSarchClick(new ShareAndHomePopUtils.SearchClickListener() {
            @Override
            public void clickSearch() {
                mContext.startActivity(new Intent(mContext,
                        HomefurnishingSearchOfHomeActivity.class).putExtra("type", 0));
                addCobubVisit(6);
            }
        });

        mPopUtils.setShareClick(new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                showShare();
                addCobubVisit(5);
            }
        });

        mPopUtils.setMessageClick(new ShareAndHomePopUtils.MessageClickListener() {
            @Override
            public void clickMessage() {
                if (AppContext.getInstance().getUserInfo() != null) {
                    mContext.startActivity(new Intent(mContext,
                            HomefurnishingMessageActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext,
                            LoginActivity.class));
                }
                addCobubVisit(8);
            }
        });
    }

    /**
     * isTop true picks the gray icon set and false the plain set; initTitle passes false.
     */
    private void setTitleIcon(Boolean isTop) {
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

    /**
     * Builds the share dialog from ProductDetailsActivity's static share info, not from this
     * fragment's mShareInfo, and builds it only once: later calls reshow the same dialog with its
     * first bundle. Without share info it shows a failure toast instead.
     */
    private void showShare() {
        if (ProductDetailsActivity.mShareInfo != null) {
            if (commShareDialog == null) {
                // The description joins the bracketed business name and the address, each only
                // when non-empty. For example, bizName "A" with addressDetail "B" gives "[A]B",
                // and an address alone gives "B".
                String dec = "";
                if (ProductDetailsActivity.mShareInfo.cityBiz != null
                        && !TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.bizName)) {
                    dec = "[" + ProductDetailsActivity.mShareInfo.cityBiz.bizName + "]";
                }
                if (ProductDetailsActivity.mShareInfo.cityBiz != null
                        && !TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.addressDetail)) {
                    dec += ProductDetailsActivity.mShareInfo.cityBiz.addressDetail;
                }
                // The fixed default link is replaced by ProductDetailsActivity.info.mDetailUrl
                // when that is non-empty; the same link fills titleUrl, url and siteUrl.
                String url = "https://m.homeapp.example/download.html";
                if(!TextUtils.isEmpty(ProductDetailsActivity.info.mDetailUrl)){
                    url = ProductDetailsActivity.info.mDetailUrl;
                }
                String imageUrl = null;
                if(!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.pic)){
                    imageUrl = ProductDetailsActivity.mShareInfo.pic;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", ProductDetailsActivity.mShareInfo.title);// 标题
                bundle.putString("titleUrl", url);// 标题的超链接
                bundle.putString("text", dec);// 描述
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("url", url);
                bundle.putString("site", getString(R.string.app_name));
                bundle.putString("siteUrl", url);
                bundle.putString("dec",dec);
                // mContext comes from getActivity(), so this cast holds while the fragment is
                // attached to its activity.
                commShareDialog = new CommShareDialog((Activity) mContext, bundle);
                commShareDialog.show();
            } else {
                commShareDialog.show();
            }
        } else {
            Toast.makeText(mContext, "数据获取失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes by view id; any other id does nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.call:
                   callManager();
                    break;
                case R.id.chat:
                   jumpH5();
                    break;
            }
        }
    };

    /**
     * Requires mDmb to have been set by fillData.
     */
    private void jumpH5(){
        // Opens the page at this page's blindAppointUrl using jump type 6.
        JumpFowardNewsUtils.jump((Activity) mContext, 6,-1,
                mDmb.blindAppointUrl, null,null, null, null,null,null);
    }

    /**
     * "xf" pages ask for the golden manager, while "esf" and every other bizCode use getManager.
     * Each branch also logs its own analytics event, and mDmb must already be set.
     */
    private void callManager(){
        if(mDmb.bizCode.equals("xf")) {
            getGoldenManager();
            UmsAgent.onEvent(mContext, "A_XF_XQ_AN_5_0017");
        }else if(mDmb.bizCode.equals("esf")){
            getManager();
            UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_11_0017");
        }else {
            getManager();
            UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_10_0014");
        }
    }

    /**
     * Does nothing unless ProductDetailsActivity's share info and its cityBiz are present. The
     * product id prefers the business id with "BU" prepended, then the city id with "CY", then the
     * located city's id with "CY". For example, bizId "12" gives "BU12", and an empty bizId with
     * cityId "3" gives "CY3".
     */
    private void getGoldenManager(){
        String productId = null;
        if(ProductDetailsActivity.mShareInfo != null && ProductDetailsActivity.mShareInfo.cityBiz != null){
            if(!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.bizId)){
                productId = ProductDetailsActivity.mShareInfo.cityBiz.bizId;
                productId = "BU"+productId;
                new GoldenManagerHelper().getProductGoldenManager(mContext, productId);
            }else if(!TextUtils.isEmpty(ProductDetailsActivity.mShareInfo.cityBiz.cityId)){
                productId = ProductDetailsActivity.mShareInfo.cityBiz.cityId;
                productId = "CY"+productId;
                new GoldenManagerHelper().getProductGoldenManager(mContext, productId);
            }else{
                new GoldenManagerHelper().getProductGoldenManager(mContext, "CY"+ AppContext.getInstance().getLocationInfo().getCityId());
            }
        }
    }

    /**
     * Uses ProductDetailsActivity.info, not this page's bean: "esf" there selects "second", and
     * any other bizCode selects the other literal. Nothing happens when info is null.
     */
    private void getManager() {
        if (ProductDetailsActivity.info != null) {
            new GoldenManagerHelper().getRenalOrUsedManager(getActivity(), ProductDetailsActivity.info.houseId,
                   ProductDetailsActivity.info.bizCode.equals("esf") ? "second" : "rent ");
        }
    }

    /**
     * Sends one analytics event per action code, chosen by the static dmb's bizCode. Only "esf"
     * and "zf" pages log anything, so "xf" pages and a null dmb or bizCode send nothing. Code 10
     * also sets the activity name before logging the page view, and codes other than 5 to 8 and 10
     * are ignored.
     */
    private void addCobubVisit(int type){
        switch (type){
            case 5: // share
                if((dmb != null) && (dmb.bizCode != null)) {
                    if (dmb.bizCode.equals("esf")) {
                        UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_1_0004");
                    } else if (dmb.bizCode.equals("zf")) {
                        UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_1_0002");
                    }
                }
                break;
            case 7: // home
                if((dmb != null) && (dmb.bizCode != null)) {
                    if (dmb.bizCode.equals("esf")) {
                        UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_1_0005");
                    } else if (dmb.bizCode.equals("zf")) {
                        UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_1_0003");
                    }
                }
                break;
            case 6: // search
                if((dmb != null) && (dmb.bizCode != null)) {
                    if (dmb.bizCode.equals("esf")) {
                        UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_1_0006");
                    } else if (dmb.bizCode.equals("zf")) {
                        UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_1_0004");
                    }
                }
                break;
            case 8: // message
                if((dmb != null) && (dmb.bizCode != null)) {
                    if (dmb.bizCode.equals("esf")) {
                        UmsAgent.onEvent(mContext, "A_ESF_XQ_AN_1_0007");
                    } else if (dmb.bizCode.equals("zf")) {
                        UmsAgent.onEvent(mContext, "A_CZF_XQ_AN_1_0005");
                    }
                }
                break;
            case 10: // details page view
                if((dmb != null) && (dmb.bizCode != null)) {
                    if (dmb.bizCode.equals("esf")) {
                        UsinglogManager.setActivityName("A_EF_XQ");
                        UmsAgent.onEvent(mContext, "A_ESF_XQ_PAGE_PV_0002");
                    } else if (dmb.bizCode.equals("zf")) {
                        UsinglogManager.setActivityName("A_CZF_XQ");
                        UmsAgent.onEvent(mContext, "A_CZF_XQ_PAGE_PV_0001");
                    }
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only modules kept in modelList are reached, and only map modules react to resume and
        // pause.
        for (BaseModel bm : modelList) {
            if (bm instanceof HouseDetailsModelMap) {
                ((HouseDetailsModelMap) bm).mapResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BaseModel bm : modelList) {
            if (bm instanceof HouseDetailsModelMap) {
                ((HouseDetailsModelMap) bm).mapPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Banners are stopped and maps recycled after super.onDestroy() returns.
        for (BaseModel bm : modelList) {
            if (bm instanceof HouseDetailsModelBanner) {
                ((HouseDetailsModelBanner) bm).setBannerStop();
            }
            if (bm instanceof HouseDetailsModelMap) {
                ((HouseDetailsModelMap) bm).mapRecycle();
            }
        }

    }
}
