package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;

import java.util.List;

/**
 * 区域筛选弹出菜单的商圈（或距离）列表，选中行用 pressBg 作背景，其余行用 normalBg；行布局的根是 TextView
 */
public class PopupDistrictAdapter extends BaseAdapter {
    private Context context;
    private int resource;
    private List<ProvinceCityDistrict.BussinessArea> data;
    private int normalBg;
    private int pressBg;
    /**
     * -1 表示没有选中行
     */
    private int pressPosition = -1;

    public PopupDistrictAdapter(Context context, int resource, List<ProvinceCityDistrict.BussinessArea> data, int normalBg, int pressBg) {
        this.context = context;
        this.resource = resource;
        this.data = data;
        this.normalBg = normalBg;
        this.pressBg = pressBg;
    }

    public void setPressPostion(int position) {
        this.pressPosition = position;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(data.get(position).name);
        textView.setBackgroundResource(position == pressPosition ? pressBg : normalBg);
        return convertView;
    }
}
