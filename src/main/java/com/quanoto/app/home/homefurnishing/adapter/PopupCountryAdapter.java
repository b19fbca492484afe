/*
 * Binds a list of ProvinceCityDistrict.Area items to the shared popup-row logic, showing each
 * item's name. Unlike the business-area adapter, it lets the list be swapped after construction.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;

import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;

import java.util.List;

/**
 * 区域筛选弹出菜单的区县列表
 */
public class PopupCountryAdapter extends PopupListAdapter<ProvinceCityDistrict.Area> {

    public PopupCountryAdapter(Context context, int resource, List<ProvinceCityDistrict.Area> data, int normalBg, int pressBg) {
        super(context, resource, data, normalBg, pressBg);
    }

    public void setData(List<ProvinceCityDistrict.Area> data) {
        // Writes the package-visible field of PopupListAdapter directly, then notifies so rows
        // rebuild; the selected index is kept.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    String getName(ProvinceCityDistrict.Area item) {
        return item.name;
    }
}
