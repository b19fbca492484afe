/*
 * Backs a photo grid for writing a comment: each entry is either an image path or the ADD_PHOTO
 * marker, and getView shows the add cell for the marker and loads the picture otherwise. The
 * adapter keeps the caller's list by reference, so the caller changes that list and then calls
 * notifyDataSetChanged. Rows are recycled, so every bind sets the visibility of both the image and
 * the add cell.
 */
package com.quanoto.app.home.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 评价的照片宫格；列表最后一项"xiangji"为添加照片的格子
 */
public class OrderImageCommentAdapter extends BaseAdapter {

    /**
     * 添加照片格子的标记
     */
    private static final String ADD_PHOTO = "xiangji";

    private Context mContext;
    private List<String> mList;

    public OrderImageCommentAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_comment_image_item, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_comment_image);
        TextView add = (TextView) convertView.findViewById(R.id.tv_comment_add);
        String path = mList.get(position);
        if (ADD_PHOTO.equals(path)) {
            image.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // 本地照片路径加上file://
            ImageLoaderManager.getInstance(mContext).displayImage(path.startsWith("http") ? path : "file://" + path, image);
        }
        return convertView;
    }
}
