/*
 * Lists one row per goods property type, each with the type name and a grid of its values, drawing
 * the selected value in orange. Tapping an unselected value clears the other values of that type,
 * marks the tapped one, stores its id as the type's selectId and calls refresh. refresh notifies
 * the registered RefreshCallBack before redrawing. The list and its GoodsPropertyType objects are
 * the caller's own, so the caller sees every selection change directly.
 */
package com.quanoto.app.home.decoration.magicdetials;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoGridView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFilterAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This empty list is replaced by the caller's list in the constructor.
     */
    private List<GoodsPropertyType> typeList = new ArrayList<>();

    /**
     * Serves the values of a single type; getView makes a new one for each row it draws.
     */
    public class MyGridAdapter extends BaseAdapter {
        GoodsPropertyType info;

        public MyGridAdapter(GoodsPropertyType s) {
            this.info = s;
        }

        @Override
        public int getCount() {
            return info.childList.size();
        }

        @Override
        public Object getItem(int position) {
            return info.childList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call and convertView is ignored, so each cell gets
            // its own listener tied to its position.
            convertView = View.inflate(mContext, R.layout.appliances_item_tag, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_tag);
            GoodsPropertyTypeChild tt = info.childList.get(position);
            if (tt == null || tv == null) {
                return convertView;
            }
            // Values longer than 18 characters show only their first 15 followed by "...", e.g. a
            // 20-character value; values of 18 or fewer show in full.
            if (tt.value.length() > 18) {
                tv.setText(tt.value.substring(0, 15) + "...");

            } else {
                tv.setText(tt.value);
            }
            if (tt.isSelected) {
                tv.setBackgroundResource(R.drawable.small_orange_rounded_shape);
                tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                tv.setBackgroundResource(R.drawable.filter_tag_unchose_shape);
                tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GoodsPropertyTypeChild tt = info.childList.get(position);
                    // Tapping the value that is already selected does nothing, so no new query is
                    // sent.
                    if (!tt.isSelected) {

                        for (GoodsPropertyTypeChild tinfo : info.childList) {
                            tinfo.isSelected = false;
                        }
                        tt.isSelected = true;
                        info.selectId = tt.id;
                        // Through refresh this first triggers the dialog's server query and then
                        // redraws every row.
                        refresh();
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public PurchaseFilterAdapter(Context context, List<GoodsPropertyType> data) {
        this.typeList = data;
        this.mContext = context;
    }
    /**
     * The callback runs before the list is redrawn.
     */
    public void refresh(){
        if (refreshCallBack!=null){
            refreshCallBack.refreshCallBack();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseFilterAdapter.ViewHolder holder = null;
        // Recycled rows reuse the holder stored in their tag instead of looking up views again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.appliances_item_type_filter, null);
            holder = new PurchaseFilterAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseFilterAdapter.ViewHolder) convertView.getTag();
        }
        GoodsPropertyType gInfo = (GoodsPropertyType) getItem(position);
        holder.name.setText(gInfo.name);
        // A grid adapter is set only when the type has at least one value.
        if (gInfo.childList.size() != 0) {
            PurchaseFilterAdapter.MyGridAdapter adapter = new PurchaseFilterAdapter.MyGridAdapter(gInfo);
            holder.gridView.setAdapter(adapter);
        }
        return convertView;
    }

    public class ViewHolder {
        View view;
        @Bind(R.id.type_name)
        TextView name;
        @Bind(R.id.gridView)
        AutoGridView gridView;

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, this.view);
        }
    }
    /**
     * Only one callback is kept, so a later call replaces the earlier one.
     */
    public void setRefreshCallBack(RefreshCallBack c){
        this.refreshCallBack = c;
    }
    private RefreshCallBack refreshCallBack;
    /**
     * Implemented by the dialog to query price and stock after each selection change.
     */
    public interface RefreshCallBack{
        void refreshCallBack();
    }
}
