/*
 * Feeds a list of addresses to an AdapterView and turns each row's controls into callbacks.
 * getView reuses a row's ViewHolder through the view tag, then bindData writes the name, phone,
 * full address and default marker. It also attaches click listeners that pass the row's address,
 * or its id, to the AddressButtonActionClickListener given at construction. setList only swaps the
 * list, so the caller must call notifyDataSetChanged for the widget to redraw.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingAddressListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setList. Because setList keeps the given
     * reference, the list passed to it must not be null.
     */
    List<AddressListBean.Address> list = new ArrayList<>();
    private AddressButtonActionClickListener addressButtonActionClickListener;
    /**
     * Each callback is skipped when the adapter was built with a null listener. Delete and
     * set-default pass only the id, while edit passes the whole address.
     */
    public interface AddressButtonActionClickListener{
        void setAddressDefalt(String addressId);
        void setAddressDelect(String addressId);
        void setAddressEdite(AddressListBean.Address address);
    }

    public HomefurnishingAddressListAdapter(Context context, AddressButtonActionClickListener addressButtonActionClickListener) {
        this.context = context;
        this.addressButtonActionClickListener = addressButtonActionClickListener;
    }

    /**
     * No copy is taken, so later changes the caller makes to this list appear the next time rows
     * are bound.
     */
    public void setList(List<AddressListBean.Address> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than addresses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered. The holder is stored as the tag
        // so that a recycled row skips the id lookups.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_address,null);
            viewHolder  = new ViewHolder (convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry is allowed; bindData then clears the recycled row's text and click
        // listeners.
        AddressListBean.Address address = list.get(position);
        bindData(address,viewHolder,position);
        return convertView;
    }

    /**
     * Sets new listeners on every bind because a recycled row must act on its current address.
     * Each listener captures the final address parameter.
     */
    private void bindData(final AddressListBean.Address address, ViewHolder viewHolder, int position) {
        if(address!=null){
            if(!TextUtils.isEmpty(address.trueName)){
                viewHolder.nameTextView.setText(address.trueName);
            }
            if(!TextUtils.isEmpty(address.mobile)){
                viewHolder.phoneTextView.setText(address.mobile);
            }
            if(!TextUtils.isEmpty(address.areaInfo)){
                // The detail line joins province, city, area and areaInfo with no separator, and
                // it is written only when areaInfo is non-empty. For example, the parts A, B, C
                // and No. 5 give ABCNo. 5.
                viewHolder.addressDetailTextView.setText(address.provinceName+address.cityName+address.areaName+address.areaInfo);
            }

            // Only the exact string 1 marks the default address, showing the label and checking
            // the radio button. Any other value, null included, hides the label and unchecks the
            // button.
            if("1".equals(address.defaultVal)){
                viewHolder.addressDefaltTextView.setVisibility(View.VISIBLE);
                viewHolder.defaltRadioButton.setChecked(true);
            }else{
                viewHolder.addressDefaltTextView.setVisibility(View.GONE);
                viewHolder.defaltRadioButton.setChecked(false);
            }

            viewHolder.defaltRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A request is sent only when defaultVal is exactly 0. Clicking the current
                    // default, or an address with any other value, sends nothing.
                    if("0".equals(address.defaultVal)){
                        if(addressButtonActionClickListener!=null){
                            addressButtonActionClickListener.setAddressDefalt(address.id);
                        }
                    }
                }
            });


            viewHolder.addressEditeTextViw.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(addressButtonActionClickListener!=null){
                        addressButtonActionClickListener.setAddressEdite(address);
                    }
                }
            });

            viewHolder.addressDelectTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(addressButtonActionClickListener!=null){
                        addressButtonActionClickListener.setAddressDelect(address.id);
                    }
                }
            });

        }else{
            viewHolder.nameTextView.setText("");
            viewHolder.phoneTextView.setText("");
            viewHolder.addressDetailTextView.setText("");
            viewHolder.addressDefaltTextView.setVisibility(View.GONE);
            viewHolder.defaltRadioButton.setChecked(false);
            viewHolder.defaltRadioButton.setOnClickListener(null);
            viewHolder.addressEditeTextViw.setOnClickListener(null);
            viewHolder.addressDelectTextView.setOnClickListener(null);
        }
    }


    public static class ViewHolder {
        @Bind(R.id.defaltRadioButton)
        RadioButton defaltRadioButton;
        @Bind(R.id.nameTextView)
        TextView nameTextView;
        @Bind(R.id.phoneTextView)
        TextView phoneTextView;
        @Bind(R.id.addressDefaltTextView)
        TextView addressDefaltTextView;
        @Bind(R.id.addressDetailTextView)
        TextView addressDetailTextView;
        @Bind(R.id.addressDelectTextView)
        TextView addressDelectTextView;
        @Bind(R.id.addressEditeTextViw)
        TextView addressEditeTextViw;
        View view;
        public ViewHolder (View view){
            this.view = view;
            ButterKnife.bind(this,view);
        }
    }
}
