/*
 * Binds a list of ProvinceCityDistrict.BussinessArea items to the shared popup-row logic, showing
 * each item's name. The list can only be set through the constructor.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;

import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;

import java.util.List;

/**
 * 区域筛选弹出菜单的商圈（或距离）列表
 */
public class PopupDistrictAdapter extends PopupListAdapter<ProvinceCityDistrict.BussinessArea> {

    public PopupDistrictAdapter(Context context, int resource, List<ProvinceCityDistrict.BussinessArea> data, int normalBg, int pressBg) {
        super(context, resource, data, normalBg, pressBg);
    }

    @Override
    String getName(ProvinceCityDistrict.BussinessArea item) {
        return item.name;
    }
}
