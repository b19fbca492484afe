/*
 * Supplies an AdapterView with rental-house rows from a list held by reference. setData swaps the
 * list and triggers a redraw, getCount sizes it (null counts as empty), and getView inflates or
 * recycles an item_rental_house row for each position. The child views are found once in findViews
 * and cached in a ViewHolder kept as the row's tag. bindData then fills text, image and the
 * privilege badge, and bindTags rebuilds the tag chips.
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
import com.quanoto.app.home.homefurnishing.bean.RentalBean;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

public class HomefurnishingRentalHouseAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, obtain the image loader, create tag TextViews and read colors.
     */
    Context context;
    List<RentalBean.RentalHouse> data;
    /**
     * Returns the same list object the adapter renders, not a copy.
     */
    public List<RentalBean.RentalHouse> getData() {
        return data;
    }


    public HomefurnishingRentalHouseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RentalBean.RentalHouse> data) {
        this.data = data;
        // Makes the attached view query getCount again and rebind its visible rows against the new
        // list.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // The widget asks only for positions below getCount, so data is non-null whenever this
        // runs.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id refers to a different house after setData replaces the
        // list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RentalBean.RentalHouse rentalHouse = data.get(i);
        ViewHolder viewHolder = null;
        // A null view means there is no row to recycle; otherwise the holder saved in the tag is
        // reused and findViewById is skipped.
        if (view == null)  {
            viewHolder = new ViewHolder();
            view = View.inflate(context,R.layout.item_rental_house,null);
            view.setTag(viewHolder);
            findViews(view,viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindData(rentalHouse,viewHolder);
        return view;
    }

    private void bindData(RentalBean.RentalHouse rentalHouse,ViewHolder viewHolder) {
        // locationMap is appended to the server base URL and the loader puts the fetched image
        // into this row's ImageView.
        ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + rentalHouse.locationMap, viewHolder.imageView);
        viewHolder.tvName.setText(rentalHouse.title);
        viewHolder.tvPrice.setText(rentalHouse.amounts);
        // For example, room 2, hall 1, area 89 and floor 5 of 18 produce "2室1厅 - 89平米 - 5/18层"; a
        // null field is written as "null".
        viewHolder.tvType.setText(rentalHouse.room+"室"+rentalHouse.hall+"厅 - "+rentalHouse.area+"平米 - "+rentalHouse.floorNumber+"/"+rentalHouse.floorSum+"层");
        viewHolder.tvPos.setText(rentalHouse.countyName + " - " + rentalHouse.businessName);
        viewHolder.tvSellPosint.setText(rentalHouse.sellingPoint);
        // Calling equals on the constant keeps a null privilege from throwing, and only the exact
        // string "1" shows the badge. The GONE branch clears a badge left over from a recycled
        // row.
        if("1".equals(rentalHouse.privilege)){
            viewHolder.huihui.setVisibility(View.VISIBLE);
        }else {
            viewHolder.huihui.setVisibility(View.GONE);
        }
        bindTags(rentalHouse, viewHolder);
    }

    /**
     * Holds one row's child views; one instance is created per inflated row and travels with it
     * through recycling.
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
        viewHolder.huihui = (ImageView)view.findViewById(R.id.huihui);
        viewHolder.tvName = (TextView)view.findViewById(R.id.second_hand_house_name);
        viewHolder.tvPrice = (TextView)view.findViewById(R.id.second_hand_house_price);
        viewHolder.tvType = (TextView)view.findViewById(R.id.second_hand_house_type);
        viewHolder.tvPos = (TextView)view.findViewById(R.id.second_hand_house_pos);
        viewHolder.atTags = (AutoNextLineView) view.findViewById(R.id.second_hand_house_tags);
        viewHolder.tvSellPosint = (TextView) view.findViewById(R.id.second_hand_house_sell_point);
    }
    private void bindTags(RentalBean.RentalHouse rentalHouse, ViewHolder viewHolder) {
        // recycled rows may still hold the previous house's tags
        viewHolder.atTags.removeAllViews();
        // A null or empty tag list leaves the container empty after the clear above.
        if (rentalHouse.tags != null && rentalHouse.tags.size() > 0) {
            for (Tag tag:rentalHouse.tags){
                final TextView textView = new TextView(context);
                textView.setText(tag.tag);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                // Padding and margins are raw pixels, so chip spacing does not scale with screen
                // density.
                textView.setPadding(9,5,9,5);
                textView.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                params.setMargins(8, 8, 8, 8);
                // Each chip gets 8 pixels of margin on every side inside the wrapping container.
                viewHolder.atTags.addView(textView,params);
            }
        }
    }
}
