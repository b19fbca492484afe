/*
 * Runs a three-page decoration calculator screen, with one CalculatorFragment per page configured
 * by position, magicType, a goods type and from_type. Header data from the server supplies a unit
 * price, two images and a banner; the area typed into inputEt is multiplied by that unit price to
 * give the shown cost. choosedList is the cart, shared by reference with the cart popup's adapter.
 * Each count change reaches onCountChange, which recomputes the badge, totals, savings and
 * order-button state in both the bottom bar and the popup. The classify/brand popup reloads the
 * fragment on the current page, and the order buttons either open DecorationOrderHomepageActivity
 * or post a direct purchase, depending on fromType.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.adapter.CalculatorAdapter;
import com.quanoto.app.home.decoration.adapter.CalculatorPagerAdapter;
import com.quanoto.app.home.decoration.adapter.DecorationMaterialBrandAdapter;
import com.quanoto.app.home.decoration.adapter.DecorationMaterialClassifyAdapter;
import com.quanoto.app.home.decoration.adapter.DecorationShoppingCartAdapter;
import com.quanoto.app.home.decoration.bean.Brand;
import com.quanoto.app.home.decoration.bean.CalculatorAd;
import com.quanoto.app.home.decoration.bean.CalulatorClassiTabfyBean;
import com.quanoto.app.home.decoration.bean.CalulatorClassify;
import com.quanoto.app.home.decoration.bean.ChooseMaterialPopBean;
import com.quanoto.app.home.decoration.bean.MagicOtherYuyueInfo;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.fragment.CalculatorFragment;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.index.bean.HomeMainItemBean;
import com.quanoto.app.home.shoppingcart.bean.MagicItemBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HomeBannerHelper;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.NumberFilter;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.BadgeView;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.quanoto.app.home.view.TabScrollView;
import com.quanoto.app.home.view.TabTextView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as its own listener for the order and cart clicks, for text changes in the area field,
 * for tab expand and select events, for cart count changes from the cart adapter and for the
 * title's share icon.
 */
public class DecorationCalculatorActivity extends NetStateBaseActivity implements View.OnClickListener,
        TextWatcher, TabTextView.ExpendOrSelectedListener,
        CalculatorAdapter.OnCountChangeListener, SimpleCommomTitleView.TitleRightIconClickListener {
    public RelativeLayout containerView;
    private FragmentPagerAdapter mAdapter;
    ViewPager mViewPager;
    ViewPager mainMaterailIv;
    ImageView packageIv, calculatorIv;
    EditText inputEt;
    LinearLayout dotsLl;
    TextView resultTv;
    /**
     * Array index equals ViewPager page index (0, 1, 2). The array is filled in initView and
     * handed to the pager adapter in initPagers, so initView must run first.
     */
    CalculatorFragment[] mFragments = new CalculatorFragment[3];
    @Bind(R.id.tab)
    TabScrollView tab;
    private Button btn_order_immediately;
    private TextView tv_total_price, tv_reminder, tv_favorable, tv_favorable_prompt;
    public RelativeLayout rl_shopping_cart, rl_round;
    private View bottomView;
    private ImageView img_shopping_cart;
    private LinearLayout ll_chat;
    private TabTextView mTv_material, mTv_appliances, mTv_furniture;
    /**
     * Static, so it holds the value set by whichever instance most recently ran
     * initViewsAndEvents. It goes into every fragment bundle, request URL, order and share link
     * built here.
     */
    public static String magicType;
    /**
     * Set in setShoppingCartChange: currentTotalPrice sums count × currentPrice, and favorable is
     * currentTotalPrice minus totalPrice, where totalPrice sums count × price.
     */
    private double favorable, currentTotalPrice;
    double totalPrice;
    /**
     * Per-tab classification lists read by position in showClassifyBrandPop. Here it is assigned
     * only by the first successful parse in initSelectInfo.
     */
    public CalulatorClassiTabfyBean classifys;
    PopupWindow pop;
    View popView;
    DecorationMaterialClassifyAdapter classifyAdapter;
    DecorationMaterialBrandAdapter brandAdapter;
    ListView classifyListView, brandListView;
    View showPopView;

    private BadgeView badgeView, popBadgeView;

    List<Brand> brans = new ArrayList<>();
    List<CalulatorClassify> classifies = new ArrayList<>();
    CustomProgressDialog progressDialog;
    @Bind(R.id.lin_content)
    LinearLayout lin_content;

    private DecorationShoppingCartAdapter cartAdapter;
    private ListView listView_cart;
    public PopupWindow popCart;
    private View popCartView;
    private RelativeLayout rl_show_pop, rl_pop_shopping_cart;
    private TextView tv_pop_total_price, tv_pop_favorable, tv_pop_reminder, tv_clear;
    private ImageView img_pop_shopping_cart, img_clear;
    private LinearLayout ll_clear_cart;
    private Button btn_pop_order;
    /**
     * The cart. The same list object is given to the cart adapter, and every count, total, badge
     * and button state is recomputed from it rather than cached.
     */
    public List<Product> choosedList = new ArrayList<>();
    /**
     * The classification currently chosen in the filter popup. loadBrand also compares against it
     * to drop brand responses for a classification that is no longer chosen.
     */
    String chooseClassifyId;
    CalculatorAd ad;
    /**
     * Unit price parsed in setHeaderInfo. It stays 0 until header data arrives, so any area typed
     * before then shows a 0.00 result.
     */
    int price = 0;
    String fromType, yuyueType;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_calculator_activity_layout;
    }


    /**
     * Intent extras are read before initView, because initView puts fromType into the button text
     * and puts fromType and magicType into the fragment bundles. initPagers must follow initView,
     * which creates the fragments.
     */
    @Override
    protected void initViewsAndEvents() {
        ShareSDK.initSDK(this);
        progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        SimpleCommomTitleView titleView = (SimpleCommomTitleView) findViewById(R.id.title);
        titleView.setTitle(getString(R.string.decoration_magic));
        titleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleView.setrightIconResource(R.mipmap.title_dots_share);
        showPopView = findViewById(R.id.right_icon);
        titleView.setTitleRightIconClickListener(this);
        fromType = getIntent().getStringExtra("from_type");
        yuyueType = getIntent().getStringExtra("type");
        magicType = getIntent().getStringExtra("magic_type");
        // A missing from_type is treated as "normal", which selects the booking flow rather than
        // payment in both order buttons.
        if (TextUtils.isEmpty(fromType)) {
            fromType = "normal";
        }
        // A combined value is split on underscores and only the first two parts are used: for
        // example "12_3" gives magicType "12" and yuyueType "3", overriding the "type" extra.
        if (!TextUtils.isEmpty(magicType) && magicType.contains("_")) {
            String[] sp = magicType.split("_");
            magicType = sp[0];
            yuyueType = sp[1];
        }
        initView();
        initPagers();
        //弹出窗口广告
        ShowH5diaog.getinstance(mContext).showImageDialog("popAds13");
        // Registers lin_content with the base class for its network-state handling and starts with
        // it hidden; netStateSuccess or netStateFail from loadHeaderData change that later.
        setNetViewGroup(lin_content);
        setNetViewGroupGone();
    }

    private void initPagers() {
        CalculatorPagerAdapter adapter = new CalculatorPagerAdapter(mFragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the three tab highlights in step with swiping. selectedListener handles the
            // opposite direction, from tab tap to page.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    reSetTabStatu(true, false, false);
                } else if (position == 1) {
                    reSetTabStatu(false, true, false);
                } else if (position == 2) {
                    reSetTabStatu(false, false, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void reSetTabStatu(boolean first, boolean second, boolean third) {
        mTv_material.setSelected(first);
        mTv_appliances.setSelected(second);
        mTv_furniture.setSelected(third);
    }

    private void initView() {
        rl_show_pop = (RelativeLayout) findViewById(R.id.rl_show_pop);
        rl_shopping_cart = (RelativeLayout) findViewById(R.id.rl_shopping_cart);
        img_shopping_cart = (ImageView) findViewById(R.id.img_shopping_cart);
        btn_order_immediately = (Button) findViewById(R.id.btn_order_immediately);
        tv_reminder = (TextView) findViewById(R.id.tv_reminder);
        ll_chat = (LinearLayout) findViewById(R.id.ll_chat);
        // Uses the city id from the current location info, or Constants.DEFAULT_CITYID when no
        // location is known.
        ll_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().getLocationInfo() != null) {
                    new GoldenManagerHelper().getManager(mContext, AppContext.getInstance().getLocationInfo().getCityId());
                } else {
                    new GoldenManagerHelper().getManager(mContext, Constants.DEFAULT_CITYID);
                }
            }
        });
        if ("normal".equals(fromType)) {
            btn_order_immediately.setText(R.string.decoration_yuyue);
        } else {
            btn_order_immediately.setText(R.string.decoration_pay);
        }
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_favorable = (TextView) findViewById(R.id.tv_favorable);
        tv_favorable_prompt = (TextView) findViewById(R.id.tv_favorable_prompt);
        rl_round = (RelativeLayout) findViewById(R.id.rl_round);
        containerView = (RelativeLayout) findViewById(R.id.container);
        btn_order_immediately.setOnClickListener(this);
        rl_shopping_cart.setOnClickListener(this);
        // Called only after the bottom-bar views it touches (rl_round, tv_reminder,
        // tv_total_price, tv_favorable, tv_favorable_prompt and the order button) have been looked
        // up above; with the initially empty cart it sets the empty-cart state.
        setShoppingCartChange();
        bottomView = findViewById(R.id.bottom_ll);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTv_material = (TabTextView) findViewById(R.id.tv_material);
        mTv_appliances = (TabTextView) findViewById(R.id.tv_appliances);
        mTv_furniture = (TabTextView) findViewById(R.id.tv_furniture);
        mTv_material.setExpendListener(this);
        mTv_appliances.setExpendListener(this);
        mTv_furniture.setExpendListener(this);
        mTv_material.setSelected(true);
        mainMaterailIv = (ViewPager) findViewById(R.id.main_material);
        packageIv = (ImageView) findViewById(R.id.packge_399);
        calculatorIv = (ImageView) findViewById(R.id.calculator_399);
        inputEt = (EditText) findViewById(R.id.input);
        inputEt.addTextChangedListener(this);
        // The single NumberFilter gets a maximum of 999.99 and the decoration_max_arae message.
        // setFilters replaces any filters the layout declared for this field.
        InputFilter[] fitlers = new InputFilter[1];
        NumberFilter filter = new NumberFilter(this);
        filter.setMaxNumber(999.99);
        filter.setContext(getString(R.string.decoration_max_arae));
        fitlers[0] = filter;
        inputEt.setFilters(fitlers);
        dotsLl = (LinearLayout) findViewById(R.id.dots);
        resultTv = (TextView) findViewById(R.id.result);
        setColorText(getString(R.string.decoration_total_project_money), resultTv);

        // All three fragments share magicType and from_type and differ only in position and
        // goodType (JIAZA, JIADE, JIAJU). These are the same keys showClassifyBrandPop uses to
        // pick the classification list for a tab.
        mFragments[0] = new CalculatorFragment();
        mFragments[1] = new CalculatorFragment();
        mFragments[2] = new CalculatorFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putInt("position", 0);
        bundle1.putString("magicType", magicType);
        bundle1.putString("goodType", "JIAZA");
        bundle1.putString("from_type", fromType);
        mFragments[0].setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("position", 1);
        bundle2.putString("magicType", magicType);
        bundle2.putString("goodType", "JIADE");
        bundle2.putString("from_type", fromType);
        mFragments[1].setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("position", 2);
        bundle3.putString("magicType", magicType);
        bundle3.putString("goodType", "JIAJU");
        bundle3.putString("from_type", fromType);
        mFragments[2].setArguments(bundle3);

    }

    @Override
    protected void loadData() {
        loadHeaderData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same logic as the popup's order button in showProductListPop; any change here must
            // be made there too.
            case R.id.btn_order_immediately:
                if (fromType.equals("normal")) {
                    Intent yuyue = new Intent(this, DecorationOrderHomepageActivity.class);
                    yuyue.putExtra("name", getString(R.string.decoration_magic));
                    yuyue.putExtra("type", yuyueType);
                    MagicOtherYuyueInfo otherInfo = new MagicOtherYuyueInfo();
                    otherInfo.magicGoodsId = magicType;
                    otherInfo.area = inputEt.getText().toString();
                    if (ad != null) {
                        // charges is the first header item's redirectPath, the same string
                        // setHeaderInfo parses as the unit price. It is left unset when header
                        // data has not loaded.
                        String price = ad.magicId.groupAttrList.get(0).redirectPath;
                        otherInfo.charges = price;
                    }
                    yuyue.putExtra("other_info", otherInfo);

                    Bundle b = new Bundle();
                    // The raw cast holds because choosedList is the ArrayList created at its
                    // declaration.
                    b.putParcelableArrayList("products", (ArrayList) choosedList);
                    yuyue.putExtra("product", b);
                    startActivity(yuyue);
                } else {
                    // A fromType other than "normal" or "order" makes this button do nothing.
                    if (fromType.equals("order")) {
                        payNow();
                    }
                }
                break;
            //购物车按钮
            case R.id.rl_shopping_cart:
                // An empty cart opens no popup.
                if (choosedList != null && choosedList.size() > 0) {
                    showProductListPop();
                }
                break;
        }
    }

    /**
     * Converts each cart Product into a MagicItemBean. The comma-separated property string becomes
     * a long array, e.g. "12,34" gives props {12, 34}, and a null or empty property leaves props
     * unset.
     */
    private void payNow() {
        //立即购买没剔除重复的item,保留原有数据
        ArrayList<MagicItemBean> magicItemBeanList = new ArrayList<>();
        for (int i = 0; i < choosedList.size(); i++) {
            MagicItemBean magicItemBean = new MagicItemBean();
            magicItemBean.magicCount = String.valueOf(choosedList.get(i).count);
            magicItemBean.goodsId = choosedList.get(i).id;
            if (choosedList.get(i).property != null && !"".equals(choosedList.get(i).property)) {
                String[] prop = choosedList.get(i).property.split(",");
                if (prop != null && prop.length > 0) {
                    magicItemBean.props = new long[prop.length];
                    for (int j = 0; j < prop.length; j++) {
                        magicItemBean.props[j] = Long.parseLong(prop[j]);
                    }
                }
            }
            magicItemBeanList.add(magicItemBean);
        }
        // The dialog is dismissed in both callbacks, but only while the activity is not finishing.
        // A successful purchase only closes the dialog.
        progressDialog.show();
        ShoppingCartUtil.magicDirectPurchase(mContext, magicType, magicItemBeanList, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    ErrorMessageUtils.taostErrorMessage(DecorationCalculatorActivity.this, responseString, getString(R.string.decoration_buy_fail));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCountChange() {
        setShoppingCartChange();
        setPopCartChange();
    }

    /**
     * Recomputes the popup's totals the same way showProductListPop does. It reads the popup's
     * views, which exist only once showProductListPop has built the popup.
     */
    private void setPopCartChange() {
        double popTotalPrice = 0, popCurrentTotalPrice = 0;
        int count = 0;
        Set<String> popGcIdSet = new HashSet<>();
        for (int i = 0; i < choosedList.size(); i++) {
            popGcIdSet.add(choosedList.get(i).gcId);
            count += choosedList.get(i).count;
            popTotalPrice += choosedList.get(i).count * Double.valueOf(choosedList.get(i).price);
            if (!TextUtils.isEmpty(choosedList.get(i).currentPrice)) {
                popCurrentTotalPrice += choosedList.get(i).count * Double.valueOf(choosedList.get(i).currentPrice);
            }
        }
        tv_pop_reminder.setVisibility(View.VISIBLE);
        tv_pop_reminder.setText(getString(R.string.decoration_favorable_info));
        // Totals count only when the cart spans at least three distinct gcId values. Example: A×2
        // at price 10 with currentPrice 12, B×1 at 5/5 and C×1 at 3/4 gives a total of 28.00 and
        // savings of 33 − 28 = 5.00. With just A and B the popup shows 0.00 and the order button
        // is disabled.
        if (popGcIdSet.size() >= 3) {
            tv_pop_total_price.setText(Html.fromHtml("总计:<font color='#CE0000'>￥" + String.format("%.2f", popTotalPrice) + "</font>"));
            tv_pop_favorable.setText("省" + String.format("%.2f", popCurrentTotalPrice - popTotalPrice));
            btn_pop_order.setBackgroundColor(getResources().getColor(R.color.color_ff5800));
            btn_pop_order.setClickable(true);
        } else {
            tv_pop_total_price.setText(Html.fromHtml("总计:<font color='#CE0000'>￥0.00</font>"));
            tv_pop_favorable.setText("省:￥0.00");
            btn_pop_order.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            btn_pop_order.setClickable(false);
        }
        // The badge is capped: a count of 99 shows "99", while 100 or more shows "99+".
        if (100 <= count) {
            popBadgeView.setText("99+");
        } else {
            popBadgeView.setText(count + "");
        }
    }

    //根据选择的tab显示
    public void showClassifyBrandPop(View tipTv, int position, CalulatorClassiTabfyBean classifys) {
        //这里全部清空一下
        brans.clear();
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
        if (null != classifys) {
            // classifies is refilled with the same objects held in classifys, so selected flags
            // set in the popup persist per tab. chooseClassifyId becomes the last entry flagged
            // selected, or keeps its previous value if none is.
            classifies.clear();
            List<CalulatorClassify> tempClassifies = new ArrayList<>();
            if (position == 0) {
                tempClassifies = classifys.JIAZA;
            } else if (position == 1) {
                tempClassifies = classifys.JIADE;
            } else {
                tempClassifies = classifys.JIAJU;
            }
            classifies.addAll(tempClassifies);
            for (int i = 0; i < classifies.size(); i++) {
                if (classifies.get(i).selected) {
                    chooseClassifyId = classifies.get(i).id;
                }
            }
        } else {
            initSelectInfo();
        }
        // The popup and both adapters are built once and reused. Later calls only refresh the
        // lists they wrap.
        if (null == pop) {
            popView = View.inflate(this, R.layout.material_pop_layout, null);
            popView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
            // A touch on the root area around the content dismisses the popup. The first child
            // consumes its own touches, so taps inside the content leave it open.
            popView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pop.dismiss();
                    return true;
                }
            });
            ((ViewGroup) popView).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            classifyListView = (ListView) popView.findViewById(R.id.list_classify);
            brandListView = (ListView) popView.findViewById(R.id.list_brand);
            // The height is fixed at first creation as the pager height plus the bottom bar
            // height, so it relies on layout having completed by the first open.
            pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, mViewPager.getHeight() + bottomView.getHeight());
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setBackgroundDrawable(getResources().getDrawable(R.color.color_00000000));
            brandAdapter = new DecorationMaterialBrandAdapter(this, brans);
            classifyAdapter = new DecorationMaterialClassifyAdapter(this, classifies);
            brandListView.setAdapter(brandAdapter);
            classifyListView.setAdapter(classifyAdapter);
            classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the already selected classification does nothing. Otherwise
                    // selection becomes exclusive, and an entry with an empty id shows only a
                    // local "all" brand without a request.
                    CalulatorClassify b = classifies.get(position);
                    chooseClassifyId = b.id;
                    if (!b.selected) {
                        for (int i = 0; i < classifies.size(); i++) {
                            classifies.get(i).selected = false;
                        }
                        b.selected = true;
                        classifyAdapter.notifyDataSetChanged();
                        if (TextUtils.isEmpty(b.id)) {
                            Brand br = new Brand();
                            br.name = getString(R.string.all);
                            brans.clear();
                            brans.add(br);
                            brandAdapter.notifyDataSetChanged();
                        } else {
                            loadBrand(b.id);
                        }
                    }
                }
            });
            brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Brand brand = brans.get(position);
                    // A brand with an empty id is the locally added "all" entry. It reloads the
                    // whole page when no classification is chosen, or that classification's items
                    // otherwise.
                    if (TextUtils.isEmpty(brand.id)) {
                        if (TextUtils.isEmpty(chooseClassifyId)) {
                            loadAllData();
                        } else {
                            loadClassifyData();
                        }
                        pop.dismiss();
                    } else {
                        loadSelectedData("brand", chooseClassifyId, brand.id);
                        pop.dismiss();
                    }
                }
            });
            pop.setAnimationStyle(R.style.calculator_anim);
            // Dismissing the popup in any way collapses the expand state of all three tabs.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTv_material.setExpend(false);
                    mTv_appliances.setExpend(false);
                    mTv_furniture.setExpend(false);
                }
            });
        }

        // With no classification chosen yet, the first one is selected and only the "all" brand is
        // shown. Otherwise the brands of the current choice are fetched.
        if (TextUtils.isEmpty(chooseClassifyId) && classifies.size() > 0) {
            chooseClassifyId = classifies.get(0).id;
            classifies.get(0).selected = true;
            Brand b = new Brand();
            b.name = getString(R.string.all);
            brans.clear();
            brans.add(b);
            brandAdapter.notifyDataSetChanged();
        } else {
            loadBrand(chooseClassifyId);
        }
        classifyAdapter.notifyDataSetChanged();
        pop.showAsDropDown((View) tipTv.getParent());
    }

    /**
     * Clears the brand list first so the previous classification's brands never show while
     * waiting. The request path is cId, a slash, then magicType.
     */
    private void loadBrand(final String cId) {
        brans.clear();
        brandAdapter.notifyDataSetChanged();
        HttpUtil.get(InterfaceMethod.CACULATOR_BRAND_LIST + cId + "/" + magicType, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isFinishing()) {
                    ErrorMessageUtils.taostErrorMessage(DecorationCalculatorActivity.this, responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ChooseMaterialPopBean beans = ParserUtils.parser(responseString, ChooseMaterialPopBean.class);
                    // Only the response for the classification still chosen is applied, which
                    // ignores replies that arrive after the user picked another one. A parse error
                    // is swallowed and leaves the list empty.
                    if (cId.equals(chooseClassifyId)) {
                        brans.clear();
                        Brand b = new Brand();
                        b.name = getString(R.string.all);
                        brans.add(b);
                        brans.addAll(beans.brands);
                        brandAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //根据选择的分类重新加载数据
    public void loadClassifyData() {
        mFragments[mViewPager.getCurrentItem()].reLoadBrandData("brand", chooseClassifyId, "");
    }

    //全部商品
    public void loadAllData() {
        mFragments[mViewPager.getCurrentItem()].reLoadAllData("all");
    }

    //根据选择的品牌重新加载数据
    public void loadSelectedData(String currentType, String chooseClassifyId, String brandId) {
        mFragments[mViewPager.getCurrentItem()].reLoadBrandData(currentType, chooseClassifyId, brandId);
    }

    /**
     * No connection reports netStateFail with code 1, a failed request reports code 2, and a
     * success reports netStateSuccess, each passing tab. The URL ends with a fixed segment and the
     * current location's city id.
     */
    private void loadHeaderData() {
        if (!NetUtil.isNetworkConnected(this)) {
            netStateFail(1, tab);
        } else {
            String url = InterfaceMethod.GET_MAIN + "jiamofangjsq/" + AppContext.getInstance().getLocationInfo().getCityId();
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    netStateFail(2, tab);
                    if (!isFinishing()) {
                        ErrorMessageUtils.taostErrorMessage(DecorationCalculatorActivity.this, responseString);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    netStateSuccess(tab);
                    if (!isFinishing()) {
                        try {
                            // Kept in a field because both order buttons read the charges from it
                            // later.
                            ad = ParserUtils.parser(responseString, CalculatorAd.class);

                            if (ad != null) {
                                setHeaderInfo(ad);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * The first header item supplies the package image and the integer unit price. If an area is
     * already typed, the result is recomputed: price 120 with ".5" gives 0.5 × 120 = 60.00. A
     * redirectPath that is not an integer throws and is swallowed, leaving price and resultTv
     * unchanged.
     */
    public void setHeaderInfo(CalculatorAd ad) {
        HomeMainItemBean intr = ad.magicId;
        HomeMainItemBean banner = ad.banner;
        List<HomeMainItemBean.GroupAttr> headers = intr.groupAttrList;
        final List<HomeMainItemBean.GroupAttr> banners = banner.groupAttrList;
        if (headers.size() > 0) {
            ImageLoaderManager.getInstance().displayImage(headers.get(0).imgPath, packageIv);
            try {
                price = Integer.valueOf(headers.get(0).redirectPath);
                String text = inputEt.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    double arae;
                    if (text.startsWith(".")) {
                        arae = Double.valueOf("0" + text);
                    } else {
                        arae = Double.valueOf(text);
                    }
                    setColorText(getString(R.string.decoration_construct_total) + String.format("%.2f", price * arae) + getString(R.string.decoration_yuan), resultTv);
                }
            } catch (Exception e) {
            }
        }

        // The second header item's image is optional.
        if (headers.size() > 1) {
            ImageLoaderManager.getInstance().displayImage(headers.get(1).imgPath, calculatorIv);
        }

        // paths keeps the order of banners, so a clicked banner position maps straight back to its
        // GroupAttr. The bounds check ignores positions past the list.
        if (null != banners) {
            List<String> paths = new ArrayList<>(banners.size());
            for (int i = 0; i < banners.size(); i++) {
                paths.add(banners.get(i).imgPath);
            }
            HomeBannerHelper bannerHelper = new HomeBannerHelper(this, mainMaterailIv, dotsLl, 0, new OnImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position < banners.size()) {
                        HomeMainItemBean.GroupAttr attr = banners.get(position);
                        if (null != attr) {
                            JumpFowardsUtils.jump(DecorationCalculatorActivity.this, attr.redirectType, attr.redirectPath, attr.title);
                        }
                    }
                }
            });
            bannerHelper.setLoop(true);
            bannerHelper.setPicList(paths);
            bannerHelper.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Empty text counts as area 0, giving a 0.00 result, and a leading dot gets a "0" prefix so
     * ".5" parses as 0.5. Example: price 120 and "12.5" gives 1500.00.
     */
    @Override
    public void afterTextChanged(Editable s) {
        double arae = 0.0d;
        if (!TextUtils.isEmpty(s.toString())) {
            if (s.toString().startsWith(".")) {
                arae = Double.valueOf("0" + s.toString());
            } else {
                arae = Double.valueOf(s.toString());
            }
        }
        double result = price * arae;
        setColorText(getString(R.string.decoration_construct_total) + String.format("%.2f", result) + getString(R.string.decoration_yuan), resultTv);
    }

    /**
     * Colors from character index 5 up to, but not including, the last character, so the first
     * five characters and the final one keep the default color. The text must be at least six
     * characters long.
     */
    private void setColorText(String text, TextView tv) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan fs = new ForegroundColorSpan(getResources().getColor(R.color.color_ce0000));
        ss.setSpan(fs, 5, ss.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    /**
     * Also stores totalPrice, currentTotalPrice and favorable in fields. The badge is created
     * lazily on rl_round and reused, and the nonempty and empty branches each set every bottom-bar
     * view they manage.
     */
    public void setShoppingCartChange() {
        if (choosedList != null) {
            if (choosedList.size() > 0) {
                if (badgeView == null) {
                    badgeView = new BadgeView(mContext, rl_round);
                }
                Set<String> set = new HashSet<>();
                int count = 0;
                totalPrice = 0;
                currentTotalPrice = 0;
                for (int i = 0; i < choosedList.size(); i++) {
                    set.add(choosedList.get(i).gcId);
                    count += choosedList.get(i).count;
                    totalPrice += choosedList.get(i).count * Double.valueOf(choosedList.get(i).price);
                    if (!TextUtils.isEmpty(choosedList.get(i).currentPrice)) {
                        currentTotalPrice += choosedList.get(i).count * Double.valueOf(choosedList.get(i).currentPrice);
                    }
                }
                favorable = currentTotalPrice - totalPrice;
                if (100 <= count) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(count + "");
                }
                badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.white));
                badgeView.setTextColor(getResources().getColor(R.color.color_ff6600));
                badgeView.setTextSize(8);
                badgeView.setBadgePosition(2);
                badgeView.show();
                rl_round.setBackgroundResource(R.mipmap.bg_decoration_shoppingcart_light);
                img_shopping_cart.setImageResource(R.mipmap.icon_shopping_cart_orders_white);
                tv_reminder.setVisibility(View.GONE);
                tv_favorable.setVisibility(View.VISIBLE);
                tv_total_price.setVisibility(View.VISIBLE);
                tv_favorable_prompt.setVisibility(View.VISIBLE);
                // Same three-distinct-gcId rule as the popup: below that, the badge still shows
                // the item count, but the totals read 0.00 and ordering is disabled.
                if (set.size() >= 3) {
                    tv_total_price.setText(Html.fromHtml("总计:<font color='#CE0000'>￥" + String.format("%.2f", totalPrice) + "</font>"));
                    tv_favorable.setText("省:￥" + String.format("%.2f", favorable));
                    btn_order_immediately.setBackgroundColor(getResources().getColor(R.color.color_ff5800));
                    btn_order_immediately.setClickable(true);
                } else {
                    tv_total_price.setText(Html.fromHtml("总计:<font color='#CE0000'>￥0.00</font>"));
                    tv_favorable.setText("省:￥0.00");
                    btn_order_immediately.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    btn_order_immediately.setClickable(false);
                }
            } else {
                if (badgeView == null) {
                    badgeView = new BadgeView(mContext, rl_round);
                }
                badgeView.hide();
                tv_favorable.setVisibility(View.GONE);
                btn_order_immediately.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                btn_order_immediately.setClickable(false);
                rl_round.setBackgroundResource(R.mipmap.bg_decoration_shoppingcart_dark);
                img_shopping_cart.setImageResource(R.mipmap.icon_shopping_cart_orders);
                tv_reminder.setVisibility(View.VISIBLE);
                tv_total_price.setVisibility(View.GONE);
                tv_favorable_prompt.setVisibility(View.GONE);
                tv_reminder.setText(getString(R.string.decoration_not_choosed));
            }
        }
    }

    /**
     * Maps the tapped tab to its position. Any view other than the first two tabs is treated as
     * position 2.
     */
    @Override
    public void showExpend(View view) {
        if (view == mTv_material) {
            showClassifyBrandPop(view, 0, classifys);
        } else if (view == mTv_appliances) {
            showClassifyBrandPop(view, 1, classifys);
        } else {
            showClassifyBrandPop(view, 2, classifys);
        }
    }

    /**
     * Only switches the page; onPageSelected then updates the tab highlights.
     */
    @Override
    public void selectedListener(View view) {
        if (view == mTv_material) {
            mViewPager.setCurrentItem(0);
        } else if (view == mTv_appliances) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Builds the cart popup once and then recomputes its badge, totals and button state on every
     * open. The order button listener is reassigned on each open and repeats onClick's order
     * logic.
     */
    public void showProductListPop() {
        if (popCart == null) {
            popCartView = View.inflate(this, R.layout.decoration_shopping_cart_popview, null);
            popCartView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popCart.dismiss();
                    return true;
                }
            });
            ((ViewGroup) popCartView).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            listView_cart = (ListView) popCartView.findViewById(R.id.listview_cart);
            tv_pop_total_price = (TextView) popCartView.findViewById(R.id.tv_pop_total_price);
            tv_pop_favorable = (TextView) popCartView.findViewById(R.id.tv_pop_favorable);
            rl_pop_shopping_cart = (RelativeLayout) popCartView.findViewById(R.id.rl_pop_shopping_cart);
            img_pop_shopping_cart = (ImageView) popCartView.findViewById(R.id.img_pop_shopping_cart);
            btn_pop_order = (Button) popCartView.findViewById(R.id.btn_pop_order);
            tv_pop_reminder = (TextView) popCartView.findViewById(R.id.tv_pop_reminder);
            ll_clear_cart = (LinearLayout) popCartView.findViewById(R.id.ll_clear_cart);
            tv_clear = (TextView) popCartView.findViewById(R.id.tv_clear);
            img_clear = (ImageView) popCartView.findViewById(R.id.img_clear);
            // Clearing empties the shared list in place, so the adapter and the bottom bar both
            // see an empty cart before the popup closes.
            ll_clear_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosedList.clear();
                    cartAdapter.notifyDataSetChanged();
                    setShoppingCartChange();
                    popCart.dismiss();
                }
            });
            // Registering this activity as the list-change listener is what routes count edits in
            // the popup to onCountChange.
            cartAdapter = new DecorationShoppingCartAdapter(mContext, choosedList);
            cartAdapter.setFromType(fromType);
            cartAdapter.setOnListChangedListener(this);
            listView_cart.setAdapter(cartAdapter);

            popCart = new PopupWindow(popCartView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popCart.setFocusable(true);
            popCart.setOutsideTouchable(true);
            popCart.setBackgroundDrawable(getResources().getDrawable(R.color.color_00000000));
            // This sets the gravity of the activity's window, not of the popup.
            getWindow().setGravity(Gravity.BOTTOM);
            popCart.setAnimationStyle(R.style.calculator_anim);
        }
        double popTotalPrice = 0, popCurrentTotalPrice = 0;
        int count = 0;
        Set<String> set = new HashSet<>();
        for (int i = 0; i < choosedList.size(); i++) {
            set.add(choosedList.get(i).gcId);
            count += choosedList.get(i).count;
            popTotalPrice += choosedList.get(i).count * Double.valueOf(choosedList.get(i).price);
            if (!TextUtils.isEmpty(choosedList.get(i).currentPrice)) {
                popCurrentTotalPrice += choosedList.get(i).count * Double.valueOf(choosedList.get(i).currentPrice);
            }
        }
        if (popBadgeView == null) {
            popBadgeView = new BadgeView(mContext, rl_pop_shopping_cart);
        }
        if (100 <= count) {
            popBadgeView.setText("99+");
        } else {
            popBadgeView.setText(count + "");
        }
        popBadgeView.setBadgeBackgroundColor(getResources().getColor(R.color.white));
        popBadgeView.setTextColor(getResources().getColor(R.color.color_ff6600));
        popBadgeView.setTextSize(8);
        popBadgeView.setBadgePosition(2);
        popBadgeView.show();
        tv_pop_reminder.setVisibility(View.VISIBLE);
        tv_pop_reminder.setText(getString(R.string.decoration_favorable_info));
        if (set.size() >= 3) {
            tv_pop_favorable.setText("省:￥" + String.format("%.2f", popCurrentTotalPrice - popTotalPrice));
            tv_pop_total_price.setText(Html.fromHtml("总计:<font color='#CE0000'>￥" + String.format("%.2f", popTotalPrice) + "</font>"));
            btn_pop_order.setBackgroundColor(getResources().getColor(R.color.color_ff5800));
            btn_pop_order.setClickable(true);
        } else {
            tv_pop_favorable.setText("省:￥0.00");
            tv_pop_total_price.setText(Html.fromHtml("总计:<font color='#CE0000'>￥0.00</font>"));
            btn_pop_order.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            btn_pop_order.setClickable(false);
        }
        if ("normal".equals(fromType)) {
            btn_pop_order.setText(R.string.decoration_yuyue);
        } else {
            btn_pop_order.setText(R.string.decoration_pay);
        }
        btn_pop_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType.equals("normal")) {
                    Intent yuyue = new Intent(DecorationCalculatorActivity.this, DecorationOrderHomepageActivity.class);
                    yuyue.putExtra("name", getString(R.string.decoration_magic));
                    yuyue.putExtra("type", yuyueType);
                    MagicOtherYuyueInfo otherInfo = new MagicOtherYuyueInfo();
                    otherInfo.magicGoodsId = magicType;
                    otherInfo.area = inputEt.getText().toString();
                    if (ad != null) {
                        String price = ad.magicId.groupAttrList.get(0).redirectPath;
                        otherInfo.charges = price;
                    }
                    yuyue.putExtra("other_info", otherInfo);

                    Bundle b = new Bundle();
                    b.putParcelableArrayList("products", (ArrayList) choosedList);
                    yuyue.putExtra("product", b);
                    startActivity(yuyue);
                } else {
                    if (fromType.equals("order")) {
                        payNow();
                    }
                }
            }
        });
        // Uses the popup view's screen x as the horizontal offset. The vertical offset is the cart
        // bar's height, so the bottom-anchored popup sits just above that bar.
        int[] location = new int[2];
        popCartView.getLocationOnScreen(location);
        popCart.showAtLocation(rl_show_pop, Gravity.BOTTOM, location[0], rl_shopping_cart.getHeight());
    }


    /**
     * Fetches the classification lists for magicType. classifys is assigned only while still null,
     * so the first successful parse is kept. The callback runs after showClassifyBrandPop has
     * created classifyAdapter, and the lists are copied into classifies on the next open of the
     * popup.
     */
    private void initSelectInfo() {
        progressDialog.show();
        HttpUtil.get(InterfaceMethod.CALULATOR_CLASSIFY_LIST + magicType, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    ErrorMessageUtils.taostErrorMessage(DecorationCalculatorActivity.this, responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    try {
                        if (classifys == null) {
                            classifys = ParserUtils.parser(responseString, CalulatorClassiTabfyBean.class);
                            classifyAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Stops the ShareSDK started in initViewsAndEvents.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK();
    }

    /**
     * The share link is built from BASE_WAP and magicType and is used for titleUrl, url and
     * siteUrl alike.
     */
    @Override
    public void clickRightIcon() {
        ShareAndHomePopUtils su = new ShareAndHomePopUtils();
        ShareAndHomePopUtils.ShareClickListener clickListener = new ShareAndHomePopUtils.ShareClickListener() {
            @Override
            public void clickShare() {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.decoration_magic));
                bundle.putString("titleUrl", InterfaceMethod.BASE_WAP + "/channel/decoration/mofangNew.html?jmfId=" + magicType + "&isback=0");
                bundle.putString("text", getString(R.string.magic_share_text));
                bundle.putString("imageUrl", InterfaceMethod.LOGO);
                bundle.putString("url", InterfaceMethod.BASE_WAP + "/channel/decoration/mofangNew.html?jmfId=" + magicType + "&isback=0");
                bundle.putString("site", getString(R.string.app_name));
                bundle.putString("siteUrl", InterfaceMethod.BASE_WAP + "/channel/decoration/mofangNew.html?jmfId=" + magicType + "&isback=0");
                bundle.putString("dec", getString(R.string.decoration_magic));
                CommShareDialog dialog = new CommShareDialog(DecorationCalculatorActivity.this, bundle);
                dialog.setIsAppliance(3);
                dialog.show();
            }
        };
        su.setShareClick(clickListener);
        su.showMorePop(this, showPopView);
    }

    /**
     * Does nothing while offline. When connected, it reloads the header and every fragment's data.
     */
    @Override
    protected void refreshNet() {
        if (NetUtil.isNetworkConnected(this)) {
            loadHeaderData();
            for (int i = 0; i < mFragments.length; i++) {
                CalculatorFragment fragment = mFragments[i];
                fragment.loadData();
            }
        }
    }
}
