/*
 * Feeds a grid with one comment's photos and loads each thumbnail by path. Tapping any cell opens
 * a full-screen viewer whose paths come from the comment itself.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.CommentInfo;
import com.quanoto.app.home.appliances.bean.CommentPhoto;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.PreImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论中的图片宫格，点击图片全屏浏览该条评论的所有图片
 */
public class AppliancesCommentGridAdapter extends BaseAdapter {

    private Context context;
    private List<CommentPhoto> photos;
    private CommentInfo comment;

    public AppliancesCommentGridAdapter(Context context, List<CommentPhoto> photos, CommentInfo comment) {
        this.context = context;
        this.photos = photos;
        this.comment = comment;
    }

    @Override
    public int getCount() {
        // A null photo list shows an empty grid, and getItem is never reached because the count is
        // 0.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is recycled. The image and click listener are set
            // on every call, so a recycled cell shows the current photo.
            convertView = View.inflate(context, R.layout.appliances_comment_picture_item, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_comment_picture);
        ImageLoaderManager.getInstance(context).displayImage(photos.get(position).path, image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> paths = new ArrayList<>();
                // Paths are read from comment.evaluatePhotoList, not from the photos list this
                // grid shows, and are collected when the tap happens.
                for (CommentPhoto photo : comment.evaluatePhotoList) {
                    paths.add(photo.path);
                }
                new PreImageUtils().showImages(context, paths);
            }
        });
        return convertView;
    }
}
