/*
 * Builds the settle page list with one row per store: the store name, that store's goods and an
 * editable message to the seller. Messages are kept in reMark, keyed by store id and held outside
 * the recycled views, so they survive scrolling and later setGoodsInfo calls. Each bind rebuilds
 * the row's goods through a fresh SettleMentGoodsAadpter.
 */
package com.quanoto.app.home.shoppingcart.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.shoppingcart.bean.SettleMentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结算页按店铺分组的列表：店铺名、商品、给卖家的留言
 */
public class SettleMentAdapter extends BaseAdapter {

    private Context mContext;
    private List<SettleMentBean.Store> storeList;
    /**
     * 留言，key为店铺id
     */
    private Map<String, String> reMark = new HashMap<>();

    public SettleMentAdapter(Context context) {
        mContext = context;
    }

    public void setGoodsInfo(List<SettleMentBean.Store> storeList) {
        this.storeList = storeList;
        notifyDataSetChanged();
    }

    /**
     * Returns the map itself, not a copy, so it also reflects edits made after the call.
     */
    public Map<String, String> getReMark() {
        return reMark;
    }

    @Override
    public int getCount() {
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public SettleMentBean.Store getItem(int position) {
        return storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.shoppingcart_settle_store_item, null);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.ll_store_goods = (LinearLayout) convertView.findViewById(R.id.ll_store_goods);
            holder.et_store_remark = (EditText) convertView.findViewById(R.id.et_store_remark);
            // One watcher per holder, added only when the row is first inflated; it finds the
            // current store through the EditText's tag because the holder is reused for other
            // stores.
            holder.et_store_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 标签为当前行的店铺id
                    String storeId = (String) holder.et_store_remark.getTag();
                    // A null tag means the text is being set during a rebind, so the change is not
                    // recorded.
                    if (storeId == null) {
                        return;
                    }
                    // Text is stored trimmed, and blank text removes the entry; "  hi " for store
                    // s1 stores "hi", and clearing the field drops s1.
                    if (s.toString().trim().length() > 0) {
                        reMark.put(storeId, s.toString().trim());
                    } else {
                        reMark.remove(storeId);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettleMentBean.Store store = getItem(position);
        holder.tv_store_name.setText(store.storeName);

        // 店铺内的商品
        SettleMentGoodsAadpter goodsAadpter = new SettleMentGoodsAadpter(mContext);
        // Goods views are built with a null convertView, so every bind inflates all of the store's
        // goods anew after removeAllViews clears the old ones.
        goodsAadpter.setGoodList(store.goodsVOList);
        holder.ll_store_goods.removeAllViews();
        for (int i = 0; i < goodsAadpter.getCount(); i++) {
            holder.ll_store_goods.addView(goodsAadpter.getView(i, null, holder.ll_store_goods));
        }

        // 先清空标签，避免回填留言时写到别的店铺
        holder.et_store_remark.setTag(null);
        String remark = reMark.get(store.storeId);
        holder.et_store_remark.setText(remark == null ? "" : remark);
        // Set only after setText, so the watcher records edits for this store from this point on.
        holder.et_store_remark.setTag(store.storeId);
        return convertView;
    }

    class ViewHolder {
        TextView tv_store_name;
        LinearLayout ll_store_goods;
        EditText et_store_remark;
    }
}
