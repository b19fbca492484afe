/*
 * Fills map-screen rows with a building's image, name and address from a list of NewMapHouse
 * items, reusing row views through a Holder kept in each view's tag. The image URL is
 * InterfaceMethod.TFS_SERVER_URL followed by the item's realImg, loaded through the shared
 * ImageLoaderManager instance.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.NewMapHouse;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 地图楼盘列表
 */
public class HomefurnishingMapHouseListAdapter extends BaseAdapter{

    /**
     * Read by every adapter method without a null check, so it must not be null while the list
     * view is showing.
     */
    private List<NewMapHouse> list;
    private Context context;

    public HomefurnishingMapHouseListAdapter(Context context, List<NewMapHouse> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the reference; the list view is not notified here, so the caller must trigger a
     * refresh.
     */
    public void setData(List<NewMapHouse> list){
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A Holder is created only for a freshly inflated view; recycled views bring theirs back
        // from the tag.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_map_house,null);
            holder.house_image = (ImageView) convertView.findViewById(R.id.house_image);
            holder.house_name = (TextView) convertView.findViewById(R.id.house_name);
            holder.house_price = (TextView) convertView.findViewById(R.id.house_price);
            holder.house_position = (TextView) convertView.findViewById(R.id.house_position);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // Items are read by position from the current list, so a list swapped by setData takes
        // effect on the next bind.
        NewMapHouse newMapHouse = list.get(position);
        // A null entry skips binding entirely, so that row keeps whatever a recycled view last
        // showed.
        if (newMapHouse != null){
            //图片
            ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + newMapHouse.realImg, holder.house_image);
            // Title and address are cleared when empty, so recycled rows do not keep old text;
            // the price view is never filled here.
            if (!TextUtils.isEmpty(newMapHouse.title)){
                //楼盘名称
                holder.house_name.setText(newMapHouse.title);
            } else {
                holder.house_name.setText("");
            }
            if (!TextUtils.isEmpty(newMapHouse.position)){
                //楼盘地址
                holder.house_position.setText(newMapHouse.position);
            } else {
                holder.house_position.setText("");
            }
        }

        return convertView;
    }
    /**
     * The views are looked up once for each inflated row and cached here, so getView avoids
     * repeated findViewById calls.
     */
    static class Holder{
        //楼盘图片
        public ImageView house_image;
        //楼盘名
        public TextView house_name;
        //楼盘价格
        public TextView house_price;
        //楼盘地址
        public TextView house_position;

    }


}
