/*
 * Adapts a list of same-price rental houses to an AdapterView using the item_rental_house row
 * layout. getView recycles rows through a ViewHolder stored in each row's tag, so findViews runs
 * only for freshly inflated rows. bindData fills the texts, image and badge, and bindTags rebuilds
 * the tag chips. setData only stores the list reference, so the widget sees the new list when it
 * next calls getCount and getView.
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
import com.quanoto.app.home.homefurnishing.bean.SamePriceRentalHouseBean;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

/**
 *同价位租赁房适配器
 */
public class HomefurnishingSamePriceRentalHouseAdapter extends BaseAdapter {
    /**
     * Needed for inflation, the image loader, creating chip TextViews and resolving the chip
     * color.
     */
    Context context;
    /**
     * Nested response type from the same-price bean; null is treated as zero rows.
     */
    List<SamePriceRentalHouseBean.ResponseBody.RentalHouse> list;


    /**
     * Hands back the live list reference the adapter reads from.
     */
    public List<SamePriceRentalHouseBean.ResponseBody.RentalHouse> getData(){
        return list;
    }

    public HomefurnishingSamePriceRentalHouseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SamePriceRentalHouseBean.ResponseBody.RentalHouse> list) {
        // No notifyDataSetChanged call is made here; any redraw depends on the caller or the
        // widget's next layout pass.
        this.list = list;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Reached only for positions below getCount, which is zero while the list is null.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids carry no identity across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SamePriceRentalHouseBean.ResponseBody.RentalHouse rentalHouse = list.get(i);
        ViewHolder viewHolder = null;
        // Inflation and view lookup happen only when no recycled row is passed in; a recycled row
        // brings its holder in its tag.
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

    private void bindData(SamePriceRentalHouseBean.ResponseBody.RentalHouse rentalHouse,ViewHolder viewHolder) {
        // The image path is relative to the server base URL prefixed here.
        ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL + rentalHouse.locationMap, viewHolder.imageView);
        viewHolder.tvName.setText(rentalHouse.title);
        viewHolder.tvPrice.setText(rentalHouse.amounts);
        // Area comes from floorSpace here. For example, 3 rooms, 2 halls, 120 square meters on
        // floor 10 of 30 render as "3室2厅 - 120平米 - 10/30层".
        viewHolder.tvType.setText(rentalHouse.room+"室"+rentalHouse.hall+"厅 - "+rentalHouse.floorSpace+"平米 - "+rentalHouse.floorNumber+"/"+rentalHouse.floorSum+"层");
        // Location is built from countryName and districtName joined by " - ", for example "A -
        // B".
        viewHolder.tvPos.setText(rentalHouse.countryName+" - "+rentalHouse.districtName);
        viewHolder.tvSellPosint.setText(rentalHouse.sellingPoint);
        // Only the string "1" shows the badge; null or any other value hides it with GONE, which
        // also resets a recycled row.
        if("1".equals(rentalHouse.privilege)){
            viewHolder.huihui.setVisibility(View.VISIBLE);
        }else {
            viewHolder.huihui.setVisibility(View.GONE);
        }
        bindTags(rentalHouse, viewHolder);
    }

    /**
     * Per-row cache of looked-up child views, attached to the row through setTag.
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
    private void bindTags(SamePriceRentalHouseBean.ResponseBody.RentalHouse rentalHouse, ViewHolder viewHolder) {
        // recycled rows may still hold the previous house's tags
        viewHolder.atTags.removeAllViews();
        // Nothing is added for a null or empty list, leaving the cleared container empty.
        if (rentalHouse.tags != null && rentalHouse.tags.size() > 0) {
            for (Tag tag : rentalHouse.tags) {
                TextView textView = new TextView(context);
                // This bean's Tag text is read from its content field.
                textView.setText(tag.content);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9,5,9,5);
                textView.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                // Wrap-content params with 8-pixel margins space the chips apart inside the
                // auto-wrapping container.
                ViewGroup.MarginLayoutParams  lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.setMargins(8,8,8,8);
                viewHolder.atTags.addView(textView, lp);

            }
        }
    }
}
