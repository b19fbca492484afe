/*
 * Shows a list of goods property types and lets the user pick one option per type. Each row has a
 * name above a grid of option tags. On every getView the outer adapter builds a new MyGridAdapter
 * for the row, and that inner adapter draws each option from its checked and skuId state. Tapping
 * a selectable option changes the checked flags within its type, stores the skuId in selectId and
 * then calls refresh. refresh passes the skuId to the optional RefreshCallBack and redraws the
 * outer list, so every grid is rebuilt from the updated flags.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.GoodsPropertyType;
import com.quanoto.app.home.appliances.bean.GoodsPropertyTypeChild;
import com.quanoto.app.home.view.AutoGridView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFilterAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the adapter's own list. setDataAndNotify clears it and copies the caller's items
     * into it, so later changes to the passed list are not seen here.
     */
    private List<GoodsPropertyType> typeList = new ArrayList<>();

    public PurchaseFilterAdapter(Context context) {
        mContext = context;

    }

    public void setDataAndNotify(List<GoodsPropertyType> typeList) {
        this.typeList.clear();
        this.typeList.addAll(typeList);
        notifyDataSetChanged();
    }

    /**
     * The inner grid calls this after a selection. The callback runs before the redraw. It may be
     * unset, in which case only the redraw happens.
     */
    public void refresh(String skuid){
        if(refreshCallBack !=null){
            refreshCallBack.refreshCallBack(skuid);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int i) {
        return typeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.appliances_item_type_filter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        GoodsPropertyType gInfo = (GoodsPropertyType) getItem(position);
        vh.name.setText(gInfo.name);
        if (gInfo.childList.size() != 0) {
            MyGridAdapter adapter = new MyGridAdapter(gInfo);
            adapter.notifyDataSetChanged();
            // Column count follows the text length of the first option
            if(gInfo.childList.get(0).specValueName.length() > 15){
                vh.gridView.setNumColumns(1);
            }else if(gInfo.childList.get(0).specValueName.length() < 5){
                vh.gridView.setNumColumns(3);
            }else{
                vh.gridView.setNumColumns(2);
            }
            vh.gridView.setAdapter(adapter);
        }

        return view;
    }

    public class MyGridAdapter extends BaseAdapter {

        GoodsPropertyType info;

        public MyGridAdapter(GoodsPropertyType info) {
            this.info = info;
        }


        @Override
        public int getCount() {
            return info.childList.size();
        }

        @Override
        public Object getItem(int i) {
            return info.childList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each call inflates a new tag view instead of reusing view, so the click listener is
            // always bound to the current position.
            View v = View.inflate(mContext, R.layout.appliances_item_tag, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_tag);
            final GoodsPropertyTypeChild tt = info.childList.get(position);
            if (tt != null && tv != null) {
                tv.setText(tt.specValueName);
                // There are three looks. A checked option is orange. An option with an empty skuId
                // is dashed grey, and clicks on it are ignored below. Any other option uses the
                // unchosen style.
                if (tt.checked) {
                    tv.setBackgroundResource(R.drawable.small_orange_rounded_shape);
                    tv.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else if(TextUtils.isEmpty(tt.skuId)){
                    tv.setBackgroundResource(R.drawable.small_dash_rounded_shape);
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                } else {
                    tv.setBackgroundResource(R.drawable.filter_tag_unchose_shape);
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child is read again when the click happens. Only an option that has
                        // a skuId and is not already checked changes anything.
                        GoodsPropertyTypeChild tt = info.childList.get(position);
                        if(!TextUtils.isEmpty(tt.skuId)){
                            if(tt.checked){
                                return;
                            }else{
                                // Clearing every sibling first leaves exactly one checked option
                                // in this type once tt is set.
                                for (GoodsPropertyTypeChild tinfo : info.childList) {
                                    tinfo.checked = false;
                                }
                                tt.checked = true;
                                info.selectId = tt.skuId;
                                // refresh redraws the outer adapter, which builds a new grid
                                // adapter for this row so the new checked flags are shown.
                                refresh(tt.skuId);
                            }

                        }

                    }
                });




            }


            return v;
        }


    }

    public class ViewHolder {

        @Bind(R.id.type_name)
        TextView name;
        @Bind(R.id.gridView)
        AutoGridView gridView;

        /**
         * ButterKnife.bind fills name and gridView from the row view by their ids.
         */
        public ViewHolder(View view) {

            this.view = view;
            ButterKnife.bind(this, this.view);
        }

        View view;
    }

    private RefreshCallBack refreshCallBack;

    public void setRefreshCallBack(RefreshCallBack refreshCallBack){
        this.refreshCallBack = refreshCallBack;
    }

    /**
     * Lets the owner react to a new selection; it receives the chosen skuId.
     */
    public interface RefreshCallBack {
        void refreshCallBack(String skuid);
    }


}
