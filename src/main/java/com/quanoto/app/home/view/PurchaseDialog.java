/*
 * A full-screen purchase sheet for one goods spec: it shows the picture, price, a low-stock note
 * and the spec options, and lets the user choose a quantity before buying, adding to cart or
 * booking. The constructor builds the views and calls refreshOrFillData. That method reads static
 * order and sale state from ProductDetailsActivity and AppliancesDetailsFragment to label and
 * color the bottom buttons, then fills the spec list adapter. The quantity lives in currentNum. It
 * is changed by the plus and minus buttons, the edit dialog or a spec reselection, and each change
 * is announced through EventBus and the optional CurrentNumCallBack. The buy and cart buttons only
 * dismiss the sheet and post events.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.adapter.PurchaseFilterAdapter;
import com.quanoto.app.home.appliances.bean.GoodsPropertyType;
import com.quanoto.app.home.appliances.bean.GoodsSpec;
import com.quanoto.app.home.appliances.fragment.AppliancesDetailsFragment;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDialog extends Dialog implements View.OnClickListener, PurchaseFilterAdapter.RefreshCallBack {
    private Activity context;
    private GoodsSpec data;

    private ImageView photo;
    private TextView btn_des_goods_num, tv_goods_num, btn_add_goods_num, price, inventory, des;
    private TextView tv_add_cart;
    private TextView tv_buy;

    private View line_three;
    private ListView listView;
    private PurchaseFilterAdapter mAdpter;
    private List<GoodsPropertyType> typeList = new ArrayList<GoodsPropertyType>();
    /**
     * Held as a double so it can take the value the edit dialog writes back; Utils.doubleTrans
     * formats it for display. The start value of 1 is why the minus button begins disabled.
     */
    private double currentNum = 1;//当前选中的商品数量
    private ImageView close;

    Product mProduct;
    /**
     * Read only in initView, together with mProduct, to decide whether tapping the quantity opens
     * the edit dialog.
     */
    int type = 0;
    int maxNum = 0;
    /**
     * initView runs straight away and reads data's fields, so data must be non-null here.
     */
    public PurchaseDialog(Activity context, GoodsSpec data, int type) {
        super(context, R.style.purchaseDialogStyle);
        this.context = context;
        this.data = data;
        this.type = type;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.appliances_dialog_purchase, null);
        photo = (ImageView) view.findViewById(R.id.img_goods);
        price = (TextView) view.findViewById(R.id.tv_price);
        inventory = (TextView) view.findViewById(R.id.tv_inventory);
        des = (TextView) view.findViewById(R.id.tv_des);
        inventory = (TextView) view.findViewById(R.id.tv_inventory);
        btn_des_goods_num = (TextView) view.findViewById(R.id.btn_des_goods_num);
        tv_goods_num = (TextView) view.findViewById(R.id.tv_goods_num);
        btn_add_goods_num = (TextView) view.findViewById(R.id.btn_add_goods_num);
        tv_add_cart = (TextView) view.findViewById(R.id.tv_add_cart);
        tv_buy = (TextView) view.findViewById(R.id.tv_buy);
        line_three = view.findViewById(R.id.line_three);
        close = (ImageView) view.findViewById(R.id.im_close);
        listView = (ListView) view.findViewById(R.id.listView);

        getWindow().setContentView(view);
        getWindow().setWindowAnimations(R.style.commonAnimDialogStyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        // -1 is MATCH_PARENT for both sides, so the window covers the screen and the 0.5 dim lies
        // behind the sheet's own layout.
        getWindow().setLayout(-1, -1);
        view.setFocusableInTouchMode(false);

        tv_goods_num.setText(Utils.doubleTrans(currentNum));
        // refreshOrFillData is what creates mAdpter, so it must run before setAdapter and
        // setRefreshCallBack below.
        refreshOrFillData(false);
        listView.setAdapter(mAdpter);
        mAdpter.setRefreshCallBack(this);
        close.setOnClickListener(mOnClickListener);
        btn_des_goods_num.setOnClickListener(mOnClickListener);
        btn_add_goods_num.setOnClickListener(mOnClickListener);
        tv_buy.setOnClickListener(mOnClickListener);
        tv_add_cart.setOnClickListener(mOnClickListener);
        // Typing a quantity is wired only for type 0 with a product present; otherwise the plus
        // and minus buttons are the only way to change it.
        if (type == 0 && mProduct != null) {
            tv_goods_num.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * The button labels change only when info and its orderType are set. The two appointment types
     * and MOBILE_CALL hide the cart button. Other types branch on belongType 3 with state 2 or 1,
     * or else show both buttons with the normal buy label. Colors, picture, price, stock note,
     * spec list and minus-button state are then filled from data on every call. The refresh flag
     * is not read.
     */
    public void refreshOrFillData(boolean refresh) {
        if (ProductDetailsActivity.info != null && ProductDetailsActivity.info.orderType != null) {
            if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("APPOINTMENT")) {
                tv_buy.setText("立即预约");
                tv_add_cart.setVisibility(View.GONE);
            } else if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("BLIND_APPOINTMENT")) {
                tv_buy.setText("立即预约");
                tv_add_cart.setVisibility(View.GONE);
            } else if (ProductDetailsActivity.info.orderType.equalsIgnoreCase("MOBILE_CALL")) {
                // Concatenating with an empty string lets showClassId of any type be compared as
                // text; the result only picks which of two label pairs is shown.
                boolean isHandedCar = "16".equals("" + ProductDetailsActivity.info.showClassId);
                if (TextUtils.isEmpty(ProductDetailsActivity.info.phone)) {
                    tv_buy.setText(isHandedCar ? "暂无车主电话" : "暂无商家电话");
                } else {
                    tv_buy.setText(isHandedCar ? "联系车主" : "联系商家");
                }
                tv_add_cart.setVisibility(View.GONE);
            } else {
                if (AppliancesDetailsFragment.belongType == 3) {
                    if (AppliancesDetailsFragment.state == 2) {
                        tv_buy.setText("立即抢购");
                        tv_add_cart.setVisibility(View.GONE);
                    }
                    if (AppliancesDetailsFragment.state == 1) {
                        tv_buy.setText("即将开抢");
                        tv_add_cart.setVisibility(View.GONE);
                        tv_buy.setBackgroundColor(context.getResources().getColor(R.color.ringht_buy));
                        tv_add_cart.setBackgroundColor(context.getResources().getColor(R.color.add_cart));
                    }
                } else {
                    tv_add_cart.setVisibility(View.VISIBLE);
                    tv_buy.setText("立即购买");
                }
            }
        }
        // Stock of exactly 0 grays both buttons; the click handler uses the same zero test to
        // ignore taps.
        changeBottomColor();
        if (!TextUtils.isEmpty(data.mainPic)) {
            ImageLoaderManager.getInstance(context).displayImage(data.mainPic, photo);
        }
 
        // belongType 3 shows favourablePric instead of sellPrice. An empty value leaves the
        // earlier price text as it was, which matters when redrawing after setData.
        if (AppliancesDetailsFragment.belongType != 3) {
            if (!TextUtils.isEmpty(data.sellPrice)) {
                price.setText(data.sellPrice);
            }
        } else {
            if (!TextUtils.isEmpty(data.favourablePric)) {
                price.setText(data.favourablePric);
            }
        }
        // Stock below 6, including 0, shows count plus unit: stock 3 with unit X gives 库存3X. Stock
        // of 6 or more hides the line.
        if (data.stock < 6) {
            inventory.setVisibility(View.VISIBLE);
            inventory.setText("库存" + data.stock + data.stockUnit);
        } else {
            inventory.setVisibility(View.GONE);
        }
        // The adapter is made once and reused on later refreshes; a null specList leaves its
        // previous content showing.
        if (mAdpter == null) {
            mAdpter = new PurchaseFilterAdapter(context);
        }
        if (data.specList != null) {
            typeList = data.specList;
            mAdpter.setDataAndNotify(typeList);
        }
        // The minus button is enabled only above 1, matching checkNum's floor of 1.
        if (currentNum == 1) {
            setDefautDesTextView(false);
        } else {
            setDefautDesTextView(true);
        }
        des.setText("请选择");
    }

    private void changeBottomColor() {
        if (data.stock == 0) {
            tv_buy.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
            tv_add_cart.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
        } else {
            tv_buy.setBackgroundColor(context.getResources().getColor(R.color.ringht_buy));
            tv_add_cart.setBackgroundColor(context.getResources().getColor(R.color.add_cart));
        }
    }

    /**
     * Swaps the spec without redrawing; call freshBottomUi afterwards to show it.
     */
    public void setData(GoodsSpec data) {
        this.data = data;
        typeList = data.specList;
    }

    public void freshBottomUi() {
        refreshOrFillData(true);
    }

    @Override
    public void dismiss() {
        // Skipping when the activity is gone or finishing avoids window calls on a dead activity,
        // which Android rejects.
        if (context == null || context.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (context == null || context.isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * The views here are given mOnClickListener, not this method, so their clicks never reach it.
     */
    @Override
    public void onClick(View v) {
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_buy:
                    // Buy is ignored with zero stock, or with belongType 3 in state 1. Otherwise
                    // the sheet closes and event 39 is posted for whatever listens to act on.
                    if (data.stock != 0 && !(AppliancesDetailsFragment.state == 1 && AppliancesDetailsFragment.belongType == 3)) {
                        dismiss();
                        EventBus.getDefault().post(new EventBusCenter(39));
                    }
                    break;
                case R.id.tv_add_cart:
                    // Cart checks stock only, not the sale state.
                    if (data.stock != 0) {
                        dismiss();
                        EventBus.getDefault().post(new EventBusCenter(38));
                    }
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

    /**
     * The current quantity goes to ConfirmEditDialog through mProduct.count and is read back in
     * onFinished. That path posts event 34 without the quantity and does not call numCallBack or
     * update the minus button.
     */
    private void showEditeDialog() {
        mProduct.count = currentNum;
        ConfirmEditDialog confirmDialog = new ConfirmEditDialog(context, context.getString(R.string.decoration_input_count),mProduct);
        confirmDialog.setEditFinishedListener(new ConfirmEditDialog.OnEditFinishedListener() {

            @Override
            public void onFinished() {
                currentNum = mProduct.count;
                tv_goods_num.setText(currentNum + "");
                EventBus.getDefault().post(new EventBusCenter(34));
            }
        });
        confirmDialog.show();

    }

    /**
     * sub true decreases with a floor of 1. Otherwise the quantity rises to a cap: for belongType
     * 3 with limitType 2 it is the smaller of stock and limitNum. With stock 10 and limitNum 3,
     * taps stop at 3 and a toast names 3. Other cases cap at stock. The text, event 34,
     * numCallBack and the minus button are updated even when the value did not change.
     */
    private void checkNum(Boolean sub) {
        if (sub) {
            if (currentNum > 1) {
                currentNum--;
            }
        } else {
            if (AppliancesDetailsFragment.belongType == 3 && AppliancesDetailsFragment.limitType == 2) {
                int limit = data.stock > AppliancesDetailsFragment.limitNum ? AppliancesDetailsFragment.limitNum : data.stock;
                if (currentNum < limit) {
                    currentNum++;
                } else {
                    CommonUtils.showToast(context, "此商品最多购买" + AppliancesDetailsFragment.limitNum + "件");
                }
            } else {
                if (currentNum < data.stock) {
                    currentNum++;
                } else {
                    CommonUtils.showToast(context, "已到达库存上线");
                }
            }
        }
        tv_goods_num.setText("" + Utils.doubleTrans(currentNum));
        EventBus.getDefault().post(new EventBusCenter(34, currentNum));
        if (numCallBack != null) {
            numCallBack.numCallBack(Utils.doubleTrans(currentNum));
        }
        if (currentNum == 1) {
            setDefautDesTextView(false);
        } else {
            setDefautDesTextView(true);
        }
    }

    /**
     * The adapter calls this when the spec selection changes. It posts event 25 with the spec ids,
     * then resets the quantity to 1 and announces it the same way checkNum does.
     */
    @Override
    public void refreshCallBack(String spceIds) {
        EventBus.getDefault().post(new EventBusCenter(25, spceIds));
        currentNum = 1;
        setDefautDesTextView(false);
        tv_goods_num.setText("" + Utils.doubleTrans(currentNum));
        EventBus.getDefault().post(new EventBusCenter(34, currentNum));
        if (numCallBack != null) {
            numCallBack.numCallBack(Utils.doubleTrans(currentNum));
        }

    }

    private void setDefautDesTextView(boolean bool) {
        btn_des_goods_num.setEnabled(bool);
    }
    /**
     * Gets the formatted quantity after each change made in checkNum or refreshCallBack; it may be
     * left unset.
     */
    public interface CurrentNumCallBack {
        void numCallBack(String cNum);
    }

    CurrentNumCallBack numCallBack;
    public void setCurrentNumCallBack(CurrentNumCallBack numCallBack){
        this.numCallBack = numCallBack;

    }
}
