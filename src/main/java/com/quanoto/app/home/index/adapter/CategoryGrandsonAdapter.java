/*
 * Feeds a grid with one category child's grandchildren, one cell per entry showing its name and a
 * logo drawn with rounded corners. setData keeps the caller's list reference and refreshes. The
 * count is 0 while no list has been set.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class CategoryGrandsonAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean.ChildListBean.GrandsonListBean> grandsonList;

    public CategoryGrandsonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CategoryBean.ChildListBean.GrandsonListBean> categoryBeanList) {
        this.grandsonList = categoryBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return grandsonList == null ? 0 : grandsonList.size();
    }

    @Override
    public Object getItem(int position) {
        return grandsonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrandsonViewHolder vh;
        // A single cell layout is used, so any recycled view carries a GrandsonViewHolder tag and
        // can be reused directly.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.category_grandson_item, null);
            vh = new GrandsonViewHolder();
            vh.tvGrandson = (TextView) convertView.findViewById(R.id.tv_grandson);
            vh.ivGrandson = (ImageView) convertView.findViewById(R.id.iv_grandson);
            convertView.setTag(vh);
        } else {
            vh = (GrandsonViewHolder) convertView.getTag();
        }
        vh.tvGrandson.setText(grandsonList.get(position).className);
        // A new options object is built for every cell bind.
        ImageLoaderManager.getInstance(context).displayImage(grandsonList.get(position).logo, vh.ivGrandson, getImageLoaderRoundOptions());

        return convertView;
    }

    private class GrandsonViewHolder {
        TextView tvGrandson;
        ImageView ivGrandson;
    }

    /**
     * 获取图片加载的设置
     *
     * @return 获取图片加载的方式
     */
    private DisplayImageOptions getImageLoaderRoundOptions() {
        // Empty or failed image URIs show image_default. Corners are rounded with radius 20, and
        // images are cached on disk but not in memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_default)
                .showImageOnFail(R.drawable.image_default)
                .displayer(new RoundedBitmapDisplayer(20))
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        return options;
    }
}
