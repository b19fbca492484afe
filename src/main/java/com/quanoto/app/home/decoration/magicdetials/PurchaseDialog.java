/*
 * Shows a full-screen dialog where the user picks one value per goods property type, sets a
 * quantity and confirms a purchase. The constructors that take GoodsDetailsData call spiltData,
 * which groups the flat list of property values under each type, marks the first value of each
 * type as selected and records stock, and then calls initView, which builds the views and a
 * PurchaseFilterAdapter over the same type list. Each time a value is picked, the adapter calls
 * refreshCallBack, which runs getGoodsCount to send the selected ids to the server and update
 * price, stock and quantity. Confirming posts EventBus tags and, in type 0 mode with a product and
 * magic id, sends a direct purchase request.
 */
package com.quanoto.app.home.decoration.magicdetials;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.shoppingcart.bean.MagicItemBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.ConfirmEditDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品购买属性选择弹出框
 */
public class PurchaseDialog extends Dialog implements View.OnClickListener, PurchaseFilterAdapter.RefreshCallBack {

    /**
     * 上下文
     */
    private Activity context;
    /**
     * 主控件
     */
    private ListView listView;
    /**
     * Shows one row per property type and reports selection changes back through refreshCallBack.
     */
    private PurchaseFilterAdapter mAdpter;
    /**
     * 商品图片
     */
    private ImageView photo;
    /**
     * 商品价格
     */
    private TextView price;
    /**
     * 库存
     */
    private TextView inventory;
    /**
     * 属性选择提示
     */
    private TextView des;
    /**
     * 确定
     */
    private TextView sure;
    /**
     * 创建Dialog的数据
     */
    private Bundle bundle;
    /**
     * 属性类型的集合 (不包括属性值)
     */
    private List<GoodsPropertyType> typeList;
    /**
     * 购物属性的拆分数据缓存
     */
    private GoodsDetailsData data;
    private TextView btn_add_goods_num;
    private TextView btn_des_goods_num;
    private TextView tv_goods_num;
    private ImageView close;
    private Boolean isDes = false;
    /**
     * Quantity chosen by the user, kept as a double and reset to 1 after each successful stock
     * query.
     */
    private double currentNum = 1;
    private View line_three;
    /**
     * Purchase mode: 0 takes the direct purchase path in purchaseSure, 1 only resets the cart user
     * key, and any other value does nothing on confirm.
     */
    int type = 0;
    /**
     * Stock for the current selection, taken first from goodsInventory and then from the server's
     * goods_count; 0 makes confirm show a toast instead of buying.
     */
    private int maxNum;

    /**
     * 构造函数
     *
     * @param activity 上下文
     */
    public PurchaseDialog(Activity activity, Bundle bundle) {
        super(activity, R.style.purchaseDialogStyle);
        this.context = activity;
        this.bundle = bundle;
        initView();
    }


    /**
     * With this constructor mProduct stays null, so the quantity text cannot be tapped and props
     * is never filled.
     */
    public PurchaseDialog(Activity activity, GoodsDetailsData goodsDetailsData, int type) {
        super(activity, R.style.purchaseDialogStyle);
        this.context = activity;
        this.data = goodsDetailsData;
        this.type = type;
        spiltData();
    }
    /**
     * Supplies the product and magic id that enable typed quantity editing in type 0 mode and the
     * direct purchase request in purchaseSure.
     */
    public PurchaseDialog(Activity activity, GoodsDetailsData data, int type, Product product,String magicId) {
        super(activity, R.style.purchaseDialogStyle);
        this.context = activity;
        this.data = data;
        this.type = type;
        this.mProduct = product;
        this.magicId = magicId;
        spiltData();
    }


    /**
     * 成员属性的赋值 （ListView，TextView 等）
     */
    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.appliances_dialog_purchase, null);
        this.photo = (ImageView) view.findViewById(R.id.img_goods);
        this.price = (TextView) view.findViewById(R.id.tv_price);
        this.inventory = (TextView) view.findViewById(R.id.tv_inventory);
        this.des = (TextView) view.findViewById(R.id.tv_des);
        this.sure = (TextView) view.findViewById(R.id.tv_sure);
        this.inventory = (TextView) view.findViewById(R.id.tv_inventory);
        this.btn_des_goods_num = (TextView) view.findViewById(R.id.btn_des_goods_num);
        this.tv_goods_num = (TextView) view.findViewById(R.id.tv_goods_num);
        this.btn_add_goods_num = (TextView) view.findViewById(R.id.btn_add_goods_num);
        this.line_three = view.findViewById(R.id.line_three);
        this.close = (ImageView) view.findViewById(R.id.im_close);
        this.listView = (ListView) view.findViewById(R.id.listView);

        // The inflated layout replaces the window content directly, and the window is stretched to
        // fill the screen in both directions.
        getWindow().setContentView(view);
        getWindow().setWindowAnimations(R.style.commonAnimDialogStyle);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        view.setFocusableInTouchMode(true);

        tv_goods_num.setText(Utils.doubleTrans(currentNum));

        ImageLoaderManager.getInstance(context).displayImage(data.mainImage, photo);
        price.setText(data.goods.goodsCurrentPrice);
        // Stock is shown only when fewer than 6 items remain, e.g. 5 shows "库存5件" while 6 hides
        // the line.
        if (data.goods.goodsInventory<6){
            inventory.setVisibility(View.VISIBLE);
            inventory.setText("库存"+ data.goods.goodsInventory +"件");
        }else {
            inventory.setVisibility(View.GONE);
        }
        // Joins type names with "、" after the first, e.g. types 颜色 and 尺寸 give the prompt
        // "请选择颜色、尺寸".
        StringBuffer buffer = new StringBuffer();
        if (typeList.size() != 0) {
            for (int i = 0; i < typeList.size(); i++) {
                GoodsPropertyType type = typeList.get(i);
                if (i == 0 && typeList.size() > 0) {
                    buffer.append(type.name);
                }
                if (i == typeList.size()) {
                    buffer.append(type.name);
                } else if (i != 0)
                    buffer.append("、" + type.name);
            }
            des.setText("请选择" + buffer.toString());
        } else {
            // With no property types there is nothing to choose, so a bare prompt is shown and the
            // divider is hidden.
            des.setText("请选择");
            line_three.setVisibility(View.GONE);
        }
        mAdpter = new PurchaseFilterAdapter(context, typeList);
        listView.setAdapter(mAdpter);
        // Registering this dialog makes every value change in the grid trigger a new price and
        // stock query.
        mAdpter.setRefreshCallBack(this);
        close.setOnClickListener(mOnClickListener);
        sure.setOnClickListener(mOnClickListener);
        btn_des_goods_num.setOnClickListener(mOnClickListener);
        btn_add_goods_num.setOnClickListener(mOnClickListener);

        //装修进来编辑数量
        if (type == 0 && mProduct!=null){
            tv_goods_num.setOnClickListener(mOnClickListener);
        }

        // Queries price and stock for the default selection made in spiltData as soon as the views
        // exist.
        getGoodsCount();
    }

    @Override
    public void dismiss() {
        // Skips the call while the activity is finishing, so the dialog window is not touched
        // after its activity goes away.
        if (context != null && !context.isFinishing())
            super.dismiss();
    }

    @Override
    public void show() {
        // Shows nothing while the activity is finishing, for the same reason as dismiss.
        if (context != null && !context.isFinishing())
            super.show();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 拆分数据，把属性分类，属性值包含其中
     */
    private void spiltData() {
        if (data != null) {
            typeList = new ArrayList<>();
            // Uses the list inside data directly, so the grouping and selection flags written
            // below land on the objects held by GoodsDetailsData.
            typeList = data.goodsSpecProType;
            List<GoodsPropertyTypeChild> tempChild;
            List<GoodsPropertyTypeChild> childList = new ArrayList<>();
            childList = data.goodsSpecPropertyList;
            // 对类型对应的属性值进行分组
            for (int i = 0; i < typeList.size(); i++) {
                GoodsPropertyType type = typeList.get(i);
                tempChild = new ArrayList<>();
                for (int b = 0; b < childList.size(); b++) {
                    GoodsPropertyTypeChild child = childList.get(b);
                    if (type.specId.equals(child.specId)) {
                        if (b == 0) {
                            child.isSelected = true;
                        } else {
                            child.isSelected = false;
                        }
                        tempChild.add(child);
                    }
                    type.childList = tempChild;
                }
            }
            // 初始化默认选择的item
            for (GoodsPropertyType type : typeList) {
                if (type.childList.size() != 0) {
                    type.childList.get(0).isSelected = true;
                    type.selectId = type.childList.get(0).id;
                }
            }

            maxNum = data.goods.goodsInventory;
        }
        initView();
    }

    /**
     * 判断用户是否选择了分类属性，并拿到分类属性id
     */
    private void purchaseSure() {
        // The dismiss tag is posted before any checks, so listeners receive it even when stock is
        // zero or no request is sent.
        EventBus.getDefault().post(new EventBusCenter<String>(Constants.Tag.Purchase_Dilog_Demiss));

        if (data != null) {
            if (maxNum == 0) {
                CommonUtils.showToast(context, "库存不足");
            } else {
                if (type == 0) {
                    // Dialog_Show is posted before the request, and each callback below posts
                    // Dialog_Demiss to close it again.
                    EventBus.getDefault().post(new EventBusCenter<String>(Constants.Tag.Dialog_Show));
                    if (mProduct != null && magicId != null) {
                        MagicItemBean mb = new MagicItemBean();
                        // The count is the string form of the double, e.g. a quantity of 2 is sent
                        // as "2.0".
                        mb.magicCount = "" + currentNum;
                        mb.goodsId = data.goods.id;
                        // Ids of the selected values in type order, filled by getGoodsCount only
                        // when a product is set.
                        mb.props = props;
                        ArrayList<MagicItemBean> list = new ArrayList<MagicItemBean>();
                        list.add(mb);
                        ShoppingCartUtil.magicDirectPurchase(context, magicId, list, new TextHttpResponseHandler() {

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                EventBus.getDefault().post(new EventBusCenter<String>(Constants.Tag.Dialog_Demiss));
                                // On failure the server's message is shown, with a fallback text,
                                // when a response body exists.
                                if (s != null)
                                    ErrorMessageUtils.taostErrorMessage(context, s,"数据访问失败！");
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                EventBus.getDefault().post(new EventBusCenter<String>(Constants.Tag.Dialog_Demiss));
                            }
                        });
                    }

                } else if (type == 1) {
                    ShoppingCartUtil.setUserKey(ShoppingCartUtil.getUserKey());
                }
            }
        }
    }

    /**
     * 按钮点击触发的方法
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes each button by view id; decrement passes true and increment passes false to
            // checkNum.
            switch (v.getId()) {
                case R.id.tv_sure:
                    purchaseSure();
                    break;
                case R.id.im_close:
                    dismiss();
                    break;
                case R.id.btn_des_goods_num:
                    checkNum(true);
                    break;
                case R.id.tv_goods_num:
                    showEditeDialog();
                    break;
                case R.id.btn_add_goods_num:
                    checkNum(false);
                    break;
            }
        }
    };

    private void showEditeDialog() {
        // Passes the current quantity in through mProduct.count; onFinished reads the edited value
        // back from the same field.
        mProduct.count = currentNum;
        ConfirmEditDialog confirmDialog = new ConfirmEditDialog(context,context.getString(R.string.decoration_input_count),mProduct);
        confirmDialog.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {
            @Override
            public void onFinished() {
                currentNum = mProduct.count;
                // Unlike checkNum, this shows the raw double text, e.g. "3.0".
                tv_goods_num.setText("" + currentNum);
            }
        });
        confirmDialog.show();
    }

    /**
     * Decrement stops at 1, so 3 becomes 2 and 1 stays 1; increment adds 1 on each tap.
     */
    private void checkNum(Boolean isDes) {
        if (isDes) {
            if (currentNum > 1) {
                currentNum -= 1;
            }
        } else {

            currentNum += 1;
        }
        tv_goods_num.setText("" + Utils.doubleTrans(currentNum));
    }

    @Override
    public void refreshCallBack() {
        getGoodsCount();
    }

    /**
     * Comma-joined selectIds of all types, sent as the gsp parameter.
     */
    String ids;
    long[] props;

    private void getGoodsCount() {
        /**
         * 拼接id
         */
        StringBuffer buffer = new StringBuffer();
        // A fresh array sized to the number of types is made on every query, but only when a
        // product is set.
        if (mProduct != null) {
            props = new long[typeList.size()];
        }
        for (int i = 0; i < typeList.size(); i++) {
            GoodsPropertyType ty = typeList.get(i);
            // For example, selectIds 11 and 25 give "11,25".
            if (i == 0) {
                buffer.append(ty.selectId);

            } else {
                buffer.append("," + ty.selectId);
            }
            if (mProduct != null) {
                props[i] = ty.selectId;
            }
        }
        ids = buffer.toString();
        // The goods id is both appended to the URL and sent as the goodsId parameter.
        String url = InterfaceMethod.APPLIANCE_SWITCH + this.data.goods.id;
        RequestParams params = new RequestParams();
        params.add("gsp", ids);
        params.add("goodsId", this.data.goods.id);
        HttpUtil.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                GoodsSwitchInfo info = ParserUtils.parser(jsonObject.toString(), GoodsSwitchInfo.class);
                if (info != null) {
                    price.setText(info.price);
                    // Without goods_count, stock and quantity stay as they were and only the price
                    // changes.
                    if (info.goods_count != null) {

                        try {
                            maxNum = Integer.parseInt(info.goods_count);
                            if (maxNum<6){
                                inventory.setVisibility(View.VISIBLE);
                                inventory.setText("库存"+ info.goods_count +"件");
                            }else {
                                inventory.setVisibility(View.GONE);
                            }
                            // Each new selection puts the quantity back to 1.
                            currentNum =1;
                            tv_goods_num.setText("" + Utils.doubleTrans(currentNum));
                        } catch (NumberFormatException e) {
                            LogUtils.i(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

            }
        });
    }

    /**
     * Set only by the five-argument constructor; while null, typed quantity and the direct
     * purchase request are disabled.
     */
    Product mProduct;
    String magicId;

}
