/*
 * Feeds a list view with one row per InfoBean logistics message, reusing inflated rows through a
 * Holder stored as the view tag. Each row shows a time, the title as status, the content, an image
 * and an order number parsed from the bean's actionParam JSON. setData replaces the backing list
 * and asks the list to redraw.
 */
package com.quanoto.app.home.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.chat.bean.InfoBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    Context context;
    List<InfoBean> list;

    public LogisticsAdapter(Context context, List<InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The list is kept by reference, not copied; notifyDataSetChanged makes the list view call
     * getCount and getView again.
     */
    public void setData(List<InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position before data
        // arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled view already carries its Holder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_logistics, null);
            holder = new Holder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order_id);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // When both formatted values match, only the hour and minute are shown, with createTime
        // divided by 1000 first; createTime must be numeric there or Long.valueOf throws
        // NumberFormatException.
        if (UIUtil.timeStamp2Date(list.get(position).createTime).equals(UIUtil.timeStamp2Date("" + System.currentTimeMillis()))) {
            holder.tvTime.setText(UIUtil.timeStamp2Date("" + Long.valueOf(list.get(position).createTime) / 1000, "HH:mm"));
        } else {
            holder.tvTime.setText(UIUtil.timeStamp2Date(list.get(position).createTime));
        }
        holder.tvStatus.setText(list.get(position).title);
        holder.tvDesc.setText(list.get(position).content);
        // actionParam holds JSON like {"orderId":"1345678"}; if it is empty, the parse returns null
        // and the order line is left blank.
        InfoBean.ActionParamBean actionParamBean= JSON.parseObject(list.get(position).actionParam,InfoBean.ActionParamBean.class);
        holder.tvOrder.setText(actionParamBean == null ? "" : "运单编号："+actionParamBean.orderId);
        ImageLoaderManager.getInstance(context).displayImage(list.get(position).imgUrl, holder.ivIcon);
        return convertView;
    }

    class Holder {
        public TextView tvTime;
        public TextView tvStatus;
        public ImageView ivIcon;
        public TextView tvDesc;
        public TextView tvOrder;
    }
}
