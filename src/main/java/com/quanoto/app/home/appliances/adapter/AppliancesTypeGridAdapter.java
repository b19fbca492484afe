/*
 * Shows category entries in a grid and opens a screen when one is tapped. getView recycles cells
 * through a tagged ViewHolder, fills name, tag text and picture in bindData, and attaches a click
 * listener. The tap opens ProductDetailsActivity when skipType is "1" and
 * AppliancesClassificationActivity otherwise, passing along the type given to the constructor.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.appliances.bean.TypeChildInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class AppliancesTypeGridAdapter extends BaseAdapter {

    List<TypeChildInfo> data = new ArrayList<>();

    Context context;
    /**
     * Passed unchanged to AppliancesClassificationActivity under Constants.Tag.Int_Tag; the
     * adapter itself does not branch on it.
     */
    int type;

    public AppliancesTypeGridAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the held list with the caller's own list rather than copying it; a null list makes
     * getCount throw.
     */
    public void setData(List<TypeChildInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.appliances_item_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TypeChildInfo test = data.get(position);
        bindData(test, viewHolder);



        //设置调转
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry is looked up again at click time, so if setData swapped the list after
                // the cell was bound, the tap uses the new list's entry at the same position.
                TypeChildInfo mTypeChildInfo = data.get(position);


                // skipType is compared as a string; null or any value other than "1" falls to the
                // classification branch.
                if(mTypeChildInfo.skipType!=null && mTypeChildInfo.skipType.equals("1")) {
                    // Appending an empty string turns skuId and groupId into strings for the
                    // bundle; a null reference would become the text "null".
                    bundle.putString(Constants.Tag.String_Tag_SkuId, mTypeChildInfo.skuId + "");
                    bundle.putString(Constants.Tag.String_Tag_GroupId, mTypeChildInfo.groupId + "");
                    context.startActivity(new Intent(context,ProductDetailsActivity.class).putExtras(bundle));

                }else {
                    // The classification screen receives the entry id, urlType, gcIdFromUrl and
                    // the adapter's type; null strings go into the bundle as they are.
                    bundle.putString(Constants.Tag.String_Tag, mTypeChildInfo.id);
                    bundle.putString(Constants.Tag.String_Tag_url, mTypeChildInfo.urlType);
                    bundle.putString(Constants.Tag.String_Tag_gcid, mTypeChildInfo.gcIdFromUrl);
                    bundle.putInt(Constants.Tag.Int_Tag, type);
                    context.startActivity(new Intent(context, AppliancesClassificationActivity.class).putExtras(bundle));
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.tv_appliances_item_type_name)
        TextView tvName;

        @Bind(R.id.tv_appliances_item_type_feature)
        TextView tvFeature;

        @Bind(R.id.iv_appliances_item_type_pic)
        ImageView ivPic;

        View view;

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null fields leave the cell's existing text or image untouched, so a recycled cell can still
     * show the previous entry's value for them.
     */
    public void bindData(TypeChildInfo test, ViewHolder viewHolder) {
        if(test.showName!= null) {
            viewHolder.tvName.setText(test.showName);

        }
            if (test.tag != null){
                viewHolder.tvFeature.setText(test.tag);
        }

        if(test.picUrl!=null) {
            ImageLoaderManager.getInstance(context).displayImage(test.picUrl,viewHolder.ivPic);
        }

    }

}
