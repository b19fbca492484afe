/*
 * Renders single goods rows for the settle page: image, name, spec, price and quantity.
 * SettleMentAdapter uses it only as a view factory, calling getView with a null convertView for
 * each goods of a store; used directly in a ListView, rows get the usual holder recycling.
 * setGoodList replaces the list and redraws, and a null list gives zero rows.
 */
package com.quanoto.app.home.shoppingcart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.shoppingcart.bean.SettleMentBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.Utils;

import java.util.List;

/**
 * 结算页商品列表（店铺内商品、失效商品）
 */
public class SettleMentGoodsAadpter extends BaseAdapter {

    private Context mContext;
    private List<SettleMentBean.Goods> goodList;

    public SettleMentGoodsAadpter(Context context) {
        mContext = context;
    }

    public void setGoodList(List<SettleMentBean.Goods> goodList) {
        this.goodList = goodList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodList == null ? 0 : goodList.size();
    }

    @Override
    public SettleMentBean.Goods getItem(int position) {
        return goodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores a ViewHolder as its tag; recycled rows read it back instead of looking
        // up views again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.shoppingcart_settle_goods_item, null);
            holder.iv_goods_image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_spec = (TextView) convertView.findViewById(R.id.tv_goods_spec);
            holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tv_goods_count = (TextView) convertView.findViewById(R.id.tv_goods_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettleMentBean.Goods goods = getItem(position);
        // 商品图片
        if (!TextUtils.isEmpty(goods.goodsMainPhoto)) {
            // The loader is called only when a photo URL is present.
            ImageLoaderManager.getInstance(mContext).displayImage(goods.goodsMainPhoto, holder.iv_goods_image);
        }
        holder.tv_goods_name.setText(goods.goodsName);
        holder.tv_goods_spec.setText(goods.goodSpec);
        // The price text from the data is shown as is after the currency symbol, without the
        // two-decimal formatting the cart total uses.
        holder.tv_goods_price.setText(mContext.getString(R.string.rmb_symbols) + goods.goodsPrice);
        // The quantity is a double, so it goes through Utils.doubleTrans before the "×" prefix is
        // added.
        holder.tv_goods_count.setText("×" + Utils.doubleTrans(goods.count));
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goods_image;
        TextView tv_goods_name;
        TextView tv_goods_spec;
        TextView tv_goods_price;
        TextView tv_goods_count;
    }
}
