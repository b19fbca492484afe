/*
 * Shows tab entries, each an image and a name taken from a group attribute. Rows are inflated once
 * and reused through a ViewHolder stored as the view's tag, which Butter Knife fills from the
 * @Bind ids.
 */
package com.quanoto.app.home.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.bean.HomeIndexBean;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexTabAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works before setData. setData must not be passed null, because
     * getCount calls size() on the list.
     */
    private List<HomeIndexBean.GroupAttr> groupAttrList = new ArrayList<>();

    public HomeIndexTabAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeIndexBean.GroupAttr> groupAttrList) {
        this.groupAttrList = groupAttrList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  groupAttrList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupAttrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_index_tab, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeIndexBean.GroupAttr groupAttr = groupAttrList.get(position);
        // A null entry skips binding, so the row keeps whatever the reused view showed last.
        if (groupAttr != null){
            //设置图片
            ImageLoaderManager.getInstance(context).displayImage(groupAttr.imgPath,holder.tabImage);
            // An empty name leaves the text view's previous content in place.
            if (!TextUtils.isEmpty(groupAttr.name))
                holder.tabTextView.setText(groupAttr.name);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tabImage)
        ImageView tabImage;
        @Bind(R.id.tabTextView)
        TextView tabTextView;
        View view;

        public ViewHolder(View view) {
            this.view = view;
            // Fills the @Bind fields from the given row view.
            ButterKnife.bind(this, view);
        }
    }
}
