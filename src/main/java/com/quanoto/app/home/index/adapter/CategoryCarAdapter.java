/*
 * Shows the child entries of one category, each as a name plus a logo image. setData swaps in the
 * child list and triggers a refresh. getView reuses row views through a holder kept in the tag. It
 * sets the name and passes the row's logo value to the image loader for that row's image view.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.CategoryBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

public class CategoryCarAdapter extends BaseAdapter {
    private Context context;

    public CategoryCarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setData runs, and getCount treats null as zero rows.
     */
    private List<CategoryBean.ChildListBean> categoryChildList;

    public void setData(List<CategoryBean.ChildListBean> categoryBeanList) {
        this.categoryChildList = categoryBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == categoryChildList ? 0 : categoryChildList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryChildList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrandsonViewHolder vh;
        // Both view lookups run once per inflated row. Recycled rows get their views from the
        // holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.category_car_child_item, null);
            vh = new GrandsonViewHolder();
            vh.tvGrandson = (TextView) convertView.findViewById(R.id.tv_grandson);
            vh.ivGrandson = (ImageView) convertView.findViewById(R.id.iv_grandson);
            convertView.setTag(vh);
        } else {
            vh = (GrandsonViewHolder) convertView.getTag();
        }
        vh.tvGrandson.setText(categoryChildList.get(position).className);
        // Runs on every bind, because a recycled image view must be given the current row's logo
        // instead of keeping the old one.
        ImageLoaderManager.getInstance(context).displayImage(categoryChildList.get(position).logo, vh.ivGrandson);
        return convertView;
    }

    /**
     * Caches one row's text and image views, so rebinding a recycled row skips findViewById.
     */
    private class GrandsonViewHolder {
        /**
         * 二级分类名称
         */
        TextView tvGrandson;
        /**
         * 二级分类图片
         */
        ImageView ivGrandson;

    }
}
