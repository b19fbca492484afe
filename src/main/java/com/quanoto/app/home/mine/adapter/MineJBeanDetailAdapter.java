/*
 * Renders one row per JyBeanDealInfo deal record with a title, time, amount and status marker,
 * shaped by the type string given at construction. getView inflates mine_jybean_detail_item_layout
 * for new rows and caches its views in a Holder tag. The title is chosen by type and, for "free",
 * by dealType. After the switch, the time is reset to dealTime when non-empty and to successTime
 * otherwise. The amount is shown with two decimals and coloured by type and sign.
 */
package com.quanoto.app.home.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.mine.bean.JyBeanDealInfo;

import java.util.List;

public class MineJBeanDetailAdapter extends BaseAdapter {
    Context context;
    List<JyBeanDealInfo> list;
    /**
     * The constructor replaces this empty default, so a null type passed in makes getView throw at
     * type.equals.
     */
    String type = "";

    public MineJBeanDetailAdapter(Context context, List<JyBeanDealInfo> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // list must be non-null; its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read the record from list by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Holder holder = new Holder();
            convertView = View.inflate(context, R.layout.mine_jybean_detail_item_layout, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time);
            holder.scoreTv = (TextView) convertView.findViewById(R.id.item_score);
            holder.statusView = convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        }
        JyBeanDealInfo info = list.get(position);
        Holder holder = (Holder) convertView.getTag();
        // Both branches set the visibility so a recycled row does not keep the previous record's
        // marker.
        if (info.isValid) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
        }
        if (type.equals("free")) {

        }
        // "forzen" matches only that exact spelling; any other type besides "free", including
        // "consume", goes to default, which builds the title from orderCode.
        switch (type) {
            case "forzen":
                holder.timeTv.setText(info.dealTime);
                holder.titleTv.setText(info.remark);
                break;
            case "free":
                holder.timeTv.setText(info.dealTime);
                // dealType must be non-null here; any code other than 10, 20 and 30 takes the last
                // title.
                if (info.dealType.equals("10")) {
                    holder.titleTv.setText("注册送豆");
                } else if (info.dealType.equals("20")) {
                    holder.titleTv.setText(info.userName + "帮你获得了家园豆");
                } else if (info.dealType.equals("30")) {
                    holder.titleTv.setText("您通过活动获得家园豆");
                } else {
                    holder.titleTv.setText("您通过消费获得家园豆");
                }
                break;

            default:
                holder.timeTv.setText(info.successTime);
                holder.titleTv.setText("在" + info.orderCode + "订单中消费了家园豆");
                break;
        }
        // Overrides whatever time the switch set: default rows now show dealTime when it is
        // present, and "forzen" or "free" rows fall back to successTime when dealTime is empty.
        if (TextUtils.isEmpty(info.dealTime)) {
            holder.timeTv.setText(info.successTime);
        } else {
            holder.timeTv.setText(info.dealTime);
        }

        // color_666666 is used for every consume row; other types use color_ff6600 for an amount
        // of zero or more and color_666666 below zero.
        if ("consume".equals(type)) {
            //消费明细使用灰色
            holder.scoreTv.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            if (info.amount >= 0) {
                holder.scoreTv.setTextColor(context.getResources().getColor(R.color.color_ff6600));
            } else {
                holder.scoreTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        // amount is turned into text and parsed back so String.format gets a double, e.g. 12.5
        // shows as 12.50 and -3 as -3.00; the decimal mark follows the device's default locale.
        holder.scoreTv.setText("" + String.format("%.2f", Double.parseDouble(info.amount + "")));

        return convertView;
    }

    class Holder {
        public TextView titleTv;
        public TextView timeTv;
        public TextView scoreTv;
        public View statusView;
    }


}
