/*
 * Timeline list adapter over a caller's list held by reference; setData swaps the reference and
 * redraws. Each row shows the entry's text and time, and position 0 gets the highlight colors.
 */
package com.quanoto.app.home.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.bean.ExpressDetailBean;

import java.util.List;

/**
 * 物流跟踪时间轴，第一条为最新状态并高亮
 */
public class ExpressTimeLineAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExpressDetailBean.TransContent> mList;

    public ExpressTimeLineAdapter(Context context, List<ExpressDetailBean.TransContent> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<ExpressDetailBean.TransContent> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so setData(null) empties the timeline.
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
        // Rows are recycled, and both colors are reset on every bind, so a row once highlighted at
        // position 0 loses the highlight when it is reused further down.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_express_timeline_item, null);
        }
        ExpressDetailBean.TransContent content = mList.get(position);
        TextView tvContext = (TextView) convertView.findViewById(R.id.tv_express_context);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_express_time);
        View dot = convertView.findViewById(R.id.v_timeline_dot);
        tvContext.setText(content.context);
        tvTime.setText(content.time);
        // 最新一条高亮
        boolean latest = position == 0;
        // The highlight color is shared by the text and the dot, while other rows get separate
        // colors for text and dot.
        tvContext.setTextColor(latest ? 0xff00a53e : 0xff666666);
        dot.setBackgroundColor(latest ? 0xff00a53e : 0xffcccccc);
        return convertView;
    }
}
