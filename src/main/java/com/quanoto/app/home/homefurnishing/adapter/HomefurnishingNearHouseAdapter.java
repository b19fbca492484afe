/*
 * Shows a list of nearby houses, one row per item, with an image, a title, a position, an average
 * price per square metre, two badge images and a row of tags. getView inflates a new row on every
 * call and ignores convertView. Because of that, each row starts from the layout's defaults and
 * tag views never carry over between rows. The list is held by reference from the constructor, and
 * getCount treats a null list as empty.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.SamePriceHouse;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.FlowLayout;

import java.util.List;

public class HomefurnishingNearHouseAdapter extends BaseAdapter {
    private Context context;
    private List<SamePriceHouse> nearList;

    public HomefurnishingNearHouseAdapter(Context context, List<SamePriceHouse> nearList) {
        this.context = context;
        this.nearList = nearList;
    }

    public List<SamePriceHouse> getData() {
        return nearList;
    }

    @Override
    public int getCount() {
        return nearList == null ? 0 : nearList.size();
    }

    @Override
    public Object getItem(int position) {
        return nearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent gives a fresh row on each call, so the FlowLayout below
        // always starts with no tags.
        View view = LayoutInflater.from(context).inflate(R.layout.item_near_house, null);
        TextView near_house_text = (TextView) view.findViewById(R.id.near_house_text);
        TextView house_dis_text = (TextView) view.findViewById(R.id.house_dis_text);
        TextView near_price_text = (TextView) view.findViewById(R.id.near_price_text);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView image_tuan = (ImageView) view.findViewById(R.id.image_tuan);
        ImageView image_hui = (ImageView) view.findViewById(R.id.image_hui);
        FlowLayout tags_flayLayout = (FlowLayout) view.findViewById(R.id.tags_flayLayout);
        // This guard also skips an empty list. An empty title, position or price leaves that view
        // with the layout's own text.
        if (nearList != null && !nearList.isEmpty()) {
            ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + nearList.get(position).realImg, image);
            if (!TextUtils.isEmpty(nearList.get(position).title))
                near_house_text.setText(nearList.get(position).title);
            if (!TextUtils.isEmpty(nearList.get(position).position))
                house_dis_text.setText(nearList.get(position).position);
            if (!TextUtils.isEmpty(nearList.get(position).averagePrice))
                near_price_text.setText(nearList.get(position).averagePrice + "元/平方米");
            // image_tuan is visible only when ecCoorperate has text, and image_hui follows
            // privilege the same way.
            if (TextUtils.isEmpty(nearList.get(position).ecCoorperate)) {
                image_tuan.setVisibility(View.GONE);
            } else {
                image_tuan.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(nearList.get(position).privilege)) {
                image_hui.setVisibility(View.GONE);
            } else {
                image_hui.setVisibility(View.VISIBLE);
            }
            // Each tag becomes a TextView styled like the feature tags of the my-house list: 9/5
            // pixel padding, an 8 pixel margin, and added to the FlowLayout in list order.
            if (nearList.get(position).tags != null && !nearList.get(position).tags.isEmpty()) {
                for (int i = 0; i < nearList.get(position).tags.size(); i++) {
                    TextView tagView = new TextView(context);
                    tagView.setText(nearList.get(position).tags.get(i).tagName);
                    tagView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                    tagView.setPadding(9, 5, 9, 5);
                    tagView.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(8, 8, 8, 8);
                    tags_flayLayout.addView(tagView, lp);
                }
            }
        }
        return view;
    }
}
