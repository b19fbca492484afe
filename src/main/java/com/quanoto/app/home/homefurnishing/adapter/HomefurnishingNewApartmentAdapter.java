/*
 * Shows every new apartment in the given list as a row with sale state, first gallery picture, SKU
 * name, area, average price, coupon banner and property chips. The list is held by reference and
 * read on each getView call, so the caller must notify after changing it. Each call inflates a
 * fresh row instead of reusing convertView, so chips and visibility changes never carry from one
 * row into another.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.NewApartment;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingNewApartmentAdapter extends BaseAdapter {

    /**
     * The constructor argument replaces this empty list; getCount calls size() on whatever was
     * passed in.
     */
    private List<NewApartment> apartments = new ArrayList<>();
    private Context context;
    private String preferential;
    public HomefurnishingNewApartmentAdapter(Context context, List<NewApartment> apartments, String preferential ) {
        this.context=context;
        this.apartments=apartments;
        this.preferential=preferential;
    }
    public List<NewApartment> getData(){
        return apartments;
    }
    @Override
    public int getCount() {
        // No cap: every entry becomes a row.
        return apartments.size();
    }

    @Override
    public Object getItem(int position) {
        return apartments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call, so no state is left over from earlier rows.
        convertView= LayoutInflater.from(context).inflate(R.layout.item_head_house,null);
        TextView state = (TextView) convertView.findViewById(R.id.sellState);

        TextView lead_house_text = (TextView) convertView.findViewById(R.id.lead_house_text);
        TextView house_area = (TextView) convertView.findViewById(R.id.house_area);
        FlowLayout head_tags_flayLayout = (FlowLayout) convertView.findViewById(R.id.head_tags_flayLayout);
        TextView head_price_text = (TextView) convertView.findViewById(R.id.head_price_text);
        RelativeLayout re_tuan=(RelativeLayout)convertView.findViewById(R.id.re_tuan);
        TextView tv_tuan=(TextView)convertView.findViewById(R.id.tv_tuan);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        if(apartments==null || apartments.isEmpty()){
            return convertView;
        }
        if(!TextUtils.isEmpty(apartments.get(position).saleState)){
            state.setText(apartments.get(position).saleState);
            state.setVisibility(View.VISIBLE);
        }else {
            state.setVisibility(View.GONE);
        }

        // Only the first image is shown, scaled to 500:375. With no images, the ImageView keeps
        // whatever the layout sets.
        if(apartments.get(position).apartmentImages != null && !apartments.get(position).apartmentImages.isEmpty()){
            ImageLoaderManager.getInstance(context).displayImage(
                    UIUtil.getScaleImageUrl(apartments.get(position).apartmentImages.get(0).picId, "500:375"), image);
        }
        lead_house_text.setText(apartments.get(position).skuName);
        house_area.setText(apartments.get(position).area + " ㎡");
        // The price is set only when averagePrice has text, with 元/㎡ appended. Any exception is
        // logged, and the layout default stays.
        try {
            if (!TextUtils.isEmpty(apartments.get(position).averagePrice))
                head_price_text.setText(apartments.get(position).averagePrice + "元/㎡");
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        if(apartments.get(position) !=null ){
            // The coupon banner is shown with its name only when eCouponName is non-empty, and
            // removed from the layout otherwise.
            if(!TextUtils.isEmpty(apartments.get(position).eCouponName)){
                re_tuan.setVisibility(View.VISIBLE);
                tv_tuan.setText(apartments.get(position).eCouponName);
            }else {
                re_tuan.setVisibility(View.GONE);
            }
        }
        if(apartments.get(position).apartmentProps != null && !apartments.get(position).apartmentProps.isEmpty()){

            // One chip per property value name, in list order: 12sp gray text on a rounded
            // light-gray background, with 9px by 5px padding and 8px margins.
            for (int i = 0; i < apartments.get(position).apartmentProps.size(); i++) {
                TextView textView = new TextView(context);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setText(apartments.get(position).apartmentProps.get(i).propValueName);
                textView.setPadding(9, 5, 9, 5);
                textView.setTextSize(12);
                textView.setTextColor(context.getResources().getColor(R.color.color_999999));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                head_tags_flayLayout.addView(textView, lp);
            }
        }

        return convertView;
    }

}
