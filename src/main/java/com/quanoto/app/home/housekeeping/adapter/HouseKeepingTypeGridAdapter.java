/*
 * Feeds a list of TypeChildInfo entries to a grid, where each cell shows a name and a rounded
 * image, and a tap opens either a product details screen or a classification screen. setData
 * replaces the whole list and asks the attached view to redraw. getView reuses recycled cells
 * through a ViewHolder kept in the view's tag, fills the cell in bindData, and attaches a click
 * listener that reads the entry again by position. The type given to the constructor is used only
 * when starting the classification screen. The image options are built once and shared by every
 * cell.
 */
package com.quanoto.app.home.housekeeping.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.appliances.bean.TypeChildInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 家政服务评级界面 三级class的数据 适配类
 */
public class HouseKeepingTypeGridAdapter extends BaseAdapter {

    /**
     * 三级class字段的数据 集合
     */
    List<TypeChildInfo> data;
    /**
     * 上下文对象
     */
    Context context;
    /**
     * 类型
     */
    int type;

    /**
     * Starts with an empty list, so getCount returns 0 until setData is called.
     */
    public HouseKeepingTypeGridAdapter(Context context, int type) {
        this.data = new ArrayList<TypeChildInfo>();
        this.context = context;
        this.type = type;
    }

    /**
     * 外部调用数据的方法
     * @param data
     */
    public void setData(List<TypeChildInfo> data) {
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // on the next redraw. It must not be null, because getCount calls size on it.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular entry, across
        // setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TypeChildInfo test = data.get(position);
        ViewHolder viewHolder = null;
        // A cell is inflated and given a new ViewHolder only when no recycled view is offered.
        // Otherwise the holder saved in the tag is reused, which skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.house_keeping_grid_type_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        bindData(test, viewHolder);

        // A new listener is set on every call and replaces the one left over from the cell's
        // previous position. The position it captures is the one this cell is now showing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                TypeChildInfo mTypeChildInfo = data.get(position);

                // A skipType of exactly "1" opens product details with the sku and group ids
                // turned into strings, so a skuId of 42 is sent as "42". Any other value,
                // including null, opens the classification screen with the id, url type, gc id and
                // the adapter's type.
                if (mTypeChildInfo.skipType != null && mTypeChildInfo.skipType.equals("1")) {
                    bundle.putString(Constants.Tag.String_Tag_SkuId, mTypeChildInfo.skuId + "");
                    bundle.putString(Constants.Tag.String_Tag_GroupId, mTypeChildInfo.groupId + "");
                    context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtras(bundle));
                } else {
                    bundle.putString(Constants.Tag.String_Tag, mTypeChildInfo.id);
                    bundle.putString(Constants.Tag.String_Tag_url, mTypeChildInfo.urlType);
                    bundle.putString(Constants.Tag.String_Tag_gcid, mTypeChildInfo.gcIdFromUrl);
                    bundle.putInt(Constants.Tag.Int_Tag, type);
                    context.startActivity(new Intent(context, AppliancesClassificationActivity.class).putExtras(bundle));
                }
            }
        });
        return convertView;
    }

    /**
     * item数据 绑定
     * @param test
     * @param viewHolder
     */
    public void bindData(TypeChildInfo test, ViewHolder viewHolder) {
        // A recycled cell keeps what it showed before, and each part is overwritten only when the
        // entry has a value for it. With a null showName or picUrl, the old text or image stays in
        // the cell.
        if (test.showName != null)
            viewHolder.tvName.setText(test.showName);
        if (test.picUrl != null) {
            ImageLoaderManager.getInstance(context).displayImage(test.picUrl, viewHolder.ivPic, getImageLoaderRoundOptions());
        }
    }

    private DisplayImageOptions options;
    /**
     *  UIL加载图片 圆角设置
     */
    private DisplayImageOptions getImageLoaderRoundOptions() {
        // The options are created on first use and kept in the field, so every cell uses the same
        // instance. Images get a 20 pixel corner radius and are cached on disk but not in memory.
        // The default drawable is shown for an empty URL or a failed load.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.image_default)
                    .showImageOnFail(R.drawable.image_default)
                    .displayer(new RoundedBitmapDisplayer(20)) // 设置为圆角,弧度为给定的角度值
                    .cacheInMemory(false)           // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true).build();              // 设置下载的图片是否缓存在SD卡中
        }
        return options;
    }
    /**
     *  item 的 view
     */
    class ViewHolder{
        View view;
        @Bind(R.id.tv_grandson)
        TextView tvName;
        @Bind(R.id.iv_grandson)
        ImageView ivPic;

        /**
         * ButterKnife.bind fills tvName and ivPic from this cell's view. This has to happen before
         * bindData uses them.
         */
        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
