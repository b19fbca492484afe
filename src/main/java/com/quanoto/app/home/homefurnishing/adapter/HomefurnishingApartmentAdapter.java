/*
 * Lists the apartment layouts of one house and opens a detail screen when a row is tapped. setData
 * replaces the list and redraws, while setHouseId sets the house id that every row's click passes
 * along with that apartment's id and price. getView reuses rows through a ViewHolder kept in the
 * view tag and filled once by findViews. bindData then loads the layoutDiagram image, sets the
 * texts, rebuilds the tag chips and installs the click listener.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingNewApatementDetailActivity;
import com.quanoto.app.home.homefurnishing.bean.ApartMent;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

public class HomefurnishingApartmentAdapter extends BaseAdapter {
    Context context;
    /**
     * Read when a row is clicked, not when it is bound, so calling setHouseId also affects rows
     * already on screen.
     */
    public String houseId;
    /**
     * Null until setData is called. getCount treats null as empty, while getItem and getView
     * expect a list.
     */
    List<ApartMent> data ;

    public HomefurnishingApartmentAdapter(Context context) {
        this.context = context;

    }



    /**
     * Keeps the given list without copying it and calls notifyDataSetChanged so the widget rebinds
     * its rows.
     */
    public void setData(List<ApartMent> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    @Override
    public int getCount() {
        return data == null ? 0 :data.size();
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
        ApartMent apartment = data.get(position);
        ViewHolder viewHolder;
        if(convertView == null){
            // The holder is tagged before findViews fills it, which works because the tag refers
            // to the same object.
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.rental_house_child,null);
            convertView.setTag(viewHolder);
            findViews(convertView,viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindData(apartment,viewHolder);
        return convertView;
    }

    private void bindData(final ApartMent apartMent, ViewHolder viewHolder) {
        // The image address is TFS_SERVER_URL and layoutDiagram joined as plain text.
        ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL+apartMent.layoutDiagram,viewHolder.imageView);
        // For example, room 3, hall 2 and toilet 1 give 3室2厅1卫, and a soldPrice of 120 shows as
        // 120万.
        viewHolder.tvName.setText(apartMent.room + "室" + apartMent.hall + "厅" + apartMent.toilet + "卫");
        viewHolder.tvPrice.setText(apartMent.soldPrice + "万");
        bindTags(apartMent,viewHolder);
        // The listener is replaced on every bind, so a recycled row opens its current apartment.
        viewHolder.child_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without an apartmentId does nothing when clicked.
                if(!TextUtils.isEmpty(apartMent.apartmentId)){
                    Bundle bundle = new Bundle();
                    bundle.putString("houseId",houseId);
                    bundle.putString("apartmentId",apartMent.apartmentId);
                    bundle.putString("soldPrice",apartMent.soldPrice);
                    // The cast requires the adapter to have been built with an Activity context
                    // and throws ClassCastException otherwise.
                    AppContext.getInstance().intentJump((Activity) context, HomefurnishingNewApatementDetailActivity.class,bundle);
                }
            }
        });
    }

    private void findViews(View convertView, ViewHolder viewHolder) {
        viewHolder. imageView = (ImageView) convertView.findViewById(R.id.imageview);
        viewHolder. tvName = (TextView) convertView.findViewById(R.id.name);
        viewHolder. tvPrice = (TextView)convertView. findViewById(R.id.price);
        viewHolder. atTags = (AutoNextLineView) convertView.findViewById(R.id.house_tags);
        viewHolder.child_layout = (LinearLayout) convertView.findViewById(R.id.child_layout);
    }

    private void bindTags(ApartMent apartMent,ViewHolder viewHolder) {
        // Tags are cleared first, so an item with none shows no tags of the row's previous item.
        viewHolder.atTags.removeAllViews();
        // Each tag becomes a new TextView with 9 by 5 pixel padding and 8 pixel margins, added to
        // the wrapping AutoNextLineView in list order.
        if (apartMent.tags != null && apartMent.tags.size() > 0) {
            for (Tag tag : apartMent.tags) {
                TextView tv_tag = new TextView(context);
                tv_tag.setText(tag.tag);
                tv_tag.setBackgroundResource(R.drawable.bg_lightgray_conner);
                tv_tag.setPadding(9, 5, 9, 5);
                tv_tag.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams viewParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                viewParam.setMargins(8,8,8,8);
                viewHolder.atTags.addView(tv_tag, viewParam);
            }
        }
    }

    /**
     * Plain fields filled by findViews from the row's ids, so no binder class is involved.
     */
    class ViewHolder{
        LinearLayout  child_layout;
        ImageView imageView;
        TextView tvName;
        TextView tvPrice;
        AutoNextLineView atTags;
    }

}
