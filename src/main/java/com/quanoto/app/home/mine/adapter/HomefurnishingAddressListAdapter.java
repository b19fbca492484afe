/*
 * Shows a list of addresses, one row per AddressListBean.Address, and passes taps on each row's
 * default, edit and delete controls to the listener given at construction. getView either reuses
 * the ViewHolder kept in a recycled row's tag or inflates item_address and binds a new holder.
 * bindData then fills the texts, sets the default marker from type and attaches new click
 * listeners that capture that row's address and position. The list comes in through setList and
 * goes out through getData; the adapter itself never changes it or calls notifyDataSetChanged.
 */
package com.quanoto.app.home.mine.adapter;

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
import com.quanoto.app.home.mine.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingAddressListAdapter extends BaseAdapter {

    private Context context;
    private AddressButtonActionClickListener addressButtonActionClickListener;
    /**
     * Starts empty so getCount is zero before setList. setList may replace it with null, which
     * getCount turns into zero rows; getItem and getView expect a non-null list, as they are only
     * reached for positions below getCount.
     */
    List<AddressListBean.Address> list = new ArrayList<AddressListBean.Address>();

    /**
     * 设置数据源
     *
     * @param list
     */
    public void setList(List<AddressListBean.Address> list) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show on
        // the next redraw.
        this.list = list;
    }

    public HomefurnishingAddressListAdapter(Context context, AddressButtonActionClickListener addressButtonActionClickListener) {
        this.context = context;
        this.addressButtonActionClickListener = addressButtonActionClickListener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public List getData() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the address, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row; storing the holder as the tag lets
        // the else branch reuse its views without another lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressListBean.Address address = list.get(position);
        bindData(address, holder, position);
        return convertView;
    }

    /**
     * Each text is only written when its source field is non-empty, so on a recycled row an empty
     * field leaves the text the previous address put there.
     */
    private void bindData(final AddressListBean.Address address, final ViewHolder viewHolder, final int position) {
        if (address != null) {
            if (!TextUtils.isEmpty(address.consigneeName)) {
                viewHolder.nameTextView.setText(address.consigneeName);
            }
            if (!TextUtils.isEmpty(address.consigneeMobile)) {
                viewHolder.phoneTextView.setText(address.consigneeMobile);
            }
            if (!TextUtils.isEmpty(address.detailInfo)) {
                // locationInfo and detailInfo are joined with no separator, e.g. "A" and "B" give
                // "AB"; the line is only written when detailInfo is non-empty, whatever
                // locationInfo holds.
                viewHolder.addressDetailTextView.setText(address.locationInfo + address.detailInfo);
            }

            //type: 1=默认
            if (1 == address.type) {
                // Both branches set the label and the radio button, so a recycled row never keeps
                // the default state of the address it showed before.
                viewHolder.addressDefaltTextView.setVisibility(View.VISIBLE);
                viewHolder.defaltRadioButton.setChecked(true);
            } else {
                viewHolder.addressDefaltTextView.setVisibility(View.GONE);
                viewHolder.defaltRadioButton.setChecked(false);
            }


            // Listeners are replaced on each bind, so a tap reports the address and position now
            // shown. Only type 2 reaches the listener; the button's checked state is not reset
            // here, so the caller has to refresh the list to show the result.
            viewHolder.defaltRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type: 2=非默认
                    if (2 == address.type && addressButtonActionClickListener != null) {
                        addressButtonActionClickListener.setAddressDefalt(address.id, position);
                    }
                }
            });


            viewHolder.addressEditeTextViw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addressButtonActionClickListener != null) {
                        addressButtonActionClickListener.setAddressEdite(address);
                    }
                }
            });

            viewHolder.addressDelectTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addressButtonActionClickListener != null) {
                        addressButtonActionClickListener.setAddressDelect(address.id, position);
                    }
                }
            });
        }
    }

    public static class ViewHolder {
        View view;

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

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row callbacks: edit receives the whole address, while delete and default receive the address
     * id and the row's position.
     */
    public interface AddressButtonActionClickListener {
        void setAddressEdite(AddressListBean.Address address);

        void setAddressDelect(String id, int position);

        void setAddressDefalt(String id, int position);
    }
}
