/*
 * Builds rows for a list of houses at a comparable price, taken from a list the caller supplies.
 * Each row shows an image, title, location, average price per square metre, two badges and a
 * wrapped row of tags. The list is held by reference and returned by getData, so changes a caller
 * makes to it appear on the next redraw. Every getView call inflates a new row instead of reusing
 * convertView, so no state carries over from one row to another.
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

public class HomefurnishingCommPriceHouseAdapter extends BaseAdapter {

    private Context context;
    private List<SamePriceHouse> samePriceLists;

    public HomefurnishingCommPriceHouseAdapter(Context context,List<SamePriceHouse> samePriceLists){
        this.context = context;
        this.samePriceLists = samePriceLists;
    }

    public List<SamePriceHouse> getData() {
        return samePriceLists;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since the count is read from it
        // directly.
        return samePriceLists.size();
    }

    @Override
    public Object getItem(int position) {
        return samePriceLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call makes a fresh row, so the tag layout below starts empty and tags are added
        // without clearing it first.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comm_price_house, null);
        TextView house_title_text = (TextView) view.findViewById(R.id.house_title_text);
        TextView house_dis_text = (TextView) view.findViewById(R.id.house_dis_text);
        TextView house_price_text = (TextView) view.findViewById(R.id.house_price_text);
        ImageView image_tuan = (ImageView) view.findViewById(R.id.image_tuan);//团
        ImageView image_hui = (ImageView) view.findViewById(R.id.image_hui);//惠
        FlowLayout tags_flayLayout = (FlowLayout) view.findViewById(R.id.tags_flayLayout);
        ImageView comm_price_image = (ImageView) view.findViewById(R.id.comm_price_image);
        // This guard only catches an empty list; position still indexes into the list directly.
        if (samePriceLists!=null && !samePriceLists.isEmpty()){
            // The stored image path is appended directly to the server base URL.
            ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL+samePriceLists.get(position).realImg, comm_price_image);
            // If the title or location is empty, the view keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(samePriceLists.get(position).title)) {
                house_title_text.setText(samePriceLists.get(position).title);
            }
            if (!TextUtils.isEmpty(samePriceLists.get(position).position)) {
                house_dis_text.setText(samePriceLists.get(position).position);
            }
            // averagePrice is joined to the unit suffix whatever its value, e.g. 12000 shows as
            // 12000元/平方米.
            house_price_text.setText(samePriceLists.get(position).averagePrice+"元/平方米");
            // The group-buy badge shows when ecCoorperate has any non-empty value; the value
            // itself is not read.
            if(!TextUtils.isEmpty(samePriceLists.get(position).ecCoorperate)){
                image_tuan.setVisibility(View.VISIBLE);
            }else {
                image_tuan.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(samePriceLists.get(position).privilege)){
                image_hui.setVisibility(View.VISIBLE);
            }else {
                image_hui.setVisibility(View.GONE);
            }
            if (samePriceLists.get(position).tags!=null && !samePriceLists.get(position).tags.isEmpty()){
                for (int i = 0; i < samePriceLists.get(position).tags.size(); i++) {
                    TextView tv = new TextView(context);
                    tv.setText(samePriceLists.get(position).tags.get(i).tagName);
                    tv.setBackgroundResource(R.drawable.bg_lightgray_conner);
                    // Padding and margins here are raw pixel values and are not scaled for screen
                    // density.
                    tv.setPadding(9, 5, 9, 5);
                    tv.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(8, 8, 8, 8);
                    tags_flayLayout.addView(tv, lp);
                }
            }
        }
        return view;
    }
}
