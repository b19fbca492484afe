/*
 * Spec row on the product page that shows the chosen spec, quantity and unit, and opens a
 * PurchaseDialog when tapped. JSON is parsed into a GoodsSpec, which is shown by refreshCount and
 * handed to the dialog on refreshes. The dialog reports quantity changes back through numCallBack.
 * The JSON constructor registers on the default EventBus so a dialog-dismiss event can close the
 * dialog, and onDestory unregisters and drops the dialog.
 */
package com.quanoto.app.home.appliances.modelview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.bean.GoodsSpec;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.PurchaseDialog;
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

/**
 * 货品详情第一个页面，有关规格的信息
 */

public class GoodsModelSpec extends BaseModel implements PurchaseDialog.CurrentNumCallBack {

    @Bind(R.id.re_spec_more)
    RelativeLayout mSpecChosed;
    @Bind(R.id.tv_spec_chosed)
    TextView mSpecInfo;

    private String mJson;
    /**
     * The chosen quantity starts at "1" and is kept across data refreshes, so re-parsed spec data
     * still shows the last chosen count.
     */
    private String mCurrentNum = "1";
    private GoodsSpec info;

    private PurchaseDialog purchaseDialog;

    public GoodsModelSpec(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsModelSpec(Context context, String msg) {
        super(context);
        this.mJson = msg;
        init(context);
        // Only this constructor registers for events, and it does so after init has built the view
        // and dialog. onDestory undoes the registration.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(EventBusCenter<?> eventCenter) {

        switch (eventCenter.getEvenCode()) {
            case Constants.Tag.Purchase_Dilog_Demiss:
                if (purchaseDialog != null) {
                    purchaseDialog.dismiss();
                }
                break;
        }


    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.appliances_spec, null);
        ButterKnife.bind(this, view);
        mSpecChosed.setOnClickListener(mClickListener);
        // The initial fill passes false, so it only updates the row text. At this point the dialog
        // does not exist yet.
        fillOrRefreshData(mJson, false);
        // 统计事件
        UmsAgent.onEvent(context, "A_BP_XQ_AN_5_0015");
        addView(view);

        // The dialog is created after parsing so it receives the parsed info. The context is cast
        // to Activity, so this view needs an Activity context.
        if (purchaseDialog == null) {
            purchaseDialog = new PurchaseDialog((Activity) context, info, 0);
            purchaseDialog.setCurrentNumCallBack(this);
        }

    }

    /**
     * 填充(刷新)数据
     */
    public void fillOrRefreshData(String data, boolean isFresh) {
        // Empty data keeps the previous info. A parse failure is logged and also leaves the
        // earlier info in place.
        if (!TextUtils.isEmpty(data)) {
            try {
                info = ParserUtils.parser(data, GoodsSpec.class);
                refreshCount(mCurrentNum);

            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        // Only refreshes, such as those through refreshUi, push the current info into the dialog
        // and rebuild it.
        if (isFresh) {
            if (purchaseDialog != null) {
                purchaseDialog.setData(info);
                purchaseDialog.refreshOrFillData(isFresh);
            }
        }
    }

    /**
     * Row text is built as spec + quantity + unit, falling back to " 件" when there is no unit.
     * Example: currentSpec "红色 ", num "2" and stockUnit "台" give "红色 2台", and with no spec it
     * gives "2 件".
     */
    public void refreshCount(String num) {

        if (info != null) {

            if (info.currentSpec != null) {
                if (info.stockUnit != null) {
                    mSpecInfo.setText(info.currentSpec + num + info.stockUnit);
                } else {
                    mSpecInfo.setText(info.currentSpec + num + " 件");
                }

            } else {
                mSpecInfo.setText(num + " 件");
            }

            // The current stock is posted with event code 56 each time the count is shown.
            EventBus.getDefault().post(new EventBusCenter<Integer>(56, info.stock));

        }


    }

    @Override
    public void refreshUi(String msg) {
        fillOrRefreshData(msg, true);
    }

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (purchaseDialog != null) {
                purchaseDialog.show();
            }
        }
    };

    /**
     * 选择数量回调
     */
    @Override
    public void numCallBack(String num) {
        // Stores the quantity so later data refreshes keep showing it.
        mCurrentNum = num;
        refreshCount(num);
    }

    public void refreshPurchseUi() {
        if (purchaseDialog != null) {
            purchaseDialog.freshBottomUi();
        }
    }

    public void onDestory() {
        EventBus.getDefault().unregister(this);
        // Once cleared, taps on the row and refreshPurchseUi do nothing.
        purchaseDialog = null;
    }
}
