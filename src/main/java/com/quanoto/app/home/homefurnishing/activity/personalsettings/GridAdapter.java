/*
 * Shows the feedback photos as fixed 65dp square cells in a RecyclerView. It reads paths from a
 * list that the activity owns and passes in by reference. Each cell shows a local thumbnail with a
 * delete icon and an upload progress view, except the placeholder entry, which shows only an add
 * icon. Taps on either the image or the delete icon go to one OnItemClickListener, together with
 * the view, the path and the position.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.DensityUtil;
import com.quanoto.app.home.view.RectProgressView;
import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.List;

/**
 * @content 个人设置-意见反馈 ImageAdapter
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ImageViewHolder> {
    private List<String> mImagePathList;
    private LayoutInflater mLayoutInflater;
    View.OnClickListener onClickListener;
    OnItemClickListener onItemClickListener;
    Context context;
    /**
     * Cell side in pixels, converted from 65dp; it is used both for the cell size and for the
     * thumbnail decode size.
     */
    private int size = 0;

    public GridAdapter(Context context) {
        this.context = context;
        size = DensityUtil.dip2px(context, 65);
    }

    /**
     * Stores the list itself, not a copy, so the caller's later edits show up on the next notify.
     */
    public void notifyDataSetChanged(List<String> imagePathList) {
        mImagePathList = imagePathList;
        super.notifyDataSetChanged();
    }

    public void createLayoutInflater(Context context) {
        // The inflater is created on first use from the parent's context and reused after that.
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        createLayoutInflater(parent.getContext());
        return new ImageViewHolder(mLayoutInflater.inflate(R.layout.item_img_with_del, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final String path = mImagePathList.get(position);
        if (FeedBackActivity.CHOOSE_FLAG.equals(path)) {
            // A list size equal to SpanCount means three photos plus the placeholder, so the add
            // icon turns gray to show the limit; below that it is white.
            if (mImagePathList.size() == FeedBackActivity.SpanCount)
                holder.mIvIcon.setImageResource(R.mipmap.album_ic_add_pgoto_gray);
            else
                holder.mIvIcon.setImageResource(R.mipmap.album_ic_add_photo_white);
            holder.mIvIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.img_del.setVisibility(View.GONE);
            // The placeholder has nothing to delete or upload, so both of those views are hidden.
            holder.rpv_progressView.setVisibility(View.GONE);
        } else {
            holder.mIvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.img_del.setVisibility(View.VISIBLE);
            holder.loadImage(path);
            holder.rpv_progressView.setVisibility(View.VISIBLE);
        }
        // The listener is rebuilt on every bind with this row's path and position, so the values
        // stay current after rows rebind. The field keeps only the most recent listener.
        final int position1 = position;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, path, position1);
                }
            }
        };
        holder.img_del.setOnClickListener(onClickListener);
        holder.mIvIcon.setOnClickListener(onClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns zero rows until the first list is passed in through notifyDataSetChanged(List).
        return mImagePathList == null ? 0 : mImagePathList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        ImageView img_del;
        RectProgressView rpv_progressView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Forces every cell to size by size pixels, whatever the item layout declares.
            itemView.getLayoutParams().height = size;
            itemView.getLayoutParams().width = size;
            itemView.requestLayout();
            mIvIcon = (ImageView) itemView.findViewById(R.id.imageView);
            img_del = (ImageView) itemView.findViewById(R.id.img_del);
            rpv_progressView = (RectProgressView) itemView.findViewById(R.id.rpv_progressView);
        }

        public void loadImage(String imagePath) {
            // Decodes the local image at the cell size.
            ImageLocalLoader.getInstance().loadImage(mIvIcon, imagePath, size, size);
        }
    }

    public interface OnItemClickListener {
        /**
         * The receiver tells an image tap from a delete tap by the id of the view.
         */
        void onItemClick(View view, String path, int position);
    }
}
