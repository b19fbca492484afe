/*
 * Lists a goods item's specification pairs, showing each entry's name and value in one row.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.magicdetials.GoodsFormInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情底部的规格参数列表：规格名称、规格值
 */
public class GoodsFormAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsFormInfo> mList = new ArrayList<>();

    public GoodsFormAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GoodsFormInfo> list) {
        // Keeps the caller's list reference without copying. Null is allowed and shows nothing.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
            // Only new rows are inflated; both texts are set on every bind, so recycled rows show
            // the current pair.
            convertView = View.inflate(mContext, R.layout.appliances_goods_form_item, null);
        }
        GoodsFormInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_form_name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.tv_form_value)).setText(info.val);
        return convertView;
    }
}
