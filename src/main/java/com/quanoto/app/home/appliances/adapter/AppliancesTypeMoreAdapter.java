/*
 * Shows a list of goods with image, name, sell price and an optional struck-through original
 * price. The sales count view in the row layout is always hidden. setData appends to the current
 * list and clearData empties it. Views are looked up again on every bind instead of being cached
 * in a holder.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.GoodsInnerInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动商品（更多）列表
 */
public class AppliancesTypeMoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsInnerInfo> mList = new ArrayList<>();

    public AppliancesTypeMoreAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GoodsInnerInfo> list) {
        // Appends without a null check, so the list passed in must not be null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.appliances_goods_list_item, null);
            TextView original = (TextView) convertView.findViewById(R.id.tv_goods_original_price);
            // The strike-through flag lives on the view's paint, so setting it once at inflation
            // covers every later reuse of this row.
            original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        GoodsInnerInfo info = mList.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
        // Prefers the main photo and falls back to goodsPhotosPath when it is empty. If both are
        // empty, no image is requested.
        String photo = TextUtils.isEmpty(info.goodsMainPhotoPath) ? info.goodsPhotosPath : info.goodsMainPhotoPath;
        if (!TextUtils.isEmpty(photo)) {
            ImageLoaderManager.getInstance(mContext).displayImage(photo, image);
        }
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(info.goodsName);
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(mContext.getString(R.string.rmb_symbols) + info.skuSellPrice);
        TextView original = (TextView) convertView.findViewById(R.id.tv_goods_original_price);
        // Prices are compared as strings: the original price is hidden when it is missing or
        // identical to the sell price. For example, "99" and "99" hide it, while "99" and "99.00"
        // still show it.
        if (TextUtils.isEmpty(info.skuOriginalPrice) || info.skuOriginalPrice.equals(info.skuSellPrice)) {
            original.setVisibility(View.GONE);
        } else {
            original.setVisibility(View.VISIBLE);
            original.setText(mContext.getString(R.string.rmb_symbols) + info.skuOriginalPrice);
        }
        convertView.findViewById(R.id.tv_goods_salenum).setVisibility(View.GONE);
        return convertView;
    }
}
