/*
 * Reuses NotificationAdapter's row handling for promotion messages, swapping in its own layout and
 * view ids and adding one image per row.
 */
package com.quanoto.app.home.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.chat.bean.InfoBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.List;

/**
 * 优惠促销消息列表：时间、标题、图片、内容；列表可为 null，视为空
 */
public class SaleAdapter extends NotificationAdapter {

    public SaleAdapter(Context context, List<InfoBean> list) {
        super(context, list);
        // These overwrite the parent's layout and ids before any getView call, so rows inflate
        // chat_sale_item.
        layout = R.layout.chat_sale_item;
        timeId = R.id.sale_time;
        titleId = R.id.sale_title;
        contentId = R.id.sale_content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent inflates or recycles the row and fills the text. Only the image is set here,
        // and it is looked up each time because the Holder does not cache it.
        convertView = super.getView(position, convertView, parent);
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.sale_image);
        ImageLoaderManager.getInstance(context).displayImage(list.get(position).imgUrl, ivImage);
        return convertView;
    }
}
