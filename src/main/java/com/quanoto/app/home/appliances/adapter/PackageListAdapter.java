/*
 * Shows packages where each row switches between two views. Collapsed shows one price and a grid
 * of cover images; expanded shows a price breakdown, buy and add-to-cart buttons, and a full goods
 * list. The expand flag lives on each PackageInfo, so the state survives row reuse. The row's
 * toggle icon flips that flag and redraws the whole list. addViewToContainer fills either the
 * expanded goods container or the collapsed grid. User actions leave only through PackageCallback:
 * buy passes 1, add to cart 2, and a tap on a single goods item 0.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.PackageInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoGridView;

import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends BaseAdapter {
    public Context mContext;
    List<PackageInfo> mList = new ArrayList<>();
    /**
     * Receives every buy, add-to-cart and goods tap from the rows. The listeners call it directly,
     * so it must be non-null.
     */
    PackageCallback mPackageCallback;
    public PackageListAdapter(Context context,PackageCallback callback) {
        this.mContext = context;
        this.mPackageCallback = callback;
    }

    /**
     * Stores the caller's list itself and redraws; a null list fails at the next getCount.
     */
    public void setData(List<PackageInfo> list) {
        mList = list;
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

    /**
     * Returns the BaseAdapter default of one type, so every row uses one layout and any row view
     * can be reused for any package.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.appliance_package_list_item_one, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // Empties the expanded goods container on reuse, since addViewToContainer only appends
            // to it.
            viewHolder.container.removeAllViews();
        }
        final PackageInfo info = (PackageInfo) getItem(position);

        // Expanded: the single price is hidden and replaced by the activity price and a
        // struck-through original price, computed as activity price plus saved price. For example,
        // an activity price of 899 and a saving of 100 show 999 as the original.
        if (info.isExpand) {

            viewHolder.ll_btom.setVisibility(View.VISIBLE);
            viewHolder.packagePrice.setVisibility(View.GONE);
            viewHolder.tv_pg_pricce.setText("" + info.activityPrice);
            viewHolder.tv_original.setText("\u00a5" + (info.activityPrice + info.savePrice));
            viewHolder.tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.expandOrclose.setImageResource(R.mipmap.icon_drop_up);

            // Type 0 builds the goods list into the container; the grid is hidden just below.
            if(info.goodsList.size()!=0){
                addViewToContainer(0, viewHolder,info);
            }
            viewHolder.mGridView.setVisibility(View.GONE);
            viewHolder.container.setVisibility(View.VISIBLE);

            // The package is read back from the tag in the listener, so the callback gets the
            // package the row shows at click time.
            viewHolder.buy.setTag(info);
            viewHolder.buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackageInfo pi = (PackageInfo) v.getTag();
                    mPackageCallback.packageInfoCallBack(pi,1);//购买
                }
            });
            //添加进购物车
            viewHolder.add_cart.setTag(info);
            viewHolder.add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackageInfo pi = (PackageInfo) v.getTag();
                    mPackageCallback.packageInfoCallBack(pi,2);
                }
            });
        } else {
            // Collapsed: only the activity price with a currency sign shows, and the goods appear
            // as covers in the grid.
            viewHolder.ll_btom.setVisibility(View.GONE);
            viewHolder.packagePrice.setVisibility(View.VISIBLE);
            viewHolder.packagePrice.setText("\u00a5" + info.activityPrice);

            viewHolder.expandOrclose.setImageResource(R.mipmap.icon_drop_down);

            // Type 1 gives the grid a new adapter for this package on every bind.
            if(info.goodsList.size()!=0){
                addViewToContainer(1,viewHolder,info);
            }
            viewHolder.mGridView.setVisibility(View.VISIBLE);
            viewHolder.container.setVisibility(View.GONE);

        }

        // Only positions 0 to 4 get a title.
        if (position == 0) {
            viewHolder.packageSort.setText("套餐一");
        } else if (position == 1) {
            viewHolder.packageSort.setText("套餐二");
        } else if (position == 2) {
            viewHolder.packageSort.setText("套餐三");
        } else if (position == 3) {
            viewHolder.packageSort.setText("套餐四");
        } else if (position == 4) {
            viewHolder.packageSort.setText("套餐五");
        }

        // The listener captures this row's package and is set again on every bind, so a reused row
        // toggles the package it now shows. notifyDataSetChanged then redraws every row from the
        // flipped flag.
        viewHolder.expandOrclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//展开或者收起
                if (info.isExpand) {//设置标识
                    info.isExpand = false;
                } else {
                    info.isExpand = true;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Type 0 inflates one view per goods item into the container with cover, name and brand, and a
     * tap passes that item to packageClickCallBack with 0. Any other type sets a MyGridAdapter on
     * the grid. Items with an empty picture address fall back to a fixed image.
     */
    private void addViewToContainer(int type, ViewHolder holder, PackageInfo info) {

        if (type == 0) {
            for (int i = 0; i < info.goodsList.size(); i++) {
                final PackageInfo.PackageGoodsInfo gpp = info.goodsList.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.appliance_package_list_item_two, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.cover);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView tag = (TextView) view.findViewById(R.id.tag);
                if (!TextUtils.isEmpty(gpp.picUrl)) {
                    ImageLoaderManager.getInstance(mContext).displayImage(gpp.picUrl, imageView);
                } else {
                    ImageLoaderManager.getInstance(mContext).displayImage("http://img.sootuu.com/Exchange/201003moxing/02/3/9/sootuu_20100339.jpg", imageView);
                }
                view.setTag(gpp);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageInfo.PackageGoodsInfo pi = (PackageInfo.PackageGoodsInfo) v.getTag();
                        mPackageCallback.packageClickCallBack(pi,0);
                    }
                });
                name.setText(gpp.skuName);
                tag.setText(gpp.brandName);
                holder.container.addView(view);
            }
        } else {
            MyGridAdapter myGridAdapter = new MyGridAdapter(info);
            holder.mGridView.setAdapter(myGridAdapter);
            // The tag holds the package, so the item listener reads it at click time. It maps the
            // grid position straight into goodsList, matching MyGridAdapter's one cell per item.
            holder.mGridView.setTag(info);
            holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PackageInfo gp = (PackageInfo) holder.mGridView.getTag();
                    mPackageCallback.packageClickCallBack(gp.goodsList.get(position),0);
                }
            });
        }

    }

    /**
     * Implemented by the host to act on row events; this adapter calls packageClickCallBack only
     * with type 0.
     */
    public interface PackageCallback{
        /**
         * @param info--套餐包
         * @param type--1 立即购买 2加入购物车
         */
        void packageInfoCallBack(PackageInfo info, int type);

        /**
         * 点击套餐中的单品
         */
        void packageClickCallBack(PackageInfo.PackageGoodsInfo goodsInfo, int type);
    }
    /**
     * Finds all row views once per inflated row; the fields stay fixed while the row is reused for
     * other packages.
     */
    public class ViewHolder {
        View view;
        TextView packageSort;
        TextView packagePrice;//套餐总价
        TextView tv_pg_pricce; //套餐活动价
        TextView tv_original; // 老的价格
        TextView buy;//购买
        TextView add_cart;//加入购物车
        ImageView expandOrclose;
        AutoGridView mGridView;
        LinearLayout ll_btom;
        LinearLayout container;

        public ViewHolder(View view) {
            this.view = view;
            packageSort = (TextView) view.findViewById(R.id.tv_sort);
            packagePrice = (TextView) view.findViewById(R.id.tv_price_activity);
            tv_pg_pricce = (TextView) view.findViewById(R.id.tv_pg_price);
            tv_original = (TextView) view.findViewById(R.id.tv_original);
            buy = (TextView) view.findViewById(R.id.tv_buy);
            add_cart = (TextView) view.findViewById(R.id.tv_add_cart);
            expandOrclose = (ImageView) view.findViewById(R.id.im_expand);
            ll_btom = (LinearLayout) view.findViewById(R.id.ll_btom);
            container = (LinearLayout) view.findViewById(R.id.container);
            mGridView = (AutoGridView) view.findViewById(R.id.gridView);
        }
    }

    /**
     * One cell per goods item showing only its cover. It reads goodsList at draw time, so changes
     * to the package appear on the next redraw.
     */
    public class MyGridAdapter extends BaseAdapter {

        PackageInfo info;

        public MyGridAdapter(PackageInfo info) {
            this.info = info;
        }

        @Override
        public int getCount() {
            return info.goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return info.goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ImageView cover;
            // The cover ImageView itself is the tag, so a reused cell skips the lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.appliance_package_list_item_three, null);
                cover = (ImageView) convertView.findViewById(R.id.cover);
                convertView.setTag(cover);
            } else {
                cover = (ImageView) convertView.getTag();
            }
            String imgurl = info.goodsList.get(position).picUrl;
            // A null or empty picture address falls back to a fixed image.
            if (!TextUtils.isEmpty(imgurl)) {
                ImageLoaderManager.getInstance(mContext).displayImage(imgurl, cover);
            } else {
                ImageLoaderManager.getInstance(mContext).displayImage("http://img.sootuu.com/Exchange/201003moxing/02/3/9/sootuu_20100339.jpg", cover);
            }

            return convertView;
        }


    }
}
