/*
 * Feeds a list of comments into a list widget, where each row shows the commenter's name, text,
 * time, portrait and a grid of photos. getView recycles rows through a ViewHolder stored as the
 * view's tag and then fills them through bindData. setData appends to the held list and notifies
 * observers, while clearData empties it without notifying.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.CommentInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class AppliancesCommentApadter extends BaseAdapter {

    /**
     * setData adds to this list rather than replacing it, so repeated calls accumulate rows until
     * clearData is called.
     */
    List<CommentInfo> data = new ArrayList<>();
    Context context;

    public AppliancesCommentApadter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements of the given list into the held one, so later changes to the caller's
     * list do not show up; a null argument throws from addAll.
     */
    public void setData(List<CommentInfo> data) {
        this.data.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * Fires no change notification, so the widget redraws only after a later notifyDataSetChanged,
     * such as the one in setData.
     */
    public void clearData() {
        this.data.clear();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag is reused, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.appliances_item_comment, null);
            viewHolder = new ViewHolder(convertView);
            // ColorDrawable(0) is fully transparent, so presses on the photo grid show no
            // selection highlight; this is set once per inflated row because the grid stays with
            // its holder.
            viewHolder.gvPicture.setSelector(new ColorDrawable(0));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentInfo test = data.get(position);
        bindData(viewHolder, test);


        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.tv_appliances_item_comment_name)
        TextView tvName;

        @Bind(R.id.tv_appliances_item_comment_content)
        TextView tvContent;


        @Bind(R.id.tv_appliances_item_comment_date)
        TextView tvDate;


        @Bind(R.id.iv_appliances_item_comment_portrait)
        CircularImageView ivPortrait;


        @Bind(R.id.gv_appliances_comment_pic)
        GridView gvPicture;

        View view;

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fields that are null leave their view untouched, so a recycled row keeps what the previous
     * comment set there; only the content text and the photo grid are explicitly reset.
     */
    public void bindData(ViewHolder viewHolder, CommentInfo test) {
        if (test.evaluateUserName != null) {
            viewHolder.tvName.setText(test.evaluateUserName);
        }

        // Both null and empty text hide the content view with GONE, so it takes no space in the
        // row.
        if (test.evaluateInfo != null && !test.evaluateInfo.equals("")) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(test.evaluateInfo);
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }

        if (test.addTime != null) {
            viewHolder.tvDate.setText(test.addTime);
        }
        if (test.headerPhotoPath != null) {
            ImageLoaderManager.getInstance().displayImage(test.headerPhotoPath, viewHolder.ivPortrait);
        }

        // The photo grid gets a fresh AppliancesCommentGridAdapter on each bind when
        // evaluatePhotos is non-empty and the parsed evaluatePhotoList exists; with no photo
        // string the adapter is cleared so a recycled row shows no old pictures.
        if (test.evaluatePhotos != null && !test.evaluatePhotos.equals("")) {
            if (test.evaluatePhotoList != null) {
                AppliancesCommentGridAdapter tempAdapter = new AppliancesCommentGridAdapter(context, test.evaluatePhotoList, test);
                viewHolder.gvPicture.setAdapter(tempAdapter);

            }
        } else {
            viewHolder.gvPicture.setAdapter(null);
        }
    }


}
