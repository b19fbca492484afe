/*
 * Lists the goods of one order as rows showing image, name, spec, price and count, each with a
 * return button. The caller passes the order id to the constructor, supplies rows through setData
 * and registers a ReturnListener. A tap on a row's return button reports that order id and the
 * row's goods id to the listener. Rows are recycled through a ViewHolder kept in each view's tag,
 * so child views are looked up only when a row is first inflated.
 */
package com.quanoto.app.home.order.backgoods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.ImageViewWithBorder;

import java.util.List;

public class ReturnGoodsAdapter extends BaseAdapter {
    /**
     * Rows shown; null before setData, in which case getCount reports an empty list. The adapter
     * keeps the caller's list itself, so later changes to that list need another setData or notify
     * call to appear.
     */
    List<ReturnGoodsBean> data;
    Context context;
    /**
     * Passed unchanged to every onReturn call, because the rows carry only goods ids.
     */
    String orderId;
    private ReturnListener mReturnListener;

    public ReturnGoodsAdapter(Context context, String orderId) {
        this.orderId = orderId;
        this.context = context;
    }

    /**
     * Replaces the rows and asks the list to redraw; passing null empties the list through
     * getCount.
     */
    public void setData(List<ReturnGoodsBean> data) {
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

        // The row is read before the recycling check because both the new-view and the
        // recycled-view paths bind the same row.
        final ReturnGoodsBean returnGoodsBean = data.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_return_goods, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goodsimage = (ImageViewWithBorder) convertView.findViewById(R.id.iv_goodsimage);
            viewHolder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            viewHolder.tv_goodSpec = (TextView) convertView.findViewById(R.id.tv_goodSpec);
            viewHolder.tv_goodsPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
            viewHolder.tv_goodsCount = (TextView) convertView.findViewById(R.id.tv_goodsCount);
            viewHolder.tv_return = (TextView) convertView.findViewById(R.id.tv_return);
            // The holder is stored in the tag so a recycled convertView can skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        bindData(viewHolder, returnGoodsBean);

        return convertView;
    }

    private class ViewHolder {
        public ImageViewWithBorder iv_goodsimage;
        public TextView tv_goodsName;
        public TextView tv_goodsPrice;
        public TextView tv_goodsCount;
        public TextView tv_goodSpec;
        public TextView tv_return;
    }

    private void bindData(ViewHolder viewHolder, final ReturnGoodsBean returnGoodsBean) {
        ImageLoaderManager.getInstance(context).displayImage(returnGoodsBean.goodsMainPhoto, viewHolder.iv_goodsimage);
        viewHolder.tv_goodsName.setText(returnGoodsBean.goodsName);
        viewHolder.tv_goodSpec.setText(returnGoodsBean.goodSpec);
        if (returnGoodsBean.storePrice != null) {
            // The price goes after the currency symbol with two decimals, e.g. a price of 12.5
            // shows as the symbol followed by 12.50.
            viewHolder.tv_goodsPrice.setText(context.getResources().getString(R.string.rmb_symbols) + String.format("%.2f", Double.valueOf(returnGoodsBean.storePrice)));
        }
        // Shown as a multiplier, e.g. a count of 3 becomes X3.
        viewHolder.tv_goodsCount.setText("X" + returnGoodsBean.count);
        // A fresh listener is set on every bind, so a recycled button reports the goods id of the
        // row now shown, not the row it first showed.
        viewHolder.tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReturnListener.onReturn(orderId, returnGoodsBean.goodsId);

            }
        });

    }

    /**
     * Must be set before any return button is tapped, since onClick calls the listener directly.
     */
    public void setReturnListener(ReturnListener returnListener) {
        this.mReturnListener = returnListener;
    }

    public static interface ReturnListener {
        public void onReturn(String orderId, String goodsId);
    }
}
