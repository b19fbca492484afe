/*
 * Shows search results either as list rows or as grid cells from the same data, and switches
 * layout through setmCurrentMode. Each layout has its own view type, so the recycler never hands a
 * view built for one layout to the other. setData appends pages and clearData empties them. Each
 * bind picks a photo, adds the currency symbol to prices, and shows the original price and sales
 * count only when they add information.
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
import com.quanoto.app.home.appliances.bean.GoodsInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果：同一份数据按列表(1)或宫格(2)显示
 */
public class GoodsListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsInfo.data> mList = new ArrayList<>();
    /**
     * 1 列表, 2 宫格
     */
    private int mCurrentMode = 2;

    public GoodsListAdapter(Context context) {
        mContext = context;
    }

    public int getmCurrentMode() {
        return mCurrentMode;
    }

    public void setmCurrentMode(int mode) {
        // When the mode changes the view type changes too, so the refresh rebinds every row with
        // freshly inflated views of the new layout.
        mCurrentMode = mode;
        notifyDataSetChanged();
    }

    /**
     * 追加一页商品
     *
     * @param busiType 业态，由页面自己处理
     */
    public void setData(List<GoodsInfo.data> list, int busiType) {
        if (list != null) {
            mList.addAll(list);
        }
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at a time: 0 in list mode, 1 otherwise. getViewTypeCount returns
        // 2 to cover both values, and views recycled under the old type are not offered to getView
        // for the new one.
        return mCurrentMode == 1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is chosen from the current mode at inflation, so both layouts must
            // contain all five view ids looked up below.
            convertView = View.inflate(mContext, mCurrentMode == 1 ? R.layout.appliances_goods_list_item : R.layout.appliances_goods_grid_item, null);
            holder.iv_goods_image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tv_goods_original_price = (TextView) convertView.findViewById(R.id.tv_goods_original_price);
            holder.tv_goods_salenum = (TextView) convertView.findViewById(R.id.tv_goods_salenum);
            // Set once on the paint at inflation; the flag stays through reuse.
            holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsInfo.data info = mList.get(position);
        // 商品图片
        String photo = TextUtils.isEmpty(info.goodsMainPhotoPath) ? info.goodsPhotosPath : info.goodsMainPhotoPath;
        if (!TextUtils.isEmpty(photo)) {
            ImageLoaderManager.getInstance(mContext).displayImage(photo, holder.iv_goods_image);
        }
        holder.tv_goods_name.setText(info.goodsName);
        // The original price below is compared to this one by string equality, so "99" and "99.00"
        // count as different and both are shown.
        holder.tv_goods_price.setText(mContext.getString(R.string.rmb_symbols) + info.skuSellPrice);
        // 原价与现价相同时不显示
        if (TextUtils.isEmpty(info.skuOriginalPrice) || info.skuOriginalPrice.equals(info.skuSellPrice)) {
            holder.tv_goods_original_price.setVisibility(View.GONE);
        } else {
            holder.tv_goods_original_price.setVisibility(View.VISIBLE);
            holder.tv_goods_original_price.setText(mContext.getString(R.string.rmb_symbols) + info.skuOriginalPrice);
        }
        // A null or empty sales count hides the view; otherwise the count is inserted as the
        // argument of the goods_salenum string.
        if (TextUtils.isEmpty(info.goodsSalenum)) {
            holder.tv_goods_salenum.setVisibility(View.GONE);
        } else {
            holder.tv_goods_salenum.setVisibility(View.VISIBLE);
            holder.tv_goods_salenum.setText(mContext.getString(R.string.goods_salenum, info.goodsSalenum));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goods_image;
        TextView tv_goods_name;
        TextView tv_goods_price;
        TextView tv_goods_original_price;
        TextView tv_goods_salenum;
    }
}
