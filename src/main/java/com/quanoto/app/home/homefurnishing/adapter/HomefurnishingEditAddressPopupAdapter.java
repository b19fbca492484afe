/*
 * Shows a list of address names in a RecyclerView, colors the selected row orange and reports row
 * taps to a listener. The owner sets the names and the selection through setters, which store them
 * without redrawing, so the owner must notify the adapter afterwards.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;

import java.util.List;

public class HomefurnishingEditAddressPopupAdapter extends RecyclerView.Adapter<HomefurnishingEditAddressPopupAdapter.AddressViewHolder> {

    private List<String> mNameList;
    private RecyclerViewClickItemListener mRecyclerViewClickItemListener;
    /**
     * -1 means no row is selected; any other value is compared with each bound position, so a
     * value past the end of the list highlights nothing.
     */
    private int mSelectPosition = -1;

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout cRoot;
        private TextView cName;

        public AddressViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RecyclerViewClickItemListener {
        void onRecyclerViewClickItemListener(int position);
    }

    public RecyclerViewClickItemListener getRecyclerViewClickItemListener() {
        return mRecyclerViewClickItemListener;
    }

    public void setRecyclerViewClickItemListener(RecyclerViewClickItemListener recyclerViewClickItemListener) {
        this.mRecyclerViewClickItemListener = recyclerViewClickItemListener;
    }

    public List<String> getNameList() {
        return mNameList;
    }

    /**
     * Stores the list reference as given; call notifyDataSetChanged afterwards so the rows redraw.
     */
    public void setNameList(List<String> nameList) {
        this.mNameList = nameList;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
    }

    private Context mContext;

    public HomefurnishingEditAddressPopupAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_address, parent, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(addressView);
        addressViewHolder.cRoot = (LinearLayout) addressView.findViewById(R.id.item_edit_address_root);
        addressViewHolder.cName = (TextView) addressView.findViewById(R.id.item_edit_address_name);
        return addressViewHolder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        holder.cName.setText(mNameList.get(position));
        // Example: with mSelectPosition 2, only row 2 turns orange, and every other row is reset
        // to dark gray, which clears the color a recycled row may still carry.
        if (mSelectPosition != -1 && mSelectPosition == position) {
            holder.cName.setTextColor(mContext.getResources().getColor(R.color.color_ff6600));
        } else {
            holder.cName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        holder.cRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewClickItemListener != null) {
                    // Sends the position captured at bind time; the listener is read at click
                    // time, so a listener set after binding still gets taps.
                    mRecyclerViewClickItemListener.onRecyclerViewClickItemListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setNameList is
        // called.
        return mNameList == null ? 0 : mNameList.size();
    }
}
