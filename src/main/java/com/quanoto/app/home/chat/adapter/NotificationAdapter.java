/*
 * Adapts a list of InfoBean messages to a ListView, showing time, title and content in each row. A
 * null list counts as empty. setData swaps the list and refreshes the view. getView reuses rows
 * through a Holder stored as the view tag. The layout and view ids are package fields, so a
 * subclass can point them at another layout before any row is built.
 */
package com.quanoto.app.home.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.chat.bean.InfoBean;
import com.quanoto.app.home.utils.UIUtil;

import java.util.List;

/**
 * 通知消息列表：时间、标题、内容；列表可为 null，视为空
 */
public class NotificationAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null, in which case getCount returns 0 and the list view asks for no rows.
     */
    List<InfoBean> list;

    /**
     * 条目布局及其中时间、标题、内容的控件
     */
    int layout = R.layout.chat_notification_item, timeId = R.id.notification_time,
            titleId = R.id.notification_title, contentId = R.id.notification_content;

    public NotificationAdapter(Context context, List<InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the caller's reference, so later changes to that list appear after another
     * notifyDataSetChanged.
     */
    public void setData(List<InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row looks up its three TextViews once and caches them in the tag. A recycled row
        // reads the cached Holder back.
        if (convertView == null) {
            convertView = View.inflate(context, layout, null);
            holder = new Holder();
            holder.tvTime = (TextView) convertView.findViewById(timeId);
            holder.tvTitle = (TextView) convertView.findViewById(titleId);
            holder.tvContent = (TextView) convertView.findViewById(contentId);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        InfoBean info = list.get(position);
        holder.tvTime.setText(UIUtil.timeStamp2Date(info.createTime));
        holder.tvTitle.setText(info.title);
        holder.tvContent.setText(info.content);
        return convertView;
    }

    /**
     * Caches the three TextViews of one row so recycled rows skip findViewById.
     */
    class Holder {
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvContent;
    }
}
