/*
 * Fills list rows with the returned-goods entries of a ReturnGoodsInfo. Each row shows the return
 * status, goods name, spec and image, and the refund amount only when the return is finished.
 * getView always delegates to initType0, which inflates a row once and reuses it through a
 * ViewHolder0 stored as the view's tag. intiType1 and ViewHolder1 inflate a second layout but bind
 * no data.
 */
package com.quanoto.app.home.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.bean.ReturnGoodsInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.ImageViewWithBorder;

public class OrderRefundAdapter extends BaseAdapter {
    /**
     * This Activity is used for inflating rows, resolving the finished-status string and obtaining
     * the image loader.
     */
    private Activity mContent;
    private ReturnGoodsInfo returnGoodsInfo;

    public OrderRefundAdapter(Activity mContent, ReturnGoodsInfo returnGoodsInfo) {
        this.mContent = mContent;
        this.returnGoodsInfo = returnGoodsInfo;
    }

    @Override
    public int getCount() {
        // If either the info or its list is null, the count is 0, so no rows are requested.
        return returnGoodsInfo != null && returnGoodsInfo.list != null ? returnGoodsInfo.list.size() : 0;
    }

    @Override
    public ReturnGoodsInfo.ReturnGoods getItem(int position) {
        // Returns null rather than throwing when there is no data, matching the count of 0.
        return returnGoodsInfo != null && returnGoodsInfo.list != null ? returnGoodsInfo.list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Every row uses the single type-0 layout.
        return initType0(position, convertView, parent);


    }


    private View initType0(int position, View convertView, ViewGroup parent) {

        ViewHolder0 viewHolder;
        // Inflation and view lookups happen only for new rows. Recycled rows get their cached
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder0();
            convertView = View.inflate(mContent, R.layout.order_fragment_refund_jiajujiadian, null);
            viewHolder.tv_orderstate = (TextView) convertView.findViewById(R.id.tv_orderstate);
            viewHolder.tv_orderRefund = (TextView) convertView.findViewById(R.id.tv_orderRefund);
            viewHolder.tv_orderRefundMoney = (TextView) convertView.findViewById(R.id.tv_orderRefundMoney);
            viewHolder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            viewHolder.tv_goodsColor = (TextView) convertView.findViewById(R.id.tv_goodsColor);
            viewHolder.iv_goodsimage = (ImageViewWithBorder) convertView.findViewById(R.id.iv_goodsimage);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder0) convertView.getTag();
        }


        if (returnGoodsInfo != null) {
            // Rows are only requested for positions below getCount. getCount is 0 when list is
            // null, so list is non-null here.
            ReturnGoodsInfo.ReturnGoods info = returnGoodsInfo.list.get(position);
            if (info != null) {
                // Each optional text is hidden when empty and explicitly made visible again
                // otherwise. Without that, a recycled row would keep the visibility left by the
                // previous item.
                if (Utils.isEmpty(info.returnStatus)) {
                    viewHolder.tv_orderstate.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_orderstate.setVisibility(View.VISIBLE);
                    viewHolder.tv_orderstate.setText(info.returnStatus);

                }
                if (Utils.isEmpty(info.goodsName)) {
                    viewHolder.tv_goodsName.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_goodsName.setVisibility(View.VISIBLE);
                    viewHolder.tv_goodsName.setText(info.goodsName);

                }
                if (Utils.isEmpty(info.goodsSpec)) {
                    viewHolder.tv_goodsColor.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_goodsColor.setVisibility(View.VISIBLE);
                    viewHolder.tv_goodsColor.setText(info.goodsSpec);

                }
                // Hands goodsUrl and the row's image view to the shared ImageLoaderManager, along
                // with a drawable resource.
                ImageLoaderManager.getInstance(mContent).displayImage(info.goodsUrl, viewHolder.iv_goodsimage, R.mipmap.reservations_house);

                // The comparison starts from the resource string, so a null returnStatus simply
                // counts as not finished. Example: a finished entry with refundPrice "25.00" shows
                // "¥25.00". Any other status hides both refund views.
                if (mContent.getString(R.string.apply_return_goods_finish).equals(info.returnStatus)) {
                    viewHolder.tv_orderRefund.setVisibility(View.VISIBLE);
                    viewHolder.tv_orderRefundMoney.setVisibility(View.VISIBLE);
                    viewHolder.tv_orderRefundMoney.setText("¥" + info.refundPrice);
                } else {
                    viewHolder.tv_orderRefund.setVisibility(View.GONE);
                    viewHolder.tv_orderRefundMoney.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the six row views found at inflation so getView skips findViewById on reuse.
     */
    private class ViewHolder0 {
        public TextView tv_orderstate;
        public TextView tv_orderRefund;
        public TextView tv_orderRefundMoney;
        public TextView tv_goodsName;
        public TextView tv_goodsColor;
        public ImageViewWithBorder iv_goodsimage;


    }

    /**
     * Inflates the other row layout and tags it with an empty ViewHolder1. It returns the view
     * without filling any data.
     */
    private View intiType1(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder1();
            convertView = View.inflate(mContent, R.layout.order_fragment_refund_jiazhuang, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder1) convertView.getTag();
        }


        return convertView;
    }

    private class ViewHolder1 {

    }
}
