/*
 * Shows a grid of dates, each cell with a weekday and a day, drawn in one of three looks:
 * selected, available or unavailable. Cells whose isShow is 0 are disabled. setUpSelectIndex sets
 * nothing, so selectIndex is whatever BaseGridAdapter holds.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.adapter.BaseGridAdapter;
import com.quanoto.app.home.index.bean.HouseKeepingJZhenDates;

import java.util.List;

public class TimeGridAdapter extends BaseGridAdapter<HouseKeepingJZhenDates> {

    public TimeGridAdapter(Context context, List<HouseKeepingJZhenDates> list) {
        super(context, list);
        // The three entries match the select codes in getView: 0 for the cell at selectIndex, 1
        // for isShow 1, and 2 for any other isShow value.
        backRes = new int[]{R.drawable.shape_time_select, R.drawable.shape_time_defult, R.drawable.shape_time_defult};
        textRes = new int[]{Color.parseColor("#ff6600"), Color.parseColor("#666666"), Color.parseColor("#CDCDCD")};
    }

    @Override
    public void setUpSelectIndex(List<HouseKeepingJZhenDates> list) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = new ViewHolder();
        convertView = vh.setUp(convertView);
        vh.ll_select.setTag(position);
        vh.tv_week.setText(list.get(position).getWeekDay());
        vh.tv_day.setText(list.get(position).getDateDay());
        vh.ll_select.setOnClickListener(this);
        vh.ll_select.setEnabled(list.get(position).getIsShow() != 0 ? true : false);
        // Example: with selectIndex 2, position 2 gets 0, a cell with isShow 1 gets 1, and a cell
        // with isShow 0 gets 2. The selectIndex check comes first, so it wins even on a disabled
        // cell.
        int select = selectIndex == position ? 0 : (list.get(position).getIsShow() == 1 ? 1 : 2);
        setViewBackgroundSelect(vh.ll_select, select);
        setViewTextSelect(vh.tv_week, select);
        setViewTextSelect(vh.tv_day, select);
        return convertView;
    }

    public class ViewHolder extends BaseViewHolder {
        LinearLayout ll_select;
        TextView tv_week, tv_day;

        @Override
        public View setUp(View convertView) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.view_grid_time, null);
                ll_select = (LinearLayout) convertView.findViewById(R.id.ll_select);
                tv_week = (TextView) convertView.findViewById(R.id.tv_week);
                tv_day = (TextView) convertView.findViewById(R.id.tv_day);
                convertView.setTag(ViewHolder.this);
            } else {
                // On reuse, the three views are copied from the holder stored as the recycled
                // view's tag.
                ViewHolder vh = (ViewHolder) convertView.getTag();
                tv_day = vh.tv_day;
                tv_week = vh.tv_week;
                ll_select = vh.ll_select;
            }
            return convertView;
        }
    }
}
