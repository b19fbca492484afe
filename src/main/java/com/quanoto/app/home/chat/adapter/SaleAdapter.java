package com.quanoto.app.home.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.chat.bean.InfoBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;

import java.util.List;

/**
 * 优惠促销消息列表：时间、标题、图片、内容；列表可为 null，视为空
 */
public class SaleAdapter extends BaseAdapter {
    Context context;
    List<InfoBean> list;

    public SaleAdapter(Context context, List<InfoBean> list) {
        this.context = context;
        this.list = list;
    }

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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chat_sale_item, null);
            holder = new Holder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.sale_time);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.sale_title);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.sale_image);
            holder.tvContent = (TextView) convertView.findViewById(R.id.sale_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        InfoBean info = list.get(position);
        holder.tvTime.setText(UIUtil.timeStamp2Date(info.createTime));
        holder.tvTitle.setText(info.title);
        holder.tvContent.setText(info.content);
        ImageLoaderManager.getInstance(context).displayImage(info.imgUrl, holder.ivImage);
        return convertView;
    }

    class Holder {
        public TextView tvTime;
        public TextView tvTitle;
        public ImageView ivImage;
        public TextView tvContent;
    }
}
