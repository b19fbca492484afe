/*
 * Adapts a list of second-hand houses to an AdapterView using the item_second_hand row layout.
 * setData replaces the list and requests a redraw, and getCount guards against a null list.
 * getView either inflates a row and caches its child views in a ViewHolder tag via findViews, or
 * reuses a recycled row's holder. bindData then fills texts, image and badge, and bindTags clears
 * and rebuilds the tag chips.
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
import com.quanoto.app.home.homefurnishing.bean.SecondHandBean;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

public class HomefurnishingSecondHandHouseAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, the image loader singleton, chip TextViews and color resources.
     */
    Context context;
    /**
     * Held by reference; getCount reports zero while it is null.
     */
    List<SecondHandBean.SecondHandHouse> data;
    /**
     * Returns the adapter's own list, so callers can look up the house behind a clicked position.
     */
    public List<SecondHandBean.SecondHandHouse> getData() {
        return data;
    }


    public HomefurnishingSecondHandHouseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SecondHandBean.SecondHandHouse> data) {
        this.data = data;
        // Makes the widget re-query the count and redraw visible rows with the new list.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Only positions below getCount are requested, so data is non-null here.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position itself, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SecondHandBean.SecondHandHouse secondHandHouse = data.get(i);
        ViewHolder viewHolder = null;
        // Without a recycled row a new one is inflated and its holder cached; otherwise the cached
        // holder is fetched from the tag.
        if (view == null)  {
            viewHolder = new ViewHolder();
            view = View.inflate(context,R.layout.item_second_hand,null);
            view.setTag(viewHolder);
            findViews(view,viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindData(secondHandHouse,viewHolder);
        return view;
    }

    private void bindData(SecondHandBean.SecondHandHouse secondHandHouse,ViewHolder viewHolder) {
        // locationMap is a path that the server base URL is prefixed to before loading.
        ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + secondHandHouse.locationMap, viewHolder.imageView);
        viewHolder.tvName.setText(secondHandHouse.title);
        viewHolder.tvPrice.setText(secondHandHouse.amounts);
        // Area comes from floorSpace. For example, room 2, hall 2, floorSpace 95, floor 7 of 11
        // gives "2室2厅 - 95平米 - 7/11层".
        viewHolder.tvType.setText(secondHandHouse.room+"室"+secondHandHouse.hall+"厅 - "+secondHandHouse.floorSpace+"平米 - "+secondHandHouse.floorNumber+"/"+secondHandHouse.floorSum+"层");
        // Joins countyName and businessName with " - ", for example "X - Y".
        viewHolder.tvPos.setText(secondHandHouse.countyName + " - " + secondHandHouse.businessName);
        viewHolder.tvSellPosint.setText(secondHandHouse.sellingPoint);
        // Only the exact string "1" makes the badge visible; null and any other value set it GONE,
        // also clearing a recycled row.
        if("1".equals(secondHandHouse.privilege)){
            viewHolder.huihui.setVisibility(View.VISIBLE);
        }else {
            viewHolder.huihui.setVisibility(View.GONE);
        }
        bindTags(secondHandHouse, viewHolder);
    }

    /**
     * Per-row cache of child views, stored as the row's tag and reused through recycling.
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

    private void bindTags(SecondHandBean.SecondHandHouse secondHandHouse, ViewHolder viewHolder) {
        // recycled rows may still hold the previous house's tags
        viewHolder.atTags.removeAllViews();
        // Null or empty lists leave the chip container empty after the clear.
        if (secondHandHouse.tags != null && secondHandHouse.tags.size() > 0) {
            for (Tag tag : secondHandHouse.tags) {
                TextView textView = new TextView(context);
                // The chip text is taken from the Tag's tag field.
                textView.setText(tag.tag);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9,5,9,5);
                textView.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                // Chips wrap their content and get 8-pixel margins on every side in the
                // auto-wrapping container.
                ViewGroup.MarginLayoutParams  lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.setMargins(8,8,8,8);
                viewHolder.atTags.addView(textView, lp);

            }
        }
    }

}
