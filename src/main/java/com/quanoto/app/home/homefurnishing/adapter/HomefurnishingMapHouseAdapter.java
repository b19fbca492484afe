/*
 * Binds map search results into list rows that show a photo, name, county, price with a unit, area
 * with layout type, and feature chips. setData replaces the list and the price-unit type together,
 * then refreshes. getView reuses recycled rows through a ViewHolder stored as the row's tag, so
 * bindData must set or reset every field on each call. That is why each branch either writes a
 * value or hides the view. findViews runs once per inflated row and bindData on every call.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.MapHouseBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

public class HomefurnishingMapHouseAdapter extends BaseAdapter {
    /**
     * Null until setData is called; getCount treats null as zero rows.
     */
    List<MapHouseBean.MapHouseInfo> data;
    Context context;
    /**
     * Chooses the price unit in bindData by matching the strings "0", "1" and "2".
     */
    private String type ;

    public List<MapHouseBean.MapHouseInfo> getData(){
        return data;
    }

    public HomefurnishingMapHouseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both fields are set before notifyDataSetChanged, so the redraw uses the new list and unit
     * together.
     */
    public void setData(List<MapHouseBean.MapHouseInfo> data ,String type) {
        this.type = type ;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final MapHouseBean.MapHouseInfo house = data.get(position);
        ViewHolder viewHolder;
        // For a new row: inflate it, attach the holder as its tag, then look up the child views
        // once. A recycled row gets its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_layout_of_comment_newhouse, null);
            convertView.setTag(viewHolder);
            findViews(convertView, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindData(house, viewHolder);
        return convertView;
    }


    private void bindData(MapHouseBean.MapHouseInfo house,  ViewHolder viewHolder) {
        // Reset to the placeholder first, so a recycled row does not keep the previous house's
        // photo while the new one loads.
        viewHolder.imageView.setImageResource(R.drawable.image_default);
        // The 200:200 scaled image path is appended to the TFS server base URL.
        String url = InterfaceMethod.TFS_SERVER_URL + UIUtil.getScaleImageUrl(house.goodsMainPhotoPath, "200:200");
        ImageLoaderManager.getInstance(context).displayImage(url, viewHolder.imageView);
        if (!TextUtils.isEmpty(house.houseName)) {
            viewHolder.tvName.setText(house.houseName);
        } else {
            // Cleared explicitly, so a recycled row does not keep the old name.
            viewHolder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(house.countyName)) {
            viewHolder.tvName2.setText(house.countyName);
            viewHolder.tvName2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName2.setVisibility(View.GONE);
        }
        // Example: skuSellPrice "120" shows "120万" with type "1" and "120元/月" with type "2". Any
        // other type adds no unit.
        if (!TextUtils.isEmpty(house.skuSellPrice)) {
            String s = "";
            if (type.equals("0")) {
                s = "元/㎡";
            } else if (type.equals("1")) {
                s = "万";
            } else if (type.equals("2")) {
                s = "元/月";
            }
            viewHolder.tvPrice.setText(house.skuSellPrice + s);
            viewHolder.ll_price.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_price.setVisibility(View.GONE);
        }

        // Example: houseArea "89.456" with houseType "3B" shows "3B  89.46㎡". An area that fails
        // to parse as a double is shown as given.
        if (!TextUtils.isEmpty(house.houseArea)) {
            try {
                double v = Double.parseDouble(house.houseArea);
                viewHolder.tv_area.setText(house.houseType + "  " + String.format("%.2f", v) + "㎡");
            } catch (Exception e) {
                viewHolder.tv_area.setText(house.houseType + "  " + house.houseArea + "㎡");
            }
        } else {
            viewHolder.tv_area.setText("");
        }
        bindTags(house, viewHolder);
    }

    /**
     * Looks up each child view once per inflated row and keeps it in the holder, so binding skips
     * repeated findViewById calls.
     */
    private


    void findViews(View convertView, ViewHolder viewHolder) {
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
        viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.name2);
        viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.price);
        viewHolder.atTags = (AutoNextLineView) convertView.findViewById(R.id.house_tags);
        viewHolder.tv_youhui=(TextView)convertView.findViewById(R.id.tv_youhui);
        viewHolder.tv_tuangou=(TextView)convertView.findViewById(R.id.tv_tuangou);
        viewHolder.ll_huihui= (LinearLayout) convertView.findViewById(R.id.ll_huihui);
        viewHolder.ll_tuantuan= (LinearLayout) convertView.findViewById(R.id.ll_tuantuan);
        viewHolder.ll_price = (RelativeLayout) convertView.findViewById(R.id.ll_price);
        viewHolder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
        viewHolder.hui = (ImageView) convertView.findViewById(R.id.hui);
    }

    private void bindTags(MapHouseBean.MapHouseInfo house, ViewHolder viewHolder) {
        // recycled rows may still hold the previous item's tags
        viewHolder.atTags.removeAllViews();
        // With null or empty features, the chip area stays empty after the clear above.
        if (house.features != null && house.features != null) {
            if (house.features.size() > 0) {
                // One chip per feature name: 12sp gray text, 6px side padding and 8px margins,
                // added in list order.
                for (int i = 0; i < house.features.size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setText(house.features.get(i).name);
                    textView.setTextSize(12);
                    textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                    textView.setPadding(6, 0, 6, 0);
                    textView.setTextColor(context.getResources().getColor(R.color.color_999999));
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(8, 8, 8, 8);
                    viewHolder.atTags.addView(textView, lp);
                }
            }
        }
    }


    /**
     * Holds a row's child views; it is created once per inflated row and carried on the row as its
     * tag.
     */
    class ViewHolder {
        ImageView imageView;
        TextView tvName;
        TextView tvName2;
        TextView tvPrice;
        AutoNextLineView atTags;
        TextView tv_tuangou;
        TextView tv_youhui;
        LinearLayout ll_huihui;
        LinearLayout ll_tuantuan;
        RelativeLayout ll_price;
        TextView tv_area;
        ImageView hui;
    }
}
