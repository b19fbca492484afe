/*
 * Lists the goods that could not be bought when an order was submitted, showing the photo, name
 * and spec of each CreateOrderBean.ErrorGoods. setErrorList only swaps the list reference, so the
 * caller must call notifyDataSetChanged afterwards; a null list shows no rows. The adapter keeps
 * no Context field and takes one from the parent view when it inflates rows and loads images.
 */
package com.quanoto.app.home.shoppingcart.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.shoppingcart.bean.CreateOrderBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 提交订单时无法购买的商品
 */
public class ErrorGoodAdapter extends BaseAdapter {

    private List<CreateOrderBean.ErrorGoods> errorList;

    public void setErrorList(List<CreateOrderBean.ErrorGoods> errorList) {
        this.errorList = errorList;
    }

    @Override
    public int getCount() {
        return errorList == null ? 0 : errorList.size();
    }

    @Override
    public CreateOrderBean.ErrorGoods getItem(int position) {
        return errorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.shoppingcart_error_goods_item, null);
        }
        CreateOrderBean.ErrorGoods goods = getItem(position);
        // Views are looked up on every bind because this adapter keeps no view holder.
        ImageView iv_goods_image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
        if (!TextUtils.isEmpty(goods.goodsMainPhoto)) {
            ImageLoaderManager.getInstance(parent.getContext()).displayImage(goods.goodsMainPhoto, iv_goods_image);
        }
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.goodsName);
        ((TextView) convertView.findViewById(R.id.tv_goods_spec)).setText(goods.goodSpec);
        return convertView;
    }
}
