/*
 * Lists category names with one row highlighted. setData replaces the list and setCurrentItem
 * moves the highlight, and both trigger a refresh. getView marks the row whose position equals
 * currentItem as selected, and clears the selected state on every other row.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.CategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before setCurrentItem is called.
     */
    private int currentItem;

    private List<CategoryBean> categoryBeanList;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CategoryBean> categoryBeanList) {
        this.categoryBeanList = categoryBeanList;
        notifyDataSetChanged();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getCount() {
        return null == categoryBeanList ? 0 : categoryBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates the row and looks up the text view only for a new row. Recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.category_item, null);
            vh = new ViewHolder();
            vh.tvCategory = (TextView) convertView.findViewById(R.id.tv_category);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvCategory.setText(categoryBeanList.get(position).className);
        // Both branches are needed because rows are recycled. Without the false case, a reused row
        // would keep the highlight from its old position.
        if (position == currentItem) {
            vh.tvCategory.setSelected(true);
        } else {
            vh.tvCategory.setSelected(false);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvCategory;
    }

}
