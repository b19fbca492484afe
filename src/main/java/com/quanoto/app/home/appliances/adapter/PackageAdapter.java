/*
 * Lists product packages, each row a title plus one image view per goods item in the package.
 * setData swaps in the caller's list and redraws. getView reuses the row holder from the view tag
 * and, on reuse, empties the item container before adding views again. The first goods item uses
 * one layout and each later item another. Every cover is loaded through ImageLoaderManager from a
 * fixed address in the code, not from the goods item.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.PackageInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class PackageAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Starts empty so counts work before setData; setData stores the given list itself, not a
     * copy.
     */
    List<PackageInfo> pList = new ArrayList<PackageInfo>();

    public PackageAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<PackageInfo> packageList)
    {
        this.pList = packageList;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pList.size();
    }

    @Override
    public Object getItem(int position) {
        return pList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.appliance_package_item,null);
           viewHolder.packageName  = (TextView)convertView.findViewById(R.id.package_name);

            viewHolder.container = (LinearLayout)convertView.findViewById(R.id.ll_container);
            convertView.setTag(viewHolder);


        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // Removes the views added by the previous bind; without this the container would keep
            // the earlier package's items and add more.
            viewHolder.container.removeAllViews();
        }

        PackageInfo packageInfo = (PackageInfo) getItem(position);
        // Only positions 0 to 4 get a title; later positions keep whatever text the view already
        // had.
        if(position ==0){
            viewHolder.packageName.setText("套餐一");
        }else if(position == 1){
            viewHolder.packageName.setText("套餐二");
        }else if(position == 2){
            viewHolder.packageName.setText("套餐三");
        }else if (position == 3){
            viewHolder.packageName.setText("套餐四");
        }else if (position == 4){
            viewHolder.packageName.setText("套餐五");
        }

        // Adds one child view per goods item; an empty goods list leaves the container empty.
        for (int i = 0; i < packageInfo.goodsList.size(); i++) {
            final PackageInfo.PackageGoodsInfo info = packageInfo.goodsList.get(i);
            if(i == 0){
                View view = LayoutInflater.from(mContext).inflate(R.layout.appliance_package_item_two,null);
                ImageView img1 = (ImageView)view.findViewById(R.id.pavkage_goods_cover2);
                ImageLoaderManager.getInstance(mContext).displayImage("http://img.sootuu.com/Exchange/201003moxing/02/3/9/sootuu_20100339.jpg",img1);
                viewHolder.container.addView(view);
            }else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.appliance_package_item_three,null);
                ImageView img1 = (ImageView)view.findViewById(R.id.pavkage_goods_cover3);
                ImageLoaderManager.getInstance(mContext).displayImage("http://img0.imgtn.bdimg.com/it/u=2448244457,1589232685&fm=21&gp=0.jpg",img1);
                viewHolder.container.addView(view);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        LinearLayout container;
        TextView packageName;
    }
}
