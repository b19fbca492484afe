/*
 * Reuses the appliance category adapter for housekeeping, swapping in its own row layout, view ids
 * and grid adapter.
 */
package com.quanoto.app.home.housekeeping.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.adapter.AppliancesTypeAdapter;
import com.quanoto.app.home.appliances.bean.TypeChildInfo;

import java.util.List;

/**
 * 家政服务 二级class的数据 适配类：每行一个分类名和它的三级分类宫格
 */
public class HouseKeepingTypeAdapter extends AppliancesTypeAdapter {

    public HouseKeepingTypeAdapter(Context context, int type) {
        super(context, type);
        // Set after super so these values replace whatever the parent constructor assigned.
        layout = R.layout.housekeeping_type_list_item;
        nameId = R.id.tv_housekeeping_type_name;
        gridId = R.id.gv_housekeeping_type_child;
    }

    @Override
    protected BaseAdapter newGridAdapter() {
        return new HouseKeepingTypeGridAdapter(mContext, type);
    }

    /**
     * The cast assumes gridAdapter came from newGridAdapter; any other adapter type throws
     * ClassCastException.
     */
    @Override
    protected void setGridData(BaseAdapter gridAdapter, List<TypeChildInfo> childs) {
        ((HouseKeepingTypeGridAdapter) gridAdapter).setData(childs);
    }
}
