/*
 * Renders city rows for StickyListHeadersListView. Each row is a TextView with the city name, and
 * each group header is a smaller grey TextView with the row's sort letters. Rows with the same
 * sort letters share a header id, which is how the list finds where a group starts.
 * getPositionForSection maps an index letter to the first row of its group so a side bar can
 * scroll there. All views are built in code, not inflated.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.homefurnishing.activity.pinyin.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

/**
 * 城市列表适配器：每行一个城市名，按首字母分组，组头显示分组字母
 */
public class SortAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private List<SortModel> list;
    private int padding;

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.list = list;
        // Converts 12 dp to pixels. For example, density 2.0 gives 24 px.
        this.padding = (int) (12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        // The list must be non-null here.
        return list.size();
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
        TextView tv = (TextView) convertView;
        // Only new views are styled. Recycled ones keep their styling and just get new text.
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setTextSize(15);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.WHITE);
            tv.setPadding(padding, padding, padding, padding);
        }
        tv.setText(list.get(position).getName());
        return tv;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setBackgroundColor(Color.parseColor("#f2f2f2"));
            // Vertical padding is a third of the horizontal padding, so 24 px gives 8 px and
            // headers are slimmer than rows.
            tv.setPadding(padding, padding / 3, padding, padding / 3);
        }
        tv.setText(list.get(position).getSortLetters());
        return tv;
    }

    /**
     * 同一分组的行返回同一个id
     */
    @Override
    public long getHeaderId(int position) {
        // Equal letter strings give equal hash codes, so consecutive rows in one group share an
        // id. The list view compares neighbouring ids to find each group's first row.
        return list.get(position).getSortLetters().hashCode();
    }

    /**
     * 某个首字母第一次出现的位置，没有该字母时返回-1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            // Compares the upper-cased first character with the section code, so section 'B' (66)
            // matches letters b or B. Null or empty letters are skipped.
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
