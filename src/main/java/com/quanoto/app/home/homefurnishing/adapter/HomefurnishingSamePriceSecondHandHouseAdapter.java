/*
 * Adapts a list of same-price second-hand houses to an AdapterView using the item_second_hand row
 * layout. setData swaps the list and notifies the widget, and getView reuses a recycled row's
 * ViewHolder or inflates a new row and caches its child views with findViews. bindData writes
 * title, price, layout summary, position, selling point, image and badge, and bindTags regenerates
 * the tag chips. The adapter keeps only the context and the list reference.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.NewSecondHouse;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

/**
 * 同价位二手房的适配器
 */
public class HomefurnishingSamePriceSecondHandHouseAdapter extends BaseAdapter {
    /**
     * Supplies inflation, image loading, chip creation and color lookup.
     */
    Context context;
    /**
     * Rendered directly by reference; a null list yields zero rows.
     */
    List<NewSecondHouse> data;
    /**
     * Exposes the list the rows are bound from, so callers can read an item by its position.
     */
    public List<NewSecondHouse> getData() {
        return data;
    }

    public HomefurnishingSamePriceSecondHandHouseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewSecondHouse> data) {
        this.data = data;
        // Makes the attached widget re-read the count and rebind visible rows.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Called only with positions under getCount, so the list is non-null here.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position is used as the id; it is not stable across setData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewSecondHouse secondHouse = data.get(i);
        ViewHolder viewHolder = null;
        // New rows are inflated and their child views cached once; recycled rows reuse the holder
        // stored in their tag.
        if (view == null)  {
            viewHolder = new ViewHolder();
            view = View.inflate(context,R.layout.item_second_hand,null);
            view.setTag(viewHolder);
            findViews(view,viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindData(secondHouse,viewHolder);
        return view;
    }

    private void bindData(NewSecondHouse secondHouse,ViewHolder viewHolder) {
        // Uses realImg, a path appended to the server base URL, as the row picture.
        ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + secondHouse.realImg, viewHolder.imageView);
        viewHolder.tvName.setText(secondHouse.title);
        viewHolder.tvPrice.setText(secondHouse.amounts);
        // Uses floor and floorsum; for example room 1, hall 1, area 50, floor 2 of 6 gives "1室1厅 -
        // 50平米 - 2/6层".
        viewHolder.tvType.setText(secondHouse.room+"室"+secondHouse.hall+"厅 - "+secondHouse.area+"平米 - "+secondHouse.floor+"/"+secondHouse.floorsum+"层");
        // Position is a single ready-made string rather than two joined names.
        viewHolder.tvPos.setText(secondHouse.position);
        viewHolder.tvSellPosint.setText(secondHouse.sellingPoint);
        // A constant-first equals means a null privilege simply hides the badge; only "1" shows
        // it.
        if("1".equals(secondHouse.privilege)){
            viewHolder.huihui.setVisibility(View.VISIBLE);
        }else {
            viewHolder.huihui.setVisibility(View.GONE);
        }
        bindTags(secondHouse, viewHolder);
    }

    /**
     * Caches this row's child views so each rebind avoids a view lookup.
     */
    class ViewHolder {
        ImageView imageView;
        TextView tvName;
        TextView tvPrice;
        TextView tvType;
        TextView tvPos;
        ImageView huihui;
        AutoNextLineView atTags;
        TextView tvSellPosint;
    }

    private void findViews(View view, ViewHolder viewHolder) {
        viewHolder.imageView = (ImageView)view.findViewById(R.id.second_hand_house_iv);
        viewHolder.tvName = (TextView)view.findViewById(R.id.second_hand_house_name);
        viewHolder.huihui = (ImageView)view.findViewById(R.id.huihui);
        viewHolder.tvPrice = (TextView)view.findViewById(R.id.second_hand_house_price);
        viewHolder.tvType = (TextView)view.findViewById(R.id.second_hand_house_type);
        viewHolder.tvPos = (TextView)view.findViewById(R.id.second_hand_house_pos);
        viewHolder.atTags = (AutoNextLineView) view.findViewById(R.id.second_hand_house_tags);
        viewHolder.tvSellPosint = (TextView) view.findViewById(R.id.second_hand_house_sell_point);
    }
    private void bindTags(NewSecondHouse newSecondHouse, ViewHolder viewHolder) {
        // recycled rows may still hold the previous house's tags
        viewHolder.atTags.removeAllViews();
        // Null or empty tags add nothing, so the container stays empty after the clear.
        if (newSecondHouse.tags != null && newSecondHouse.tags.size() > 0) {
            // An indexed loop over tags, reading each element's tagName as the chip text.
            for (int i = 0; i < newSecondHouse.tags.size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(newSecondHouse.tags.get(i).tagName);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                // Padding and margins here are in raw pixels.
                textView.setPadding(9,5,9,5);
                textView.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));

                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.setMargins(8,8,8,8);
                // Each chip is wrapped to its content and spaced by 8 pixels on every side.
                viewHolder.atTags.addView(textView,lp);

            }
        }
    }
}
