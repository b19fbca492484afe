/*
 * Shows up to three apartment listings as rows with sale state, scaled main photo, title, area,
 * average price, a coupon banner and tag chips. The caller's list is kept by reference and read on
 * every getView call. getCount caps the list at its first three entries, so later items never
 * appear. Each call inflates a fresh row instead of reusing convertView, so tag chips added to one
 * row never show up in another.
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
import com.quanoto.app.home.homefurnishing.bean.Apartments;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.FlowLayout;

import java.util.List;

/**
 * 房源列表适配器 (最多只显示三个)
 */

public class HomefurnishingLeadHouseAdapter extends BaseAdapter {

    private List<Apartments> apartments;
    private Context context;
    private String preferential;
    public HomefurnishingLeadHouseAdapter(Context context, List<Apartments> apartments, String preferential ) {
        this.context=context;
        this.apartments=apartments;
        this.preferential=preferential;
    }
    public List<Apartments> getData(){
        return apartments;
    }
    @Override
    public int getCount() {
        // Example: five apartments give 3 rows, and two apartments give 2 rows.
        return apartments.size()<=3?apartments.size():3;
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
        // A new row is built on every call, and with no parent given the layout root's params are
        // not applied here.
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
        // The sale state badge is hidden when empty, so no blank label takes up space.
        if(!TextUtils.isEmpty(apartments.get(position).saleState)){
            state.setText(apartments.get(position).saleState);
            state.setVisibility(View.VISIBLE);
        }else {
            state.setVisibility(View.GONE);
        }

        ImageLoaderManager.getInstance(context).displayImage(
                UIUtil.getScaleImageUrl(apartments.get(position).mainPic, "500:375"), image);
        lead_house_text.setText(apartments.get(position).title);
        house_area.setText(apartments.get(position).area + " ㎡");
        // If setting the price throws, the exception is logged and the price view keeps its layout
        // default. With an empty averagePrice the text is left unchanged.
        try {
            if (!TextUtils.isEmpty(apartments.get(position).averagePrice))
                head_price_text.setText(apartments.get(position).averagePrice + "元/㎡");
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        if(apartments.get(position) !=null ){
            // The coupon banner appears only when a coupon name exists; otherwise it is removed
            // from the layout.
            if(!TextUtils.isEmpty(apartments.get(position).eCouponName)){
                re_tuan.setVisibility(View.VISIBLE);
                tv_tuan.setText(apartments.get(position).eCouponName);
            }else {
                re_tuan.setVisibility(View.GONE);
            }
        }
        if(apartments.get(position).tags != null && !apartments.get(position).tags.isEmpty()){

            // Adds one chip per tag in list order: 12sp gray text on a rounded light-gray
            // background, with 9px by 5px padding and 8px margins.
            for (int i = 0; i < apartments.get(position).tags.size(); i++) {
                TextView textView = new TextView(context);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setText(apartments.get(position).tags.get(i).tagName);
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
