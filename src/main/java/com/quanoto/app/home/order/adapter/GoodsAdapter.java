/*
 * Turns the product list of one order into list rows, using one of two row layouts picked by a
 * single adapter-wide type. getView routes each row to one of two builders by that type. Each
 * builder reuses a recycled row through the holder stored in its tag, then fills in the image,
 * name, spec, price and count. The second layout also shows the order's creation time. update
 * swaps the order, type and industry values, then asks the list to redraw.
 */
package com.quanoto.app.home.order.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.bean.OrderListData;
import com.quanoto.app.home.order.bean.ProductBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.ImageViewWithBorder;

public class GoodsAdapter extends BaseAdapter {

    private Activity mContent;
    private OrderListData orderInfo;
    /**
     * Only 0 and 1 select a layout in getView; every row uses the same value.
     */
    private int type = 0;//0：普通  1：家居
    private int industryId = 0;//业态

    public GoodsAdapter(Activity content, OrderListData orderInfo,int type,int industryId) {
        mContent = content;
        this.orderInfo = orderInfo;
        this.type = type;
        this.industryId = industryId;
    }

    /**
     * Replaces all three values before notifying, so the list re-reads getCount and rebuilds each
     * row with the new type.
     */
    public void update(OrderListData orderInfo,int type,int industryId) {
        this.orderInfo = orderInfo;
        this.type = type;
        this.industryId = industryId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 when the order or its list is null, so getView is never asked for rows then;
        // this is why the builders read productList without null checks.
        return orderInfo != null && orderInfo.productList != null ? orderInfo.productList.size() : 0;
    }

    @Override
    public ProductBean getItem(int position) {
        // Null under the same conditions as getCount; a position outside the list throws from
        // List.get.
        return orderInfo != null && orderInfo.productList != null ? orderInfo.productList.get(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        // Two recycle pools keep plain rows and home rows apart, so a recycled view always has the
        // holder class its builder casts to.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Dispatches on the shared type; values other than 0 or 1 fall to default and no row is
        // built.
        switch (getItemViewType(position)) {
            case 0:
                convertView = initViewHolder(position, convertView, parent);
                break;
            case 1:
                convertView = initViewHolder1(position, convertView, parent);
                break;
            default:
                break;
        }
        return convertView;
    }

    private View initViewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row: inflate, look up the children once and keep them
        // in the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContent, R.layout.order_fragment_goods, null);
            holder.iv_goodsimage = (ImageViewWithBorder) convertView.findViewById(R.id.iv_goodsimage);
            holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.tv_goodsPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
            holder.tv_goodsCount = (TextView) convertView.findViewById(R.id.tv_goodsCount);
            holder.tv_goodSpec = (TextView) convertView.findViewById(R.id.tv_goodSpec);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If the entry is null, the recycled row keeps whatever the previous item showed.
        ProductBean info = orderInfo.productList.get(position);
        if (info != null) {
            // 商品缩略图
            if (!TextUtils.isEmpty(info.goodsMainPhoto)) {
                ImageLoaderManager.getInstance(mContent).displayImage(info.goodsMainPhoto, holder.iv_goodsimage);
            }
            // 商品名称
            holder.tv_goodsName.setText(info.goodsName);
            // 商品规格
            holder.tv_goodSpec.setText(info.goodSpec);
            // 商品价钱
            try {

                // For example, storePrice "12.5" shows as "¥ 12.50"; a null or non-numeric value
                // throws, the exception is swallowed and the price text is left unchanged.
                holder.tv_goodsPrice.setText("¥ " + String.format("%.2f", Double.parseDouble(info.storePrice)));
            } catch (Exception e) {

            }
            // 商品数量
            holder.tv_goodsCount.setText("×" + info.count);
        }

        return convertView;
    }

    //家居 家摩坊
    private View initViewHolder1(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder = null;
        if (convertView == null) {
            holder = new ViewHolder1();
            convertView = View.inflate(mContent, R.layout.order_fragment_orderall_itemjiaju, null);
            holder.iv_goodsimage = (ImageViewWithBorder) convertView.findViewById(R.id.iv_goodsimage);
            holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_goodsPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
            holder.tv_goodsCount = (TextView) convertView.findViewById(R.id.tv_goodsCount);
            holder.tv_lookatjiamofang = (TextView) convertView.findViewById(R.id.tv_lookatjiamofang);
            holder.tv_goodSpec = (TextView) convertView.findViewById(R.id.tv_goodSpec);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }

        ProductBean info = orderInfo.productList.get(position);
        if (info != null) {
            // 商品缩略图
            if (!TextUtils.isEmpty(info.goodsMainPhoto)) {
                ImageLoaderManager.getInstance(mContent).displayImage(info.goodsMainPhoto, holder.iv_goodsimage);
            }
            // 商品名称
            holder.tv_goodsName.setText(info.goodsName);
            // 订单时间
            holder.tv_time.setText(Utils.timeStamp2Date(""+orderInfo.createAt,null));
            // 商品规格
            holder.tv_goodSpec.setText(info.goodSpec);
            // 商品价钱
            try {

                holder.tv_goodsPrice.setText("¥ " + String.format("%.2f", Double.parseDouble(info.storePrice)));
            } catch (Exception e) {

            }
            // 商品数量
            holder.tv_goodsCount.setText("×" + info.count);
        }

        return convertView;
    }

    /**
     * Holder for the plain layout, kept in the row's tag.
     */
    private class ViewHolder {
        public ImageViewWithBorder iv_goodsimage;
        public TextView tv_goodsName; //商品名称
        public TextView tv_goodsPrice; //商品价钱 ¥
        public TextView tv_goodsCount; //商品数量 ×
        public TextView tv_goodSpec; //商品规格
    }

    /**
     * Holder for the home layout, adding the time view and one more text view.
     */
    private class ViewHolder1 {
        ImageViewWithBorder iv_goodsimage;
        TextView tv_goodsName;
        TextView tv_time;
        TextView tv_goodsPrice;
        TextView tv_goodsCount;
        TextView tv_goodSpec;
        TextView tv_lookatjiamofang;
    }
}
