/*
 * Lists return and refund records as rows showing the order's industry icon and name, the goods,
 * the record's status text and a refund amount. setData swaps in the records, and getView recycles
 * rows through a ViewHolder whose fields ButterKnife fills before bindData writes the record into
 * them. Tapping a row opens DetailBackGoodsActivity with the record's return id and service type.
 * Tapping the industry name maps orderIndustry to a rule pair for JumpFowardNewsUtils; for that
 * tap the context must be an Activity, because it is cast to one.
 */
package com.quanoto.app.home.order.backgoods.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.OrderEnum;
import com.quanoto.app.home.order.backgoods.activity.DetailBackGoodsActivity;
import com.quanoto.app.home.order.backgoods.bean.ReturnOrderBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.view.ImageViewWithBorder;

import java.util.List;

public class ReturnListAdapter extends BaseAdapter {
    /**
     * Records shown; null means an empty list. getData returns this same list, not a copy.
     */
    List<ReturnOrderBean> data;
    Context context;

    public List<ReturnOrderBean> getData() {
        return data;
    }

    public ReturnListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ReturnOrderBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReturnOrderBean returnOrderBean = data.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_return_order, null);
            // The holder's constructor binds its fields to the freshly inflated row.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        bindData(viewHolder, returnOrderBean);
        // Replaced on every bind so a recycled row opens the record now shown; returnOrderBean is
        // final so the listener can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转退货详情界面
                Intent intent = new Intent(context, DetailBackGoodsActivity.class);
                intent.putExtra("returnId", returnOrderBean.returnId);
                // Extras use the literal key returnId and the shared INT_TAG_RETURNTYPE constant,
                // and the detail screen must read them back under the same keys.
                intent.putExtra(Constants.Tag.INT_TAG_RETURNTYPE, returnOrderBean.serviceType);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.img_orderType)
        public ImageView img_orderType;
        @Bind(R.id.tv_order_name)
        public TextView tv_order_name;
        @Bind(R.id.tv_order_state)
        public TextView tv_order_state;
        @Bind(R.id.iv_goodsimage)
        public ImageViewWithBorder iv_goodsimage;
        @Bind(R.id.tv_goodsName)
        public TextView tv_goodsName;
        @Bind(R.id.tv_goodsPrice)
        public TextView tv_goodsPrice;
        @Bind(R.id.tv_goodsCount)
        public TextView tv_goodsCount;
        @Bind(R.id.tv_goodSpec)
        public TextView tv_goodSpec;
        @Bind(R.id.tv_refund_price)
        public TextView tv_refund_price;

        /**
         * The row view this holder was built from.
         */
        View view;

        public ViewHolder(View view) {
            // Fills every @Bind field above from the row's child views; each field's type must
            // match the view with that id in item_return_order.
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    private void bindData(ViewHolder viewHolder, final ReturnOrderBean returnOrderBean) {
        ImageLoaderManager.getInstance(context).displayImage(returnOrderBean.mainPic, viewHolder.iv_goodsimage);
        // Both the icon and the order name come from orderIndustry through OrderEnum.
        switchOrderTypeIcon(viewHolder.img_orderType, returnOrderBean.orderIndustry);

        viewHolder.tv_order_name.setText(OrderEnum.getOrderEnum(returnOrderBean.orderIndustry).name);
        viewHolder.tv_goodsName.setText(returnOrderBean.goodsName);
        viewHolder.tv_goodsCount.setText("X" + returnOrderBean.count);
        if (returnOrderBean.goodsPrice != null) {
            // Two decimals after the currency symbol, e.g. 99 shows as the symbol followed by
            // 99.00.
            viewHolder.tv_goodsPrice.setText(context.getResources().getString(R.string.rmb_symbols) + String.format("%.2f", Double.valueOf(returnOrderBean.goodsPrice)));
        }
        viewHolder.tv_order_state.setText(returnOrderBean.statusDesc);
        viewHolder.tv_goodSpec.setText(returnOrderBean.goodsSpc);
        // Without a refund price the refund label is left empty.
        viewHolder.tv_refund_price.setText("");
        if (returnOrderBean.refundPrice != null) {
            // Status 40 or 30 shows the actual refund, all other statuses the requested amount; if
            // the actual amount is still null the label is left empty.
            if (returnOrderBean.status == 40 || returnOrderBean.status == 30) {
                //状态为40或30时显示实际退款金额
                if (returnOrderBean.actualRefundPrice != null) {
                    viewHolder.tv_refund_price.setText("实退款金额:" + context.getResources().getString(R.string.rmb_symbols) + String.format("%.2f", Double.valueOf(returnOrderBean.actualRefundPrice)));
                }
            } else {
                viewHolder.tv_refund_price.setText("申请退款金额:" + context.getResources().getString(R.string.rmb_symbols) + String.format("%.2f", Double.valueOf(returnOrderBean.refundPrice)));
            }
        }
        viewHolder.tv_order_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stay -1 when orderIndustry falls outside 1 to 7, and that pair is still
                // passed to the jump.
                int rule = -1;
                int ruleChiledType = -1;

                // Each industry from 1 to 7 maps to rule 1 with its own child type, and the child
                // types do not follow industry order, e.g. industry 3 gives child type 3 but
                // industry 4 gives 2.
                switch (returnOrderBean.orderIndustry) {
                    case 1:
                        rule = 1;
                        ruleChiledType = 0;
                        break;
                    case 2:
                        rule = 1;
                        ruleChiledType = 1;
                        break;
                    case 3:
                        rule = 1;
                        ruleChiledType = 3;
                        break;
                    case 4:
                        rule = 1;
                        ruleChiledType = 2;
                        break;
                    case 5:
                        rule = 1;
                        ruleChiledType = 4;
                        break;
                    case 6:
                        rule = 1;
                        ruleChiledType = 5;
                        break;
                    case 7:
                        rule = 1;
                        ruleChiledType = 6;
                        break;
                }
                // Only rule and child type are filled in; the other arguments are passed as null.
                JumpFowardNewsUtils.jump((Activity) context, rule, ruleChiledType, null, null, null, null, null, null, null);
            }
        });
    }

    /**
     * An imgRes of 0 is skipped, so setImageResource is called only with a non-zero resource id
     * and the view otherwise keeps its current image.
     */
    public void switchOrderTypeIcon(ImageView img_orderType, int bizType) {
        int imgRes = OrderEnum.getOrderEnum(bizType).imgRes;
        if (imgRes != 0) {
            img_orderType.setImageResource(imgRes);
        }
    }

}
