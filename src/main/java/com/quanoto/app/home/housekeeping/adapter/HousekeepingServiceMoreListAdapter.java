/*
 * Lists the service groups from the more-services response. Each row shows the group name above a
 * HousekeepingServiceGridView. On every bind the row gets a new HousekeepingServiceGridAdapter and
 * a column count from the bean. A tapped cell records a statistics event, named from a fixed
 * prefix plus the number from getEventSuffix, and then jumps using the cell's redirect fields.
 * setData must be called before rows are shown; until then getCount returns zero.
 */
package com.quanoto.app.home.housekeeping.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.wbtech.ums.UmsAgent;

import java.util.List;

public class HousekeepingServiceMoreListAdapter extends BaseAdapter {
    List<HousekeepingServiceMoreListBean> data;

    Context context;

    public HousekeepingServiceMoreListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and redraws the list view; null is allowed and shows no rows.
     */
    public void setData(List<HousekeepingServiceMoreListBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_housekeeping_service_lv, null);
            holder.tvName = (TextView) view.findViewById(R.id.housekeeping_service_name);
            holder.gridView = (HousekeepingServiceGridView) view.findViewById(R.id.housekeeping_item_gridview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With a null name the recycled TextView keeps whatever text it had from an earlier row.
        if (data.get(position).groupName != null) {
            holder.tvName.setText(data.get(position).groupName);
        }
        if (holder.gridView != null) {
            // A new grid adapter is built on every bind, because recycled rows may belong to a
            // different group.
            HousekeepingServiceGridAdapter adapterHousekeepingServiceGrid =
                    new HousekeepingServiceGridAdapter(context, data.get(position).moduleGroupAttrList,
                            data.get(position).columNum);
            holder.gridView.setAdapter(adapterHousekeepingServiceGrid);
            // The grid uses the same columNum that the grid adapter uses for its tile height.
            holder.gridView.setNumColumns(data.get(position).columNum);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        String path="JH_PD_AN_00";
                        // position is the list row and i is the cell's index inside that row's
                        // grid; both select the event number.
                        String eventSuffix = path +getEventSuffix(position,i);
                        UmsAgent.onEvent(context, eventSuffix);
                        // The cast requires the adapter to have been built with an Activity
                        // context. Any exception from the cast, the lookup or the jump is
                        // swallowed, so the tap does nothing.
                        JumpFowardsUtils.jump((Activity) context,
                                data.get(position).moduleGroupAttrList.get(i).redirectType,
                                data.get(position).moduleGroupAttrList.get(i).redirectPath,
                                data.get(position).moduleGroupAttrList.get(i).title);
                    }catch (Exception e){
                    }
                }
            });
        }
        return view;
    }

    /**
     * Maps a row and a grid column to the number of its statistics event.
     */
    private int getEventSuffix(int position, int i) {
        // Worked values: row 0, cell 2 gives 16 + 2 = 18; row 1, cell 0 gives 16 + 3 = 19; row 2,
        // cell 0 gives 19 + 8 = 27; row 7, cell 1 gives 36 + 21 + 1 = 58. Rows above 7 always give
        // 16, whatever the cell.
        int eventSuffix = 16;
        if (position == 0) {
            eventSuffix = eventSuffix + i;
        } else if (position == 1) {
            eventSuffix = eventSuffix + position * 3 + i;
        } else if (position == 2) {
            eventSuffix = 19 + position * 4 + i;
        } else if (position == 3) {
            eventSuffix = 23 + position * 2 + i;
        } else if (position == 4) {
            eventSuffix = 25 + position * 4 + i;
        } else if (position == 5) {
            eventSuffix = 29 + position * 4 + i;
        } else if (position == 6) {
            eventSuffix = 33 + position * 3 + i;
        } else if (position == 7) {
            eventSuffix = 36 + position * 3 + i;
        }
        return eventSuffix;
    }

    class ViewHolder {
        public TextView tvName;
        public HousekeepingServiceGridView gridView;

    }
}
